// Stand-in for the AMap offline-map SDK (not served by any registry): one city's map and its
// download state.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private final String city;
    private final String code;
    private final String pinyin;
    private final long size;
    int state = OfflineMapStatus.CHECKUPDATES;
    int completeCode;

    OfflineMapCity(String city, String code, String pinyin, long size) {
        this.city = city;
        this.code = code;
        this.pinyin = pinyin;
        this.size = size;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public int getcompleteCode() {
        return completeCode;
    }
}
