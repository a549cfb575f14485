package cn.renlario.aonicardv.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.WarningDialog;

/**
 * Builds the app's common dialogs. The callers set texts, buttons and listeners and show them.
 */
public class DialogUtils {

    /**
     * A plain progress dialog; callers set the message, the style and the cancel behaviour.
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A round spinner without text that blocks the screen while a recorder command runs.
     */
    public Dialog getCustomProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The "recorder disconnected" warning; hosts set its text with setHint and listen on okTv.
     */
    public WarningDialog getWarningDialog(Context context) {
        return new WarningDialog(context);
    }

    /**
     * A builder with the message already set; callers add the buttons.
     */
    public AlertDialog.Builder getCustomMessageAlertDialog(Context context, int messageRes) {
        return getAlertDialog(context).setMessage(messageRes);
    }

    public AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context).setCancelable(true);
    }
}
