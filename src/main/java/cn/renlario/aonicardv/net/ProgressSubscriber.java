/*
 * Ties a progress dialog to one request's subscription: onStart creates it once and shows it,
 * onNext or onError hides it, and cancelling it unsubscribes before handing control to the
 * subclass's onCancel. Subclasses that override onNext or onError must call super, or the dialog
 * stays up.
 */
package cn.renlario.aonicardv.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.util.DialogUtils;

import rx.Subscriber;

/**
 * A request result subscriber that shows a progress dialog from onStart until onNext or onError.
 * Cancelling the dialog stops the request and calls onCancel.
 */
public abstract class ProgressSubscriber extends Subscriber<ResponseResultBean> {

    private Context context;
    private Dialog progressDialog;

    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // The dialog is created on the first onStart and reused if onStart runs again.
        if (progressDialog == null) {
            progressDialog = new DialogUtils().getCustomProgressDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The check avoids unsubscribing twice; onCancel is called either way.
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                    ProgressSubscriber.this.onCancel();
                }
            });
        }
        progressDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
    }

    @Override
    public void onNext(ResponseResultBean responseResultBean) {
        dismissProgressDialog();
    }

    /**
     * The user cancelled the progress dialog.
     */
    public abstract void onCancel();

    private void dismissProgressDialog() {
        // Null when onStart never ran; the isShowing check makes a second dismiss harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
