/*
 * A dialog showing one hint and an OK button; setHint returns the dialog so calls can chain, as in
 * new WarningDialog(context).setHint(text).show().
 */
package cn.renlario.aonicardv.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * 警告对话框：一行提示和一个确定按钮，确定按钮（R.id.tv_ok）的点击由使用者设置
 */
public class WarningDialog extends Dialog {

    /**
     * Public so callers can attach the click that closes the dialog; nothing here dismisses it.
     */
    public TextView okTv;
    private TextView hintTv;

    public WarningDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public WarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.warning_dialog);
        // 只能通过确定按钮关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        hintTv = (TextView) findViewById(R.id.tv_warning_hint);
        okTv = (TextView) findViewById(R.id.tv_ok);
    }

    public WarningDialog setHint(String hint) {
        hintTv.setText(hint);
        return this;
    }
}
