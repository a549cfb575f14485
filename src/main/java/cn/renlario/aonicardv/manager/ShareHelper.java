/*
 * Opens a share popup for an image or a video. When a device connection is reported and GPS is off
 * on API 28 and later, it shows a warning dialog instead. The eagerly created singleton keeps one
 * static Activity that every getInstance call replaces, so each call acts on the most recently
 * passed activity.
 */
package cn.renlario.aonicardv.manager;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.aonicardv.widget.ShareWarnDialog;

public class ShareHelper {

    private static volatile ShareHelper instance = new ShareHelper();
    public SharePopupwindow mSharePopWindow;
    public ShareWarnDialog mShareWarnDialog;

    private ShareHelper(){}
    private static Activity mActivity;

    public static ShareHelper getInstance(Activity pactivity) {
        // Overwrites the shared activity, even for callers still holding the instance from an
        // earlier call.
        mActivity=pactivity;
        return instance;
    }

    public void ShowImageShare(final String videoShare, final String imageShare, View view) {
        Log.e("appTest","------isConnectedDevices-----:"+NetUtils.isConnectedDevices(mActivity));
        if (NetUtils.isConnectedDevices(mActivity)) {
            // The permission result is only passed to the dialog; it does not decide whether the
            // dialog appears.
            boolean isPermissionOpen = PermissionUtil.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            // true when GPS is switched off on Android 9+
            boolean isGpsOPen = false;
            if (Build.VERSION.SDK_INT >27) {
                isGpsOPen = GpsUtil.isOPen(mActivity);
                isGpsOPen=!isGpsOPen;
            }
            // Example: connected on API 29 with GPS off gives true, so the warning dialog shows
            // and the popup is skipped. With GPS on, or on API 27, the popup opens.
            boolean isWindowShow = isGpsOPen;
            if (isWindowShow) {
                mShareWarnDialog = new ShareWarnDialog(mActivity, R.style.BaseDialogStyle, isPermissionOpen, !isGpsOPen, 0);
                mShareWarnDialog.show();
                return;
            }
        }

        mSharePopWindow = null;
        // Type 0, with a null video path and thumbnail and remote number 0, is the image variant;
        // ShowVideoShare uses type 1 with those values filled in.
        mSharePopWindow = new SharePopupwindow(mActivity, 0, videoShare, imageShare,null,null, 0);
        mSharePopWindow.showPopupWindow(view);

    }

    public void ShowVideoShare(final String videoShare, final String imageShare, final String videoPath,final String videoThumbPath, View view, int remote_number) {
        if (NetUtils.isConnectedDevices(mActivity)) {
            boolean isPermissionOpen = PermissionUtil.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            // true when GPS is switched off on Android 9+
            boolean isGpsOPen = false;
            if (Build.VERSION.SDK_INT >27) {
                isGpsOPen = GpsUtil.isOPen(mActivity);
                isGpsOPen=!isGpsOPen;
            }
            boolean isWindowShow = isGpsOPen;
            if (isWindowShow) {
                mShareWarnDialog = new ShareWarnDialog(mActivity, R.style.BaseDialogStyle, isPermissionOpen, !isGpsOPen, 0);
                mShareWarnDialog.show();
                return;
            }
        }

        mSharePopWindow = null;
        mSharePopWindow = new SharePopupwindow(mActivity, 1, videoShare, imageShare, videoPath,videoThumbPath, remote_number);
        mSharePopWindow.showPopupWindow(view);

    }
}
