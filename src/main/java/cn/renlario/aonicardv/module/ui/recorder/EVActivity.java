/*
 * Lets the user pick the recorder's EV setting on an EVMeterView and sends each pick to the
 * recorder at once. initVariable copies the option values of the setting chosen by the setting_key
 * extra into the meter, along with the current value. onSelect maps the chosen index back into the
 * same option list and calls doSetSettingItemValue. A reply with no error updates the cached value
 * and its text id, and the screen stays open. A WarningDialog appears when the recorder is not
 * connected on resume or on a heartbeat disconnect.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.EVMeterView;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

public class EVActivity extends BaseActivity implements EVMeterView.OnSelectListener, View.OnClickListener, CarControl.OnHeartBeatCallBack {

    @BindView(R.id.tv_title)TextView titleTv;
    private String[] mEvValues;
    private CarSettingsDataBean settingItem;
    @BindView(R.id.ev)  EVMeterView evMeterView;
    private DialogUtils dialogUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        Intent intent = getIntent();
        String key = intent.getStringExtra("setting_key");
        settingItem = CarSettingsManager.getInstance().getSettingItem(key);

        // mEvValues keeps the options' order, so meter index i stands for option i; for example,
        // index 2 sends the third option's value.
        mEvValues = new String[settingItem.getSimpleOptions().size()];
        for(int i=0;i<settingItem.getSimpleOptions().size();i++) {
            mEvValues[i] = settingItem.getSimpleOptions().get(i).getValue();
        }
        evMeterView.setValues(mEvValues,settingItem.getValue());
    }

    @Override
    public void setListener() {
        dialogUtils = new DialogUtils();
        // The warning dialog is created here, not in initVariable; onResume and the disconnect
        // callback check it for null before use.
        warningDialog = dialogUtils.getWarningDialog(this);
        evMeterView.setOnSelectListener(this);
        warningDialog.okTv.setOnClickListener(this);
        CarControl.setOnHeartBeatCallBack(this);
    }

    @Override
    public void initData() {
        titleTv.setText(R.string.car_setting_name_ev);
    }

    @Override
    public void onSelect(final int index) {
        // index must be a valid option index, since it reads getSimpleOptions directly.
        final String selectValue = settingItem.getSimpleOptions().get(index).getValue();
        final int selectValueId = settingItem.getSimpleOptions().get(index).getValueText();
        LogUtil.e("llcTest0810","------------selectValue:"+ selectValue);
        LogUtil.e("llcTest0810","------------selectValueId:"+ selectValueId);
        CarControl.doSetSettingItemValue(settingItem.getName(), selectValue, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int err, CarControl.CommandResponseInfo info) {
                // On an error or a non-zero rval, the cached setting keeps its old value and
                // nothing is shown to the user.
                if (err != 0 || info.rval != 0) {
                    return;
                }
                settingItem.setValue(selectValue);
                settingItem.setValueText(selectValueId);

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
    protected void onResume() {
        super.onResume();
        // The link is checked on every resume, so a drop that happened in the background is still
        // reported.
        if(!CarControl.IsConnected.get()) {
            if(warningDialog != null && !warningDialog.isShowing() && !this.isFinishing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @OnClick({R.id.tv_back})
    public void back(){
        finish();
    }
    private WarningDialog warningDialog;
    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        Intent intent = new Intent(EVActivity.this, MainActivity.class);
        startActivity(intent);

    }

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
