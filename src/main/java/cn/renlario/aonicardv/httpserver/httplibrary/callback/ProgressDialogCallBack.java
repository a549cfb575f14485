package cn.renlario.aonicardv.httpserver.httplibrary.callback;

import android.app.Dialog;
import android.content.DialogInterface;

import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * Shows the dialog from IProgressDialog while the request runs (asked for on onStart, so it is
 * made on the main thread) and dismisses it on onCompleted or onError. With isCancel, cancelling
 * the dialog cancels the request. A null IProgressDialog shows nothing.
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog mDialog;
    private Disposable disposable;

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    /**
     * Handed the running request, which the dialog's cancel disposes.
     */
    public void subscription(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onStart() {
        if (!isShowProgress || progressDialog == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = progressDialog.getDialog();
            if (mDialog == null) {
                return;
            }
            mDialog.setCancelable(isCancel);
            if (isCancel) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
