/*
 * Edits the recorder's driver number setting, chosen by the setting_key extra, through CarControl.
 * ok strips spaces and accepts only letters and digits. It pads the text with trailing spaces to
 * nine characters and sends it with doSetSettingItemValue. Only a reply with no error updates the
 * cached setting and closes the screen. A WarningDialog appears when the recorder is not connected
 * on resume or when the heartbeat reports a disconnect, and its OK button opens MainActivity.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.ui.UiTool;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.regex.Pattern;

public class DriverNumberActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, View.OnClickListener {

    @BindView(R.id.tv_title)TextView titleTv;
    @BindView(R.id.edit_driver_number)
    EditText driverNumberEdit;
    private DialogUtils dialogUtils;
    /**
     * The setting is looked up by key; initData shows its value, and a successful send writes the
     * new value back into it.
     */
    private CarSettingsDataBean settingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_number);

        super.onCreate(savedInstanceState);
    }
    private boolean isResume =false;
    private WarningDialog warningDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // IsConnected is checked on every resume, so the warning also appears if the link dropped
        // while the screen was in the background.
        if(!CarControl.IsConnected.get()) {
            if(warningDialog != null && !warningDialog.isShowing() && !this.isFinishing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }


    @Override
    public void initVariable() {
        Intent intent = getIntent();
        String key = intent.getStringExtra("setting_key");
        settingItem = CarSettingsManager.getInstance().getSettingItem(key);
        dialogUtils = new DialogUtils();
        // Both dialogs must exist before setListener, which attaches the OK listener to
        // warningDialog.
        progressDialog = dialogUtils.getCustomProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);
    }

    @Override
    public void setListener() {
        // Once registered, heartbeat disconnect notices reach OnHeartBeatDisconnect on this
        // screen.
        CarControl.setOnHeartBeatCallBack(this);
        warningDialog.okTv.setOnClickListener(this);
        StringUtils.setEditTextInputSpace(driverNumberEdit,9);
    }

    @Override
    public void initData() {
        titleTv.setText(this.getString(R.string.my_driver_number_setting));
        // Trimming removes the padding that ok adds, so a stored "AB12     " shows as "AB12".
        driverNumberEdit.setText(settingItem.getValue().trim());
    }

    @OnClick({R.id.tv_back})
    public void back() {
        DriverNumberActivity.this.finish();
    }
    @OnClick({R.id.tv_ok})
    public void ok() {
        // Inner spaces are removed as well, so "AB 12" becomes "AB12" before it is checked.
        String newValue = driverNumberEdit.getText().toString().trim().replace(" ","");
        if(!matcheString(newValue)) {
            UiTool.showToast(this,R.string.my_driver_number_setting_hint);
            return;
        }
        // Shorter values get trailing spaces up to nine characters; for example, "AB12" (length 4)
        // gets 9 - 4 = 5 spaces. Values of nine or more characters are sent unchanged.
        if(newValue.length()<9) {
            int len = 9 - newValue.length();
            for(int i =0;i<len;i++){
                newValue += " ";
            }
        }

        setDriverNumber(newValue);
    }
    /**
     * Accepts one or more ASCII letters or digits; an empty string fails because the pattern needs
     * at least one character.
     */
    private boolean matcheString(String str) {
        // 只能包含数字与字母，不能包含特殊字符和空格
        String regex = "^[a-zA-Z0-9]+$";
        str = str.replace(" ","");
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * Every reply dismisses the progress dialog. On a transport error or a non-zero rval, the
     * screen stays open and the cached value is kept. Otherwise the padded value is cached and the
     * screen closes.
     */
    private void setDriverNumber(String value) {
        progressDialog.show();
        CarControl.doSetSettingItemValue(settingItem.getName(), value, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int err, CarControl.CommandResponseInfo info) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (err != 0 || info.rval != 0) {
                    return;
                }

                settingItem.setValue(value);

                DriverNumberActivity.this.finish();
            }
        });
    }



    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatConnectFail() {
    }

    @Override
    public void OnHeartBeatDisconnect() {
        // Skipped while finishing or while the dialog is already showing, so repeated disconnect
        // callbacks do not stack it.
        if(!this.isFinishing()) {
            if(warningDialog != null && !warningDialog.isShowing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        Intent intent = new Intent(DriverNumberActivity.this, MainActivity.class);
        startActivity(intent);
    }

    private Dialog progressDialog;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the dialog is nulled, the null checks in onResume and OnHeartBeatDisconnect skip
        // it.
        if(warningDialog !=null){
            warningDialog = null;
        }
    }


}
