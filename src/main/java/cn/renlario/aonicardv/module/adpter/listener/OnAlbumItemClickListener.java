package cn.renlario.aonicardv.module.adpter.listener;

import android.widget.CheckBox;

/**
 * Tap on an album grid item. The checkbox is the item's own, so the receiver can flip it in edit
 * mode.
 */
public interface OnAlbumItemClickListener {
    void onItemClick(CheckBox checkBox, int position, boolean isEditMode);
}
