/*
 * A dialog whose hint and OK action depend on isPermissionOpen: when it is true the hint asks for
 * the location service and OK opens the location source settings; otherwise the hint asks for the
 * location permission and OK opens this app's details page in system settings. Both buttons
 * dismiss the dialog.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

/**
 * 连着记录仪 Wi-Fi 分享时，Android 9 及以上需要定位权限和 GPS 才能走移动网络：
 * 提示缺少的那一项，并打开对应的系统设置
 */
public class ShareWarnDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private boolean isPermissionOpen;

    public ShareWarnDialog(Activity activity, int themeResId, boolean isPermissionOpen, boolean isGpsOpen, int type) {
        super(activity, themeResId);
        this.activity = activity;
        this.isPermissionOpen = isPermissionOpen;
        setContentView(R.layout.share_warn_dialog);
        TextView hintTv = (TextView) findViewById(R.id.tv_share_warn_hint);
        hintTv.setText(isPermissionOpen ? R.string.share_warn_gps : R.string.share_warn_location_permission);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            Intent intent;
            if (isPermissionOpen) {
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            } else {
                // The package URI points the settings screen at this app's own entry.
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
            }
            // Started from the Activity itself, so no new-task flag is needed.
            activity.startActivity(intent);
        }
        dismiss();
    }
}
