/*
 * Holds one city's offline map entry. State, size and progress can change through setters as a
 * download moves on, while name, code and pinyin are fixed when the object is made.
 */
package cn.renlario.aonicardv.module.map.download;

/**
 * 离线地图城市信息
 */
public class OfflineMapCityInfo {
    private int state;
    private long size;
    /** 下载进度 0-100 */
    private int progress;
    private String city;
    /**
     * The value the provider's download and update calls take to name this city; the offline map
     * page stores it for each city row.
     */
    private String code;
    private String pinyin;

    /**
     * The completeCode argument becomes progress.
     */
    public OfflineMapCityInfo(int state, long size, int completeCode, String city, String code, String pinyin) {
        this.state = state;
        this.size = size;
        this.progress = completeCode;
        this.city = city;
        this.code = code;
        this.pinyin = pinyin;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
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
}
