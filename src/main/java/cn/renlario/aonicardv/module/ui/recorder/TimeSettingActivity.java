/*
 * Lets the user switch the recorder clock between automatic and manual, choosing a manual date and
 * time in a wheel picker. initVariable loads the setting for the intent's key and builds the
 * picker. initData marks the current mode according to whether the value contains "auto". Tapping
 * auto sends "auto" with the current time straight away. Tapping manual opens the picker, where
 * each wheel move refreshes the title, and confirm sends "manual" with the picked time. A
 * successful reply updates the shared setting, records whether manual mode is set, and finishes
 * the screen.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingGuiResource;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimeSettingActivity extends BaseActivity implements
        View.OnClickListener, OnTimeSelectListener, OnItemSelectedListener, CarControl.OnHeartBeatCallBack {

    @BindView(R.id.tv_title) TextView titleTv;
    @BindView(R.id.tv_auto) TextView autoTv;
    @BindView(R.id.tv_manual) TextView manualTv;
    @BindView(R.id.rl_auto) RelativeLayout autoRl;
    @BindView(R.id.rl_manual) RelativeLayout manualRl;

    private TimePickerView pvTime;
    /**
     * The last time taken from the picker, used by submit. It is null until the first
     * onTimeSelect.
     */
    private Date currentDate;
    /**
     * The shared setting model from CarSettingsManager, updated in place after a successful set.
     */
    private CarSettingsDataBean settingItem;
    private WarningDialog warningDialog;
    private DialogUtils dialogUtils;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_time_setting);
        super.onCreate(savedInstanceState);



    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(TimeSettingActivity.this);
        warningDialog = dialogUtils.getWarningDialog(TimeSettingActivity.this);

        //获取传递过来的key
        String key = getIntent().getStringExtra("setting_key");

        settingItem = CarSettingsManager.getInstance().getSettingItem(key);

        // Calendar months start at zero, so the picker range runs from 1 January 2022 to 31
        // December 2050. Seconds are not shown.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2022, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);
        // 时间选择器
        pvTime = new TimePickerBuilder(this, this)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setType(new boolean[]{true, true, true, true, true, false}) //分别对应年月日时分秒
                .setRangDate(startDate, endDate)
                .setTitleSize(16)
                .build();
    }

    @Override
    public void setListener() {
        // The wheels are found inside the picker's own view. Each one reports moves to
        // onItemSelected.
        WheelView year = (WheelView) pvTime.findViewById(R.id.year);
        WheelView month = (WheelView) pvTime.findViewById(R.id.month);
        WheelView day = (WheelView) pvTime.findViewById(R.id.day);
        WheelView hour = (WheelView) pvTime.findViewById(R.id.hour);
        WheelView minute = (WheelView) pvTime.findViewById(R.id.min);

        Button btnSubmit = (Button) pvTime.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) pvTime.findViewById(R.id.btnCancel);
        btnSubmit.setText(R.string.ok);
        btnCancel.setText(R.string.cancel);

        btnSubmit.setAllCaps(false);
        btnCancel.setAllCaps(false);

        autoRl.setOnClickListener(this);
        manualRl.setOnClickListener(this);
        warningDialog.okTv.setOnClickListener(this);
        // Submit is routed to this onClick, which sends a "manual" setting.
        btnSubmit.setOnClickListener(this);

        year.setOnItemSelectedListener(this);
        month.setOnItemSelectedListener(this);
        day.setOnItemSelectedListener(this);
        hour.setOnItemSelectedListener(this);
        minute.setOnItemSelectedListener(this);

        CarControl.setOnHeartBeatCallBack(this);
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.car_setting_name_time));

        //更改UI
        if (settingItem.getValue().contains("auto")) {
            // The arguments are (manual, auto) visibility, so this shows the auto mark and hides
            // the manual one.
            updateUi(View.GONE, View.VISIBLE);
        } else {
            updateUi(View.VISIBLE, View.GONE);
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Stores the pick for submit and shows it as the picker title. The picker's returnData
        // calls this method on every wheel change.
        this.currentDate = date;

        //动态更新时间
        String date1 = DateUtils.getDate(date, true, true,  true,
                false,  0, true);

        pvTime.setTitleText(date1);
    }

    /**
     * The command value is the type, a comma, then the date text with spaces turned into
     * underscores, so the value contains no spaces.
     */
    private void setting(Date date, final String type) {
        progressDialog.show();
        String date1 = DateUtils.getDate(date, true, true,  true,
                true,  0, true).replace(" ","_");
        String value = type + "," + date1;

        Log.e("llcDebug", "------------------value:"+ value);

        CarControl.doSetSettingItemValue(settingItem.getName(), value, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseBean) {
                // A failed command or a refusal (rval not 0) closes the progress dialog and returns
                // without touching the model.
                if (code < 0 || responseBean.rval != 0) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }

                Log.e("llcTest0811", "------------------type:"+type);
                // Only the type is stored as the setting value; the date is not kept.
                settingItem.setValue(type);
                settingItem.setValueText(CarSettingGuiResource.getTimeOptionsResource(type + ""));

                if (pvTime != null && pvTime.isShowing()) {
                    pvTime.dismiss();
                }

                // Stores true only when the mode sent was "manual".
                SpUtils.putBoolean("is_sett_time_of_manual", "manual".equals(type));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_auto:
                // The auto mark is shown before the reply arrives. If the command fails, the
                // screen stays open with auto marked.
                updateUi(View.GONE, View.VISIBLE);
                setting(new Date(), "auto");
                break;
            case R.id.rl_manual:
                updateUi(View.VISIBLE, View.GONE);
                Calendar calendar = Calendar.getInstance();
                // The picker is reset to the current time, and onTimeSelect with now fills the
                // title and currentDate, so confirming without moving a wheel sends the present
                // time.
                pvTime.setDate(calendar);
                pvTime.show();
                onTimeSelect(new Date(), null);
                break;
            case R.id.btnSubmit:
                // Falls back to the current time if no time has been picked yet.
                if (currentDate == null) {
                    currentDate = new Date();
                }
                setting(currentDate, "manual");
                break;
            case R.id.tv_ok:
                warningDialog.dismiss();
                startActivity(new Intent(this, MainActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Takes the manual mark's visibility first, then the auto mark's.
     */
    private void updateUi(int manualVisible, int autoVisible) {
        manualTv.setVisibility(manualVisible);
        autoTv.setVisibility(autoVisible);
    }

    @Override
    public void onItemSelected(int index) {
        // Any wheel change makes the picker read all wheels and pass the combined date to
        // onTimeSelect.
        pvTime.returnData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!CarControl.IsConnected.get()) {
            if (warningDialog != null) {
                if (!warningDialog.isShowing() && !isFinishing()){
                    warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                }
            }
        }
    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        if (isFinishing()) {
            return;
        }
        if (warningDialog != null) {
            if (!warningDialog.isShowing()){
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is created in initVariable and never nulled here, so it is still
        // present when the activity is destroyed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (null != warningDialog) {
            warningDialog = null;
        }
    }
}
