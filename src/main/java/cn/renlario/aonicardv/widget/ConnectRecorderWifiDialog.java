/*
 * A dialog with two buttons from its layout: cancel only closes it, the other opens the system
 * Wi-Fi settings screen and then closes it.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cn.renlario.aonicardv.R;

/**
 * 提示手机先连接记录仪的 Wi-Fi，可直接打开系统 Wi-Fi 设置
 */
public class ConnectRecorderWifiDialog extends Dialog implements View.OnClickListener {

    public ConnectRecorderWifiDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.connect_recorder_wifi_dialog);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_go_wifi_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_wifi_setting) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
        dismiss();
    }
}
