package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.ui.recorder.RecorderActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderHicamActivity;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.CarControl;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveMapTest {
    private CameraStandIn camera;

    @After
    public void disconnect() {
        CarControl.HeartBeatStop();
        if (camera != null) {
            camera.stop();
        }
    }

    /** What connecting leaves: the camera's address, heartbeat and device info; location on. */
    private void connect(String model) throws Exception {
        camera = new CameraStandIn(model).start();
        MyApplication.IP = "127.0.0.1";
        CarControl.setParam("127.0.0.1", 80);
        CarControl.setDataParam("127.0.0.1", 9999);
        CarControl.setOnHeartBeatCallBack(null);
        CarControl.HeartBeatStart("127.0.0.1", 3333, "hi", "aoni");
        Maps.waitFor(() -> CarControl.IsConnected.get());
        CarControl.doGetDeviceInfo((code, info) -> { });
        Maps.waitFor(() -> model.equals(CarControl.DeviceInfo.model));
        Maps.grantLocation();
        SpUtils.putBoolean("is_agree_map_privacy", true);
        MyApplication.initAMapSDK();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AMap map(Activity live) {
        ViewGroup container = live.findViewById(R.id.rl_map_container);
        return ((com.amap.api.maps.MapView) container.getChildAt(0)).getMap();
    }

    private static void assertCentredOn(AMap map, double lat, double lng) {
        LatLng target = map.getCameraPosition().target;
        assertEquals(lat, target.latitude, 1e-9);
        assertEquals(lng, target.longitude, 1e-9);
    }

    /** Drives a live view on AMap: a trip north of about 0.22 km, then stop; returns the saved trip. */
    private static TrackInfoBean trip(Activity live) {
        AMap map = map(live);
        assertTrue(map.isTrafficEnabled()); // traffic is on until the user turns it off
        Maps.fix(31.2000, 121.4000, 10f);
        assertEquals("36.00 km/h", text(live, R.id.tv_speed));
        assertCentredOn(map, 31.2, 121.4);
        assertEquals(live.getString(R.string.start_record_track), ShadowToast.getTextOfLatestToast());
        Maps.fix(31.2010, 121.4000, 10f);
        Maps.fix(31.2020, 121.4000, 10f);
        Maps.idle(1000); // a second without a newer fix: still moving, the speed stays
        assertEquals("36.00 km/h", text(live, R.id.tv_speed));

        Maps.click(live, R.id.tv_speed);
        assertEquals("22.32 mph", text(live, R.id.tv_speed));
        assertEquals(1, SpUtils.getInt("speed_uint", 0));
        Maps.click(live, R.id.tv_real_time_traffic);
        assertFalse(map.isTrafficEnabled());
        assertFalse(SpUtils.getBoolean("is_open_real_time_traffic", true));
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(30, 120), 10))); // the user pans away
        Maps.click(live, R.id.tv_location_map);
        assertCentredOn(map, 31.202, 121.4);
        Maps.click(live, R.id.tv_fullscreen_map);
        assertEquals(View.GONE, live.findViewById(R.id.ll_recorder).getVisibility());

        Maps.click(live, R.id.tv_track_record);
        assertEquals(live.getString(R.string.stop_record_track), ShadowToast.getTextOfLatestToast());
        Maps.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        String image = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertEquals(TrackSaveManager.TRACK_IMAGE_DIR, new File(image).getParent());
        TrackInfoBean trip = TrackSaveManager.getTrackInfoFromImage(image);
        assertEquals(image, trip.getImagePath());
        assertEquals(0.222, trip.getDistance(), 0.002);
        return trip;
    }

    /** The live map on AMap (chosen on the map type screen): speed and its unit, traffic, re-centre, full-screen map, trip saved. */
    @Test
    public void liveMapTracksTheTripAndSavesIt() throws Exception {
        connect("DC200");
        MyApplication.typeMap = 0;
        trip(Robolectric.buildActivity(RecorderActivity.class).setup().get());
    }

    /** The live map on the HiSilicon live view, which has its own copy of the map code. */
    @Test
    public void hicamLiveMapTracksTheTripAndSavesIt() throws Exception {
        connect("HISI D163");
        MyApplication.typeMap = 0;
        trip(Robolectric.buildActivity(RecorderHicamActivity.class).setup().get());
    }

    /** A trip of 0.1 km or less is dropped, the button starts another; a recorder with its own GPS hides the speed. */
    @Test
    public void shortTripIsDroppedAndOwnGpsHidesSpeed() throws Exception {
        connect("DC200 GPS");
        MyApplication.typeMap = 0;
        RecorderActivity live = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        assertEquals(View.GONE, live.findViewById(R.id.tv_speed).getVisibility());
        Maps.fix(31.2000, 121.4000, 10f);
        Maps.fix(31.2009, 121.4000, 10f); // 0.1 km
        Maps.click(live, R.id.tv_track_record);
        assertEquals(live.getString(R.string.tip_record_distance_short), ShadowToast.getTextOfLatestToast());
        Maps.idle(3000);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        Thread.sleep(600); // the button takes one tap each half second
        Maps.click(live, R.id.tv_track_record); // a new trip, by hand
        assertEquals(live.getString(R.string.start_record_track), ShadowToast.getTextOfLatestToast());
    }

    /** Google's map can't be set up here: the live view still shows the speed and doesn't fail. */
    @Test
    public void withoutGoogleMapTheSpeedStillShows() throws Exception {
        connect("DC200");
        RecorderActivity live = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        Maps.fix(31.2000, 121.4000, 5f);
        Maps.fix(31.2010, 121.4000, 5f);
        assertEquals("18.00 km/h", text(live, R.id.tv_speed));
    }

    /** Each phone fix goes to the recorder's data port as "GPS:lng,lat|address". */
    @Test
    public void phoneFixesArePushedToTheRecorder() throws Exception {
        connect("DC200");
        Maps.fix(31.2000, 121.4000, 10f);
        Maps.waitFor(() -> camera.gpsData.size() == 1);
        assertEquals("GPS:121.4,31.2|", camera.gpsData.get(0));
    }

    /** An "NT" recorder gets no phone GPS. */
    @Test
    public void ntRecorderGetsNoPhoneGps() throws Exception {
        connect("NT D130");
        Maps.fix(31.2000, 121.4000, 10f);
        Thread.sleep(500);
        assertTrue(camera.gpsData.isEmpty());
    }
}
