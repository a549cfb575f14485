/*
 * Callback for a dialog button press that also receives a string tag.
 */
package cn.renlario.aonicardv.module.adpter.listener;

import android.content.DialogInterface;

public interface OnEditDeviceClickListener {
    void onClick(DialogInterface dialogInterface, int which, String tag);
}
