// Stand-in for the AMap offline-map SDK (not served by any registry): a small in-memory catalogue
// of provinces and cities whose downloads are simulated on the main looper. One queued city at a
// time advances 10 % every 200 ms to SUCCESS, reporting each step; pause, remove and the update
// check report through the same listener. Nothing is fetched and nothing outlives the manager.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int state, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }

    private static final int STEP_PERCENT = 10;
    private static final long STEP_MILLIS = 200;

    private final ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
    private final LinkedList<OfflineMapCity> queue = new LinkedList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OfflineMapDownloadListener listener;
    private final Runnable step = this::step;

    /**
     * The context is not used here, and the catalogue is a fixed list built in code; the SDK's
     * manager gets its province and city list from its own map data rather than from code.
     */
    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        provinces.add(new OfflineMapProvince("全国概要图", "000000", "quanguogaiyaotu",
                new OfflineMapCity("全国概要图", "000", "quanguogaiyaotu", 8_600_000L)));
        provinces.add(single("北京市", "110000", "010", "beijing", 61_000_000L));
        provinces.add(single("上海市", "310000", "021", "shanghai", 54_000_000L));
        provinces.add(single("天津市", "120000", "022", "tianjin", 33_000_000L));
        provinces.add(single("重庆市", "500000", "023", "chongqing", 47_000_000L));
        provinces.add(new OfflineMapProvince("广东省", "440000", "guangdong",
                new OfflineMapCity("广州市", "020", "guangzhou", 52_000_000L),
                new OfflineMapCity("深圳市", "0755", "shenzhen", 41_000_000L)));
        provinces.add(new OfflineMapProvince("浙江省", "330000", "zhejiang",
                new OfflineMapCity("杭州市", "0571", "hangzhou", 44_000_000L),
                new OfflineMapCity("宁波市", "0574", "ningbo", 29_000_000L)));
    }

    private static OfflineMapProvince single(String name, String provinceCode, String code, String pinyin, long size) {
        return new OfflineMapProvince(name, provinceCode, pinyin, new OfflineMapCity(name, code, pinyin, size));
    }

    /** The catalogue is in memory, so it is verified at once; the listener hears so on the main looper. */
    public void setOnOfflineLoadedListener(final OfflineLoadedListener loadedListener) {
        main.post(loadedListener::onVerifyComplete);
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return provinces;
    }

    public List<OfflineMapCity> getDownloadingCityList() {
        List<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.state == OfflineMapStatus.WAITING || city.state == OfflineMapStatus.LOADING
                        || city.state == OfflineMapStatus.PAUSE) {
                    list.add(city);
                }
            }
        }
        return list;
    }

    public List<OfflineMapCity> getDownloadOfflineMapCityList() {
        List<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.state == OfflineMapStatus.SUCCESS) {
                    list.add(city);
                }
            }
        }
        return list;
    }

    public void downloadByCityCode(String code) throws AMapException {
        enqueue(cityByCode(code));
    }

    public void downloadByProvinceName(String name) throws AMapException {
        for (OfflineMapProvince province : provinces) {
            if (province.getProvinceName().equals(name)) {
                for (OfflineMapCity city : province.getCityList()) {
                    enqueue(city);
                }
                return;
            }
        }
        throw new AMapException("no offline map for province " + name);
    }

    /** The catalogue holds one version of each map, so a check never finds a newer one. */
    public void updateOfflineCityByCode(String code) throws AMapException {
        listener.onCheckUpdate(false, cityByCode(code).getCity());
    }

    public void pause() {
        main.removeCallbacks(step);
        while (!queue.isEmpty()) {
            OfflineMapCity city = queue.poll();
            city.state = OfflineMapStatus.PAUSE;
            listener.onDownload(city.state, city.completeCode, city.getCity());
        }
    }

    /** Removes a city's map, or every city map of a province, by name. */
    public void remove(String name) {
        boolean found = false;
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (province.getProvinceName().equals(name) || city.getCity().equals(name)) {
                    found = true;
                    queue.remove(city);
                    city.state = OfflineMapStatus.CHECKUPDATES;
                    city.completeCode = 0;
                }
            }
        }
        main.removeCallbacks(step);
        if (!queue.isEmpty()) {
            main.postDelayed(step, STEP_MILLIS);
        }
        listener.onRemove(found, name, found ? "" : "no offline map named " + name);
    }

    public void destroy() {
        main.removeCallbacks(step);
        for (OfflineMapCity city : queue) {
            city.state = OfflineMapStatus.PAUSE;
        }
        queue.clear();
    }

    private OfflineMapCity cityByCode(String code) throws AMapException {
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getCode().equals(code)) {
                    return city;
                }
            }
        }
        throw new AMapException("no offline map for city code " + code);
    }

    private void enqueue(OfflineMapCity city) {
        if (city.state == OfflineMapStatus.SUCCESS || queue.contains(city)) {
            return;
        }
        city.state = OfflineMapStatus.WAITING;
        queue.add(city);
        listener.onDownload(city.state, city.completeCode, city.getCity());
        if (queue.size() == 1) {
            main.postDelayed(step, STEP_MILLIS);
        }
    }

    private void step() {
        OfflineMapCity city = queue.peek();
        if (city == null) {
            return;
        }
        city.completeCode = Math.min(100, city.completeCode + STEP_PERCENT);
        if (city.completeCode < 100) {
            city.state = OfflineMapStatus.LOADING;
        } else {
            city.state = OfflineMapStatus.SUCCESS;
            queue.poll();
        }
        listener.onDownload(city.state, city.completeCode, city.getCity());
        if (!queue.isEmpty()) {
            main.postDelayed(step, STEP_MILLIS);
        }
    }
}
