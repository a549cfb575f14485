/*
 * Holds one province's offline map entry together with its cities. State, size and progress can
 * change through setters; the other fields are fixed when the object is made.
 */
package cn.renlario.aonicardv.module.map.download;

import java.util.List;

/**
 * 离线地图省份信息，只有一个城市的省份城市列表为空
 */
public class OfflineMapProvinceInfo {
    private int state;
    private long size;
    /** 下载进度 0-100 */
    private int progress;
    private String province;
    /**
     * The offline map page does not use this code; it downloads a province by its name instead.
     */
    private String provinceCode;
    private String pinyin;
    /**
     * The offline map page lists these cities under the province's row. When the list is empty,
     * only the province row appears.
     */
    private List<OfflineMapCityInfo> mapCityInfoList;

    /**
     * The completeCode argument becomes progress, as in the city class.
     */
    public OfflineMapProvinceInfo(int state, long size, int completeCode, String province, String provinceCode,
                                  String pinyin, List<OfflineMapCityInfo> mapCityInfoList) {
        this.state = state;
        this.size = size;
        this.progress = completeCode;
        this.province = province;
        this.provinceCode = provinceCode;
        this.pinyin = pinyin;
        this.mapCityInfoList = mapCityInfoList;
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

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<OfflineMapCityInfo> getMapCityInfoList() {
        return mapCityInfoList;
    }
}
