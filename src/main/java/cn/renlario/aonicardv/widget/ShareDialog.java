/*
 * A Dialog subclass that sets no content view and adds no behaviour.
 */
package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 分享对话框（MainActivity 只声明了字段，分享走 SharePopupwindow）
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }
}
