/*
 * Shows one recorded trip, received as a sticky EventBus event, and lets the user share its
 * screenshot. Registration happens in initData, after the layout is set and the titles are filled.
 * A sticky event is then delivered on registration, and onEvent fills the image and text views.
 * onDestroy unregisters. The trip is kept in a field for the share button, so sharing does nothing
 * until the event has arrived.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.SpUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One trip: its map screenshot with start time, duration, distance and average speed, in the
 * unit chosen in the app ("speed_uint" 0 km, 1 miles). The trip arrives as a sticky
 * TrackInfoEvent posted by the screen that opens this one; "share" shares the screenshot.
 */
public class NewTrackDetailActivity extends BaseActivity implements View.OnClickListener {
    private TrackInfoBean trackInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_track_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_right_text).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_track);
        ((TextView) findViewById(R.id.tv_right_text)).setText(R.string.share);
        // Registering only after the layout is set means the views onEvent looks up already exist
        // when the sticky event is delivered.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TrackInfoEvent event) {
        // Removing the sticky copy means a later registration for TrackInfoEvent, including this
        // activity being recreated, does not get this trip again.
        EventBus.getDefault().removeStickyEvent(event);
        trackInfoBean = event.trackInfoBean;
        boolean mile = SpUtils.getInt("speed_uint", 0) == 1;
        // The stored values go with unit_km at factor 1. 0.62 converts them to miles, so 10 km
        // shows as 6.2 miles and 60 km/h as 37.2 mph.
        float factor = mile ? 0.62f : 1f;
        Glide.with(this).load(new File(trackInfoBean.getImagePath())).into((ImageView) findViewById(R.id.iv_track));
        ((TextView) findViewById(R.id.tv_track_start)).setText(getString(R.string.track_start_time,
                DateUtils.formatDateTime(trackInfoBean.getStartTime(), DateUtils.DF_YYYY_MM_DD_HH_MM_SS)));
        ((TextView) findViewById(R.id.tv_track_duration)).setText(getString(R.string.track_duration, trackInfoBean.getDuration()));
        ((TextView) findViewById(R.id.tv_track_distance)).setText(getString(R.string.track_distance,
                trackInfoBean.getDistance() * factor, getString(mile ? R.string.unit_mile : R.string.unit_km)));
        ((TextView) findViewById(R.id.tv_track_speed)).setText(getString(R.string.track_avg_speed,
                trackInfoBean.getAvgSpeed() * factor, getString(mile ? R.string.mile_hour : R.string.km_hour)));
    }

    @Override
    public void onClick(View v) {
        // Only tv_back and tv_right_text have this listener, so the other branch is the share
        // button.
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (trackInfoBean != null) {
            ShareHelper.getInstance(this).ShowImageShare(getString(R.string.view_track), trackInfoBean.getImagePath(), v);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
