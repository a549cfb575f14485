/*
 * Offline-map download screen with two ViewPager pages: page 0 is tied to the downloaded-manager
 * radio button and page 1 to the city-list button. Checking a button turns the pager, and turning
 * the pager checks the button. Both directions skip a change that is already in place, which stops
 * the two listeners from setting each other off again. initVariable gives both buttons one width
 * sized to the longer label. An EventBus subscription, registered in initData and removed in
 * onDestroy, lets a SwitchOfflineMapDownloadManagerEvent jump back to page 0.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.SwitchOfflineMapDownloadManagerEvent;
import cn.renlario.aonicardv.module.adpter.my.OfflineMapAdapter;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.widget.AutoRadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线地图下载
 */

public class OffLineMapActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_offline_map)
    ViewPager offLineMapVp;

    @BindView(R.id.rb_downloaded_manager)
    RadioButton downloadedManagerRb;

    @BindView(R.id.rb_city_list)
    RadioButton cityListRb;

    @BindView(R.id.arb_root)
    AutoRadioGroup rootARG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_map);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        // Each label is measured at a text size of UIUtil.dip2px(12). The shared width is the
        // larger measurement plus dip2px(10) plus 1 pixel to make up for truncating the float.
        // Example: widths 70.4 and 55.2 with dip2px(10) returning 30 give 30 + 70 + 1 = 101.
        String downloadManagerName = (String) downloadedManagerRb.getText();
        String cityListName = (String) cityListRb.getText();
        float downloadMangagerNameTextWidth = UIUtil.getTextWidth(downloadManagerName, UIUtil.dip2px(12));
        float cityListNameTextWidth = UIUtil.getTextWidth(cityListName, UIUtil.dip2px(12));
        int width;
        if (downloadMangagerNameTextWidth > cityListNameTextWidth) {
            width = UIUtil.dip2px(10) + (int) downloadMangagerNameTextWidth + 1;
        } else {
            width = UIUtil.dip2px(10) + (int) cityListNameTextWidth + 1;
        }

        // The cast needs the buttons' parent to supply LinearLayout.LayoutParams, or it throws
        // ClassCastException; both buttons also get a fixed height of dip2px(32).
        LinearLayout.LayoutParams layoutParams_left = (LinearLayout.LayoutParams) cityListRb.getLayoutParams();
        layoutParams_left.width = width;
        layoutParams_left.height = UIUtil.dip2px(32);
        cityListRb.setLayoutParams(layoutParams_left);

        LinearLayout.LayoutParams layoutParams_right = (LinearLayout.LayoutParams) downloadedManagerRb.getLayoutParams();
        layoutParams_right.width = width;
        layoutParams_right.height = UIUtil.dip2px(32);
        downloadedManagerRb.setLayoutParams(layoutParams_right);
    }

    @Override
    public void setListener() {
        downloadedManagerRb.setOnCheckedChangeListener(this);
        cityListRb.setOnCheckedChangeListener(this);
        offLineMapVp.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // Registration is paired with the unregister in onDestroy, so events stop reaching this
        // screen once it is destroyed.
        EventBus.getDefault().register(this);
        offLineMapVp.setAdapter(new OfflineMapAdapter(getSupportFragmentManager(), this));
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    /**
     * 监听RadioGroup的选择状态,并设置ViewPager显示页面
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is called for the button losing its check as well as the one gaining it, so only
        // calls with isChecked move the pager.
        switch (buttonView.getId()) {
            case R.id.rb_downloaded_manager:
                if (isChecked && offLineMapVp.getCurrentItem() != 0) {
                    offLineMapVp.setCurrentItem(0);
                }
                break;
            case R.id.rb_city_list:
                if (isChecked && offLineMapVp.getCurrentItem() != 1) {
                    offLineMapVp.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 checks the city-list button. setChecked calls back into
        // onCheckedChanged, which finds the pager already on that page and does nothing.
        if (position == 0) {
            if (!downloadedManagerRb.isChecked()) {
                downloadedManagerRb.setChecked(true);
            }
        } else {
            if (!cityListRb.isChecked()) {
                cityListRb.setChecked(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs on the main thread whatever thread posted the event; if the pager moves, onPageSelected
     * then checks the downloaded-manager button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchOfflineMapDownloadManagerEvent event) {
        offLineMapVp.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
