/*
 * Lets the user pick one of two map types, shown by which of two check-mark views is visible; the
 * static MyApplication.typeMap decides it, where 1 marks the baidu row and 0 marks the gaode row.
 * Tapping the row that is not current shows a progress dialog and posts a SaveSettingTypeMapEvent.
 * That event carries the new type and this activity as its OnMapDataRequest callback, and
 * onMapDataRequestComplete later hides the dialog and moves the check mark. initVariable must run
 * before setListener and initData, since both use progressDialog.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.CancelSettingTypeMapEvent;
import cn.renlario.aonicardv.event.SaveSettingTypeMapEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnMapDataRequest;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图类型选择
 */

public class MapTypeSettingActivity extends BaseActivity implements View.OnClickListener, OnMapDataRequest, DialogInterface.OnKeyListener {
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.rl_gaode)
    RelativeLayout gaodeRl;

    @BindView(R.id.rl_baidu)
    RelativeLayout baiduRl;

    @BindView(R.id.tv_gaode_map)
    TextView gaodeMapTv;

    @BindView(R.id.tv_baidu_map)
    TextView baiduMapTv;

    @BindView(R.id.tv_select_gaode)
    TextView selectGaodeTv;

    @BindView(R.id.tv_select_baidu)
    TextView selectbaiduTv;

    @BindView(R.id.rl_offline_map)
    RelativeLayout offlineMapRl;

    private DialogUtils dialogUtils;
    private ProgressDialog progressDialog;

    /**
     * A dialog's key listener is called for both ACTION_DOWN and ACTION_UP of one back press, so
     * this flag keeps one press from posting two cancel events.
     */
    private boolean isPress;//按返回键取消设置时只发送一次取消事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_map_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getProgressDialog(this);
    }

    @Override
    public void setListener() {
        gaodeRl.setOnClickListener(this);
        baiduRl.setOnClickListener(this);
        progressDialog.setOnKeyListener(this);
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.my_map));
        progressDialog.setMessage(getString(R.string.my_post_setting_hint));
        // A typeMap of 1 shows the baidu check mark and any other value shows the gaode one; the
        // offline-map row is hidden either way.
        if (MyApplication.typeMap == 1) {
            mapSelected(View.VISIBLE, View.GONE);
        } else {
            mapSelected(View.GONE, View.VISIBLE);
        }
        offlineMapRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_offline_map)
    public void offlineMapDonwload() {
        ActivityUtils.jumpActivity(this, OffLineMapActivity.class);
    }

    /**
     * 显示哪种类型地图选择判断
     * @param visibilityBaidu
     * @param visibilityGaode
     */
    private void mapSelected(int visibilityBaidu, int visibilityGaode) {
        // The first argument goes to the baidu marker and the second to the gaode one; every
        // caller passes one VISIBLE and one GONE, so one row looks selected.
        selectbaiduTv.setVisibility(visibilityBaidu);
        selectGaodeTv.setVisibility(visibilityGaode);
    }

    @Override
    public void onClick(View view) {
        // Each click re-arms the back-key cancel, so a new save attempt can post its own cancel
        // event.
        isPress = false;
        switch (view.getId()) {
            case R.id.rl_gaode:
                // Only a change of type acts: tapping the current row shows no dialog and posts
                // nothing. Example: with typeMap 1, a tap on rl_gaode posts type 0.
                if (MyApplication.typeMap == 1) {
                    progressDialog.show();
                    EventBus.getDefault().post(new SaveSettingTypeMapEvent(0, this));
                }
                break;
            case R.id.rl_baidu:
                if (MyApplication.typeMap == 0) {
                    progressDialog.show();
                    EventBus.getDefault().post(new SaveSettingTypeMapEvent(1, this));
                    offlineMapRl.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A type of 0 checks the gaode row and any other value checks the baidu row, as in initData;
     * typeMap itself is not written in this class.
     */
    @Override
    public void onMapDataRequestComplete(int type) {
        progressDialog.dismiss();
        if (type == 0) {
            mapSelected(View.GONE, View.VISIBLE);
        } else {
            mapSelected(View.VISIBLE, View.GONE);
        }
    }

    /**
     * Returning false leaves the key unconsumed, so the dialog still handles back itself after the
     * cancel event is posted.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPress) {
            isPress = true;
            EventBus.getDefault().post(new CancelSettingTypeMapEvent(1));
        }
        return false;
    }
}
