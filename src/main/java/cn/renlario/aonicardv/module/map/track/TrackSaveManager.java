/*
 * Records the device's location in the background and stores trip data. Once a LocationClient is
 * set, startTrackRecord registers this object as a listener, and each location callback appends a
 * line of time, latitude, longitude and speed to a per-day text file. Separately, two static
 * helpers write a TrackInfoBean as JSON into an image's EXIF user comment and read it back. Both
 * helpers use the same Gson instance, so the special float values written are also accepted on
 * reading.
 */
package cn.renlario.aonicardv.module.map.track;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.module.map.location.LocationClient;
import cn.renlario.aonicardv.module.map.location.OnLocationListener;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.sephiroth.android.library.exif2.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 后台轨迹记录：启动定位，把每个定位点按天追加到 TRACK_INFO_DIR/yyyy-MM-dd.txt
 * （BaseTrackOption 读取），轨迹截图的信息存在图片的 EXIF 里
 */
public class TrackSaveManager implements OnLocationListener {

    /**
     * Both directories sit under the app's SD path and are computed once, when the class loads.
     */
    public static final String TRACK_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/track_info";
    public static final String TRACK_IMAGE_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/track_image";

    /** A trip shorter than a second has an infinite average speed, which is kept as such. */
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    private static TrackSaveManager instance;
    private LocationClient locationClient;

    private TrackSaveManager() {
    }

    /**
     * Created lazily; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized TrackSaveManager getInstance() {
        if (instance == null) {
            instance = new TrackSaveManager();
        }
        return instance;
    }

    public void setLocationClient(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    /**
     * 配置并开始定位，之后每个定位点都记到当天的轨迹文件里；重复调用不会重复记录
     */
    public void startTrackRecord() {
        // Without a client nothing starts, so setLocationClient must be called first.
        if (locationClient == null) {
            return;
        }
        locationClient.locationSetting();
        locationClient.addLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        // One timestamp serves both the line and the file name, so a point is never written into a
        // file for a different day than its own time.
        Date now = new Date();
        // 一行一个点：时间,纬度,经度,速度(km/h)
        String line = DateUtils.getDate(now, true, true, true, true, 0, true) + "," + location.getLatitude()
                + "," + location.getLongitude() + "," + location.getSpeed() + "\n";
        try {
            // Called on every point so the directory is recreated if it was removed between
            // points; mkdirs does nothing when it already exists.
            new File(TRACK_INFO_DIR).mkdirs();
            FileUtils.writeFile(TRACK_INFO_DIR + "/" + DateUtils.getDate(now, true, true, false, false, 0, true) + ".txt", line, true);
        } catch (IOException e) {
            // A failed write loses only that point; later callbacks still try to write.
            LogUtil.e("TrackSaveManager", "save location error:" + e.toString());
        }
    }

    /**
     * 把轨迹信息以 JSON 写进轨迹截图的 EXIF UserComment
     */
    public static void saveTrackInfoToImage(String imagePath, TrackInfoBean trackInfoBean) {
        CacheManager.saveMediaInfoToExif(GSON.toJson(trackInfoBean), imagePath);
    }

    /**
     * 读出 saveTrackInfoToImage 存的轨迹信息，读不到时返回 null
     */
    public static TrackInfoBean getTrackInfoFromImage(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface();
            exif.readExif(imagePath, ExifInterface.Options.OPTION_ALL);
            // Any exception, such as an unreadable file or malformed JSON in the tag, falls to the
            // catch and gives null.
            return GSON.fromJson(exif.getTagStringValue(ExifInterface.TAG_USER_COMMENT), TrackInfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
