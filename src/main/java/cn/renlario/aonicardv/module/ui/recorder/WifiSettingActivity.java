/*
 * Edits the recorder's Wi-Fi name and password, prefilled from MyApplication.wifiSSID and
 * wifiPassword, and sends them with CarControl.doModifyWifiSetting. On a successful reply, the
 * saved recorder record keyed by the old SSID gets the new password and then the new SSID, the
 * in-memory values follow and the screen closes; a failure shows an error toast and keeps the
 * screen open. A warning dialog appears when the recorder is not connected on resume or when a
 * heartbeat reports a disconnect; its OK opens the main screen.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.AoniRecorderInfoUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.ui.UiTool;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

/**
 * Changes the recorder's Wi-Fi name and password (cmd 18). On success the saved recorder entry
 * follows, so auto-connect finds the recorder under its new name.
 */
public class WifiSettingActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, View.OnClickListener {
    private EditText wifiNameEdit;
    private EditText wifiPasswordEdit;
    private WarningDialog warningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        wifiNameEdit = findViewById(R.id.et_wifi_name);
        wifiPasswordEdit = findViewById(R.id.et_wifi_password);
        warningDialog = new DialogUtils().getWarningDialog(this);
    }

    @Override
    public void setListener() {
        // The heartbeat callback is set through a static setter on CarControl, so this screen gets
        // the disconnect notice while it is registered.
        CarControl.setOnHeartBeatCallBack(this);
        // The warning's OK shares onClick; its id matches neither case, so it reaches the default
        // branch.
        warningDialog.okTv.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_setting);
        wifiNameEdit.setText(MyApplication.wifiSSID);
        wifiPasswordEdit.setText(MyApplication.wifiPassword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches a disconnect that happened while the screen was away; the isShowing check keeps
        // the dialog from being shown twice.
        if (!CarControl.IsConnected.get() && !warningDialog.isShowing()) {
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    private void save() {
        // Both values are trimmed, so spaces at either end of a password are dropped before the
        // length check.
        final String ssid = wifiNameEdit.getText().toString().trim();
        final String password = wifiPasswordEdit.getText().toString().trim();
        // WPA2 needs 8 to 63 characters; the field's maxLength (63) keeps the upper bound.
        if (ssid.isEmpty() || password.length() < 8) {
            // An empty name gets the same too-short toast as a short password.
            UiTool.showToast(this, R.string.wifi_password_too_short);
            return;
        }
        CarControl.doModifyWifiSetting(ssid, password, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo info) {
                if (code < 0 || info.rval != 0) {
                    UiTool.showToast(WifiSettingActivity.this, R.string.my_error);
                    return;
                }
                // The old SSID is kept as the key for both updates. The password is written first
                // because that lookup still finds the record under the old name; the SSID is
                // changed last.
                String oldSsid = MyApplication.wifiSSID;
                AoniRecorderInfoUtils.modifyConnectedRecorderInfo(oldSsid, "wifiPassword", password);
                AoniRecorderInfoUtils.modifyConnectedRecorderInfo(oldSsid, "wifiSSID", ssid);
                MyApplication.wifiPassword = password;
                MyApplication.wifiSSID = ssid;
                UiTool.showToast(WifiSettingActivity.this, R.string.wifi_setting_success);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ok:
                save();
                break;
            default:
                // The warning's OK: the recorder is gone, back to the main screen.
                warningDialog.dismiss();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    @Override
    public void OnHeartBeatConnectOK() {
    }

    @Override
    public void OnHeartBeatConnectFail() {
    }

    @Override
    public void OnHeartBeatDisconnect() {
        // No dialog is shown over a screen that is already finishing.
        if (!isFinishing() && !warningDialog.isShowing()) {
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }
}
