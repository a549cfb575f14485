// Stand-in for the AMap offline-map SDK (not served by any registry): a province and its cities;
// its size, progress and state follow from its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;
import java.util.Arrays;

public class OfflineMapProvince {
    private final String provinceName;
    private final String provinceCode;
    private final String pinyin;
    private final ArrayList<OfflineMapCity> cities;

    OfflineMapProvince(String provinceName, String provinceCode, String pinyin, OfflineMapCity... cities) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.pinyin = pinyin;
        this.cities = new ArrayList<>(Arrays.asList(cities));
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cities;
    }

    public long getSize() {
        long size = 0;
        for (OfflineMapCity city : cities) {
            size += city.getSize();
        }
        return size;
    }

    /** The share of the province's bytes that are downloaded, 0 to 100. */
    public int getcompleteCode() {
        long done = 0;
        for (OfflineMapCity city : cities) {
            done += city.getSize() * city.completeCode / 100;
        }
        return (int) (done * 100 / Math.max(1, getSize()));
    }

    /** The cities' common state; a mix counts as loading while one is queued, else as not downloaded. */
    public int getState() {
        int state = cities.get(0).state;
        for (OfflineMapCity city : cities) {
            if (city.state != state) {
                for (OfflineMapCity c : cities) {
                    if (c.state == OfflineMapStatus.WAITING || c.state == OfflineMapStatus.LOADING) {
                        return OfflineMapStatus.LOADING;
                    }
                }
                return OfflineMapStatus.CHECKUPDATES;
            }
        }
        return state;
    }
}
