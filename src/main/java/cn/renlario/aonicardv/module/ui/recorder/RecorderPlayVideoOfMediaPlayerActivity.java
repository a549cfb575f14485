/*
 * Plays a list of remote recorder videos and, for each one, fetches a GPS file into a cache,
 * parses its points into locationList and draws them on a Google or Gaode map picked from
 * MyApplication.typeMap. initData builds the thumbnail strip and calls play for the first video.
 * play calls loadTrack, which resets the speed and the track before reading or downloading the GPS
 * file. A repeating runnable maps the playback position onto locationList and shows that point's
 * speed. With Google the track option exists only after mapSettingCompleted, which reloads the
 * current video's track; with Gaode it is created at once. position is shared state: play writes
 * it, and download and the track callback read it.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.module.adpter.album.ThumbnailListAdapter;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderThumbnailListAdapter;
import cn.renlario.aonicardv.module.map.location.GaodeMapView;
import cn.renlario.aonicardv.module.map.location.GoogleMapView;
import cn.renlario.aonicardv.module.map.location.MapSettingCompleteCallBack;
import cn.renlario.aonicardv.module.map.location.MapView;
import cn.renlario.aonicardv.module.map.location.OnCameraUpdateListener;
import cn.renlario.aonicardv.module.map.track.BaseTrackOption;
import cn.renlario.aonicardv.module.map.track.GaodeTrackOption;
import cn.renlario.aonicardv.module.map.track.GoogleTrackOption;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.widget.AutoScrollRecycleView;
import cn.renlario.aonicardv.widget.RecorderEditLayout;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a recorder video online from its HTTP file server, with the other videos of the same
 * kind in a thumbnail strip. When the recorder has a GPS file (".map") for the video, the trip
 * is drawn on the map and the speed label follows the playback; the title's right text downloads
 * the video. Extras: "path_list" (remote
 * paths), "position" (the one to play) and "type" (1 normal, 2 urgent).
 */
public class RecorderPlayVideoOfMediaPlayerActivity extends BaseActivity implements MapSettingCompleteCallBack,
        BaseTrackOption.OnTrackCallBack, ThumbnailListAdapter.OnThumbnailListItemClickListener {
    @BindView(R.id.tv_right_text)
    TextView rightTv3;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_speed)
    TextView speedTv;
    @BindView(R.id.rl_edit_layout)
    RecorderEditLayout recorderEditLayout;
    @BindView(R.id.rl_map_container)
    RelativeLayout mapContainerRl;
    @BindView(R.id.ll_map_default_bg)
    LinearLayout mapDefaultBgLL;
    @BindView(R.id.player)
    MediaPlayerVideoView playerVideoView;
    @BindView(R.id.rv_video_list)
    AutoScrollRecycleView videoListRv;
    @BindView(R.id.fl_list_container)
    FrameLayout listContainerFL;

    private String[] pathList;
    private int type;
    private int position;
    private MapView mapView;
    private BaseTrackOption trackOption;
    /** The GPS points of the video playing, in file order. */
    private List<Location> locationList = new ArrayList<>();
    private float mSpeed;

    /**
     * Once a second: the speed at the point matching the playback position.
     */
    private Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            int duration = playerVideoView.getDuration();
            if (!locationList.isEmpty() && duration > 0) {
                // Scales the playback position onto the point list, e.g. 30000 ms of 60000 ms with
                // 120 points gives index 60. The long cast keeps position times size from
                // overflowing int on long videos with many points.
                int index = (int) ((long) playerVideoView.getCurrentPosition() * locationList.size() / duration);
                // At the very end, position equals duration and index equals size, so the index is
                // clamped to the last point.
                mSpeed = locationList.get(Math.min(index, locationList.size() - 1)).getSpeed();
                showSpeed();
            }
            // Reposts itself even when nothing was shown, so polling continues once a second until
            // onDestroy removes all callbacks.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_play_video);
        super.onCreate(savedInstanceState);
        // Requires mapView to have been created by initVariable before this line; otherwise it
        // throws a NullPointerException.
        mapView.onCreate(this, savedInstanceState);
    }

    @Override
    public void initVariable() {
        // play indexes pathList[position] without a bounds check, so the extras must give a
        // non-null list and an index inside it.
        pathList = getIntent().getStringArrayExtra("path_list");
        type = getIntent().getIntExtra("type", 1);
        position = getIntent().getIntExtra("position", 0);
        // Same map choice as live view: 1 Google (its track option comes once the map is ready),
        // otherwise Gaode.
        if (MyApplication.typeMap == 1) {
            mapView = new GoogleMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            // Passing this makes the map call mapSettingCompleted, where the Google track option
            // is made; Gaode gets null and its track option right away.
            mapView.mapSetting(this);
        } else {
            mapView = new GaodeMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            mapView.mapSetting(null);
            trackOption = new GaodeTrackOption(((GaodeMapView) mapView).getMap(), this);
        }
        // The map is added on top of the container; the placeholder and the speed stay above it.
        mapDefaultBgLL.bringToFront();
        speedTv.bringToFront();
    }

    @Override
    public void setListener() {
        rightTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    /**
     * Saves the video playing into the download folder, like the album's download.
     */
    private void download() {
        // The local path comes from the type and the remote path, so a file already at that path
        // counts as downloaded and nothing is fetched.
        final String localPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(type, pathList[position]);
        if (new File(localPath).exists()) {
            Toast.makeText(this, R.string.recorder_album_downloaded, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so repeated taps cannot start a second download of the same file; both
        // callbacks enable it again.
        rightTv3.setEnabled(false);
        DownLoadManager.getInstance().download(pathList[position], localPath, new DownLoadCallBack() {
            @Override
            public void onCompleted(String path, Uri uri) {
                // Callbacks can arrive after the activity is gone, so the view is touched only
                // while it lives; the toast uses the application context and still shows.
                if (!isDestroyed()) {
                    rightTv3.setEnabled(true);
                }
                Toast.makeText(MyApplication.getInstance(), R.string.video_saved, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String url, String msg) {
                if (!isDestroyed()) {
                    rightTv3.setEnabled(true);
                }
                // Removes a partial file so the exists check above does not later take it for a
                // finished download.
                new File(localPath).delete();
                Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    @Override
    public void initData() {
        rightTv3.setText(R.string.recorder_album_download_right_now);
        List<FileBean> fileBeanList = new ArrayList<>();
        for (String path : pathList) {
            FileBean fileBean = new FileBean();
            fileBean.setPath(path);
            fileBeanList.add(fileBean);
        }
        // The strip is a SlideSelectView in the list container, in place of the plain list.
        SlideSelectView slideSelectView = new SlideSelectView(this);
        RecorderThumbnailListAdapter thumbnailListAdapter = new RecorderThumbnailListAdapter(this, fileBeanList, slideSelectView);
        thumbnailListAdapter.setOnThumbnailListItemClickListener(this);
        slideSelectView.setAdapter(thumbnailListAdapter);
        videoListRv.setVisibility(View.GONE);
        // The strip takes the height from the hidden list's layout params, so it fills the same
        // space.
        listContainerFL.addView(slideSelectView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoListRv.getLayoutParams().height));
        play(position);
        // The speed loop starts only after the first play has set up the player and reset
        // locationList.
        handler.post(speedRunnable);
    }

    @Override
    public void onItemClick(int index) {
        play(index);
    }

    private void play(int index) {
        position = index;
        String remotePath = pathList[index];
        // The title is the text after the last slash; a path without a slash is shown whole,
        // because lastIndexOf returns -1.
        titleTv.setText(remotePath.substring(remotePath.lastIndexOf("/") + 1));
        // The stream URL is the recorder's base URL joined to the remote path after
        // FileUtils.addStartSlash.
        playerVideoView.setVideoURI(Uri.parse(ParamManager.CarServerParam.http_base_url + FileUtils.addStartSlash(remotePath)));
        playerVideoView.start();
        loadTrack(remotePath);
    }

    /**
     * The GPS file lies beside the video on the recorder; it is fetched into the cache once.
     */
    private void loadTrack(final String remotePath) {
        // Speed goes to 0 and the old track and points are cleared before anything loads, so a
        // video without a usable GPS file shows 0 over the placeholder.
        locationList = new ArrayList<>();
        mSpeed = 0;
        showSpeed();
        // On Google this is null until the map is ready; mapSettingCompleted then calls loadTrack
        // again.
        if (trackOption != null) {
            trackOption.clearTrackAndLocation();
        }
        mapDefaultBgLL.setVisibility(View.VISIBLE);
        final String mapPath = CacheManager.getMapCachePathByRemotePath(type, remotePath);
        // A cached GPS file is reused and not downloaded again.
        if (new File(mapPath).exists()) {
            drawTrack(remotePath, mapPath);
            return;
        }
        DownLoadManager.getInstance().download(CacheManager.getMapPathByMp4Path(remotePath), mapPath, new DownLoadCallBack() {
            @Override
            public void onCompleted(String path, Uri uri) {
                // The download may finish after another video was picked; drawing only when
                // remotePath is still the one at position keeps an old track off the new video.
                if (!isDestroyed() && remotePath.equals(pathList[position])) {
                    drawTrack(remotePath, mapPath);
                }
            }

            @Override
            public void onError(String url, String msg) {
                // Deletes a partial or failed file so the cache check above does not reuse it.
                new File(mapPath).delete();
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    /**
     * Reads the points (11 comma-separated fields: [3] longitude, [5] latitude, [7] speed in
     * km/h) and draws them; a file without a valid point leaves the plain background.
     */
    private void drawTrack(String remotePath, String mapPath) {
        // Nothing is drawn before the track option exists or when isExistCacheMapFile rejects this
        // video's cache.
        if (trackOption == null || !trackOption.isExistCacheMapFile(type, remotePath)) {
            return;
        }
        try {
            for (String line : FileUtils.readFileToList(mapPath)) {
                // Spaces are removed before splitting; only lines with exactly 11 fields are used,
                // and a point with both coordinates 0 is skipped.
                String[] fields = line.replace(" ", "").split(",");
                if (fields.length == 11) {
                    try {
                        double longitude = Double.parseDouble(fields[3]);
                        double latitude = Double.parseDouble(fields[5]);
                        if (longitude != 0 || latitude != 0) {
                            // The constructor takes latitude before longitude, the reverse of
                            // their order in the line.
                            locationList.add(new Location(null, latitude, longitude, Float.parseFloat(fields[7]), fields[0], 0));
                        }
                    } catch (NumberFormatException e) {
                        // a line with a non-numeric field is skipped
                    }
                }
            }
        } catch (IOException e) {
            // A read error leaves the placeholder shown and the list empty, so the speed stays 0.
            return;
        }
        if (locationList.isEmpty()) {
            return;
        }
        mapDefaultBgLL.setVisibility(View.GONE);
        // All points go through one start, update and stop sequence; the track option then reports
        // back through onDrawComplete.
        trackOption.startRealTimeTrackDraw();
        for (Location location : locationList) {
            trackOption.updateRealTimeTrackDraw(location);
        }
        trackOption.stopRealTimeTrackDraw();
    }

    @Override
    public void onDrawComplete() {
        // Zooms the camera to fit every parsed point once the track is drawn.
        mapView.zoomByLocationList(locationList, new OnCameraUpdateListener() {
            @Override
            public void onCameraChangeFinish() {
            }
        });
    }

    private void showSpeed() {
        // Stored unit 0 means km/h and any other value means mph; the same "speed_uint" key is
        // toggled by switchSpeedUnit.
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            speedTv.setText(String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour));
        } else {
            // Converts with a 0.62 factor, e.g. 100 km/h shows 62.00. String.format uses the
            // default locale, so the decimal separator may be a comma.
            speedTv.setText(String.format("%.2f", (float) (mSpeed * 0.62)) + " " + getString(R.string.mile_hour));
        }
    }

    @OnClick(R.id.tv_speed)
    public void switchSpeedUnit() {
        // Flips the stored unit between 0 and 1; it is kept in preferences, so the choice outlives
        // this screen.
        SpUtils.putInt("speed_uint", SpUtils.getInt("speed_uint", 0) == 0 ? 1 : 0);
        showSpeed();
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @Override
    public void mapSettingCompleted() {
        trackOption = new GoogleTrackOption(((GoogleMapView) mapView).getMap(), this);
        // The earlier loadTrack could not draw without a track option, so the current video's
        // track is loaded again now.
        loadTrack(pathList[position]);
    }

    @Override
    public void mapSettingError() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Playback stops while the screen is not visible; nothing resumes it in onResume.
        playerVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Removes the speed runnable before the player is stopped, so run never queries a stopped
        // player.
        handler.removeCallbacksAndMessages(null);
        playerVideoView.stopPlayback();
        mapView.onDestroy();
        super.onDestroy();
    }
}
