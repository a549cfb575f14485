/*
 * Adapts the AMap offline map manager to the app's own provider interface. init creates an
 * OfflineMapManager that reports back to this object. Once the manager calls onVerifyComplete,
 * initData copies its provinces and cities into OfflineMapProvinceInfo and OfflineMapCityInfo
 * objects and the loaded listener is told the data is ready, so the list getters need that
 * callback to have run first. Download progress arrives in onDownload: getState converts the SDK
 * state, the result is written into the cached objects and then passed to the download listener.
 * Download, pause, delete and update requests go straight to the manager and do nothing while it
 * is null.
 */
package cn.renlario.aonicardv.module.map.download;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图离线下载相关实现类
 */

public class GaodeMapDataImpl implements OfflineMapManager.OfflineMapDownloadListener,
        OfflineMapManager.OfflineLoadedListener, OfflineMapDataProvider {

    /**
     * Null until init succeeds; every method that delegates to it checks for null first.
     */
    private OfflineMapManager offlineMapManager;
    /**
     * Set once in the constructor and notified from onVerifyComplete after the cached lists are
     * built.
     */
    private OfflineMapLoadedListener offlineMapLoadedListener;
    /**
     * May stay null; onCheckUpdate and onRemove events are then dropped, and onDownload still
     * updates the cached objects.
     */
    private OfflineMapDownloadListener offlineMapDownloadListener;
    /*存放地图数据信息*/
    private List<OfflineMapCityInfo> offlineMapDownloadedCityList,offlineMapDownloadingCityList;
    /**
     * Built by initData in the same order as provinces, so index i of both lists refers to the
     * same province; updateDownloadInfo relies on that alignment to read fresh sizes.
     */
    private List<OfflineMapProvinceInfo> offlineMapProvinceList;
    /*高德地图自己定义的专门存储*/
    private ArrayList<OfflineMapProvince> provinces;

    public GaodeMapDataImpl(OfflineMapLoadedListener offlineMapLoadedListener){
        this.offlineMapLoadedListener = offlineMapLoadedListener;
    }

    /**
     * 组装我们自己需要的集合
     */
    private void initData(){
        // All three lists are replaced on each call, so objects handed out earlier are no longer
        // touched by updateDownloadInfo.
        offlineMapProvinceList = new ArrayList<OfflineMapProvinceInfo>();
        offlineMapDownloadingCityList = new ArrayList<OfflineMapCityInfo>();
        offlineMapDownloadedCityList = new ArrayList<OfflineMapCityInfo>();
        if(offlineMapManager != null) {
            provinces = offlineMapManager.getOfflineMapProvinceList();
            for (OfflineMapProvince info : provinces) {
                ArrayList<OfflineMapCity> cities = info.getCityList();
                List<OfflineMapCityInfo> mapCityInfoList = new ArrayList<>();
                // The province object keeps a reference to mapCityInfoList, which is filled after
                // construction, so the cities added below appear in it.
                OfflineMapProvinceInfo provinceInfo = new OfflineMapProvinceInfo(getState(info.getState()), info.getSize(),
                        info.getcompleteCode(),info.getProvinceName(), info.getProvinceCode(),
                        info.getPinyin() + "shi", mapCityInfoList);
                // Cities are copied only when a province has more than one; a province with a
                // single city keeps an empty city list and is matched by its province name alone.
                if(cities.size()>1){
                    for (OfflineMapCity city : cities) {
                        mapCityInfoList.add(new OfflineMapCityInfo(getState(city.getState()),
                                city.getSize(), city.getcompleteCode(), city.getCity(), city.getCode(), city.getPinyin() + "shi"));
                    }
                }
                offlineMapProvinceList.add(provinceInfo);
            }
        }
    }

    @Override
    public List<OfflineMapProvinceInfo> getProvinceList() {
        // Five null placeholders reserve the first slots. The five named entries are set into
        // slots 0 to 4, and every other province is appended after them in manager order. With 30
        // entries including all five named ones the result has 30 elements; if one named entry is
        // absent, its slot stays null.
        List<OfflineMapProvinceInfo> list = new ArrayList<>();
        //先自己占坑
        for(int i=0;i<5;i++){
            list.add(null);
        }
        for(OfflineMapProvinceInfo  info: offlineMapProvinceList){
            if("全国概要图".equals(info.getProvince())){
                list.set(0,info);
            }else if("北京市".equals(info.getProvince())){
                list.set(1,info);
            }else if("上海市".equals(info.getProvince())){
                list.set(2,info);
            }else if("天津市".equals(info.getProvince())){
                list.set(3,info);
            }else if("重庆市".equals(info.getProvince())){
                list.set(4,info);
            }else{
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public List<OfflineMapProvinceInfo> getHotCityList() {
        // Four fixed slots for the four named entries; every other province is ignored. A name
        // that is not found leaves null in its slot, so the result always has exactly four
        // elements.
        List<OfflineMapProvinceInfo> list = new ArrayList<>();
        for(int i=0;i<4;i++){
            list.add(null);
        }
        for(OfflineMapProvinceInfo info:offlineMapProvinceList){
            if("北京市".equals(info.getProvince())){
                list.set(0,info);
            }else if("上海市".equals(info.getProvince())){
                list.set(1,info);
            }else if("天津市".equals(info.getProvince())){
                list.set(2,info);
            }else if("重庆市".equals(info.getProvince())){
                list.set(3,info);
            }
        }
        return list;
    }

    @Override
    public List<OfflineMapCityInfo> getDownloadingCityList() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes as well; between refreshes, updateDownloadInfo edits its entries by city name.
        offlineMapDownloadingCityList.clear();
        if(offlineMapManager!=null){
            List<OfflineMapCity> downloadingCityList = offlineMapManager.getDownloadingCityList();
            for(OfflineMapCity city:downloadingCityList){
                offlineMapDownloadingCityList.add(new OfflineMapCityInfo(getState(city.getState()),
                        city.getSize(),city.getcompleteCode(),city.getCity(),city.getCode(),city.getPinyin()));
            }
        }
        return offlineMapDownloadingCityList;
    }

    @Override
    public List<OfflineMapCityInfo> getDownloadedCityList() {
        // Refilled in place like the downloading list, here from the manager's downloaded cities.
        offlineMapDownloadedCityList.clear();
        if(offlineMapManager!=null){
            List<OfflineMapCity> downloadedCities = offlineMapManager.getDownloadOfflineMapCityList();
            for(OfflineMapCity city:downloadedCities){
                offlineMapDownloadedCityList.add(new OfflineMapCityInfo(getState(city.getState()),city.getSize(),
                        city.getcompleteCode(),city.getCity(),city.getCode(),city.getPinyin()));
            }
        }
        return offlineMapDownloadedCityList;
    }

    @Override
    public void setOfflineMapDownloadListener(OfflineMapDownloadListener offlineMapDownloadListener) {
        this.offlineMapDownloadListener = offlineMapDownloadListener;
    }

    @Override
    public void onDownload(int state, int completeCode, String name) {
        // Converted once, so the cached objects and the listener both receive the app's codes
        // rather than the SDK's.
        int realState = getState(state);
        updateDownloadInfo(realState,completeCode,name);
        if(offlineMapDownloadListener!=null){
            offlineMapDownloadListener.onDownload(realState,completeCode,name);
        }
    }

    /**
     * 更新对应的下载信息,因为list中保存的类型是我们自己的类型,
     * 所以要手动更新下
     * @param state 真实的状态
     * @param completeCode 完成的进度
     * @param name 名字,省的话就是省名,市的话,就是市名
     */
    private void updateDownloadInfo(int state,int completeCode,String name){
        // The name is matched first against province names; a match updates that province and ends
        // the search. Otherwise the province's cities are checked and its state is recomputed from
        // them.
        for(int i=0;i<offlineMapProvinceList.size();i++){
            OfflineMapProvinceInfo info = offlineMapProvinceList.get(i);
            if(info.getProvince().equals(name)){
                info.setState(state);
                // Size is read fresh from the SDK object at the same index, which depends on the
                // two province lists staying aligned.
                info.setSize(provinces.get(i).getSize());
                info.setProgress(completeCode);
                break;
            }else{
                List<OfflineMapCityInfo> cityInfos = info.getMapCityInfoList();
                boolean finished = false;
                boolean hasUnDown = false;
                int cityFlag = 0;
                // Every city in the province is visited even after a match, because the province
                // state is derived from all of them: any city at 0 makes the province 0, and
                // otherwise the province takes cityFlag as built below.
                for(int j=0;j<cityInfos.size();j++){
                    if(cityInfos.get(j).getCity().equals(name)){
                        cityInfos.get(j).setState(state);
                        cityInfos.get(j).setSize(provinces.get(i).getCityList().get(j).getSize());
                        cityInfos.get(j).setProgress(completeCode);
                        finished = true;
                    }
                    if(cityInfos.get(j).getState()==0){
                        hasUnDown = true;
                    }else{
                        // -3, -2, -1, 2 and 6 always overwrite cityFlag. 1, 3, 4 and 5 take effect
                        // only while cityFlag is still 0, 5 or a code not listed. For cities in
                        // states 4 then 1, the flag becomes 4 and stays 4; for 1 then 2, it ends
                        // at 2. State 7 leaves the flag unchanged.
                        switch (cityInfos.get(j).getState()){
                            case -3:
                                cityFlag = -3;
                                break;
                            case -2:
                                cityFlag = -2;
                                break;
                            case -1:
                                cityFlag = -1;
                                break;
                            case 1:
                                if(cityFlag==2||cityFlag==1||cityFlag==-2||cityFlag==6||cityFlag==-3||cityFlag==4||cityFlag==3||cityFlag==-1){

                                }else{
                                    cityFlag = 1;
                                }
                                break;
                            case 2:
                                cityFlag = 2;
                                break;
                            case 3:
                                if(cityFlag==2||cityFlag==1||cityFlag==-2||cityFlag==6||cityFlag==-3||cityFlag==4||cityFlag==3||cityFlag==-1){

                                }else{
                                    cityFlag = 3;
                                }
                                break;
                            case 4:
                                if(cityFlag==2||cityFlag==1||cityFlag==-2||cityFlag==6||cityFlag==-3||cityFlag==4||cityFlag==3||cityFlag==-1){

                                }else{
                                    cityFlag = 4;
                                }
                                break;
                            case 5:
                                if(cityFlag==2||cityFlag==1||cityFlag==-2||cityFlag==6||cityFlag==-3||cityFlag==4||cityFlag==3||cityFlag==-1){

                                }else{
                                    cityFlag = 5;
                                }
                                break;
                            case 6:
                                cityFlag = 6;
                                break;
                        }
                    }
                }
                // The province state is recomputed only when the reported name belonged to one of
                // its cities; the outer loop still goes on through the remaining provinces.
                if(finished){
                    if(hasUnDown){
                        info.setState(0);
                    }else{
                        info.setState(cityFlag);
                    }
                }
            }
        }
        // The downloading and downloaded lists hold separate objects, so they are updated here
        // too, matched by city name; only state and progress change, not size.
        for(int i=0;i<offlineMapDownloadingCityList.size();i++){
            OfflineMapCityInfo info = offlineMapDownloadingCityList.get(i);
            if(info.getCity().equals(name)){
                info.setState(state);
                info.setProgress(completeCode);
                break;
            }
        }
        for(int i=0;i<offlineMapDownloadedCityList.size();i++){
            OfflineMapCityInfo info = offlineMapDownloadedCityList.get(i);
            if(info.getCity().equals(name)){
                info.setState(state);
                info.setProgress(completeCode);
                break;
            }
        }
    }

    @Override
    public void onCheckUpdate(boolean state, String name) {
        if(offlineMapDownloadListener!=null){
            offlineMapDownloadListener.onCheckUpdate(state,name);
        }
    }

    @Override
    public void onRemove(boolean state, String name, String describe) {
        if(offlineMapDownloadListener!=null){
            offlineMapDownloadListener.onRemove(state,name,describe);
        }
    }

    @Override
    public void downloadByProvinceName(String name) {
        try {
            // A null or empty name is skipped; an AMapException from the manager is printed and
            // not passed on.
            if(!TextUtils.isEmpty(name)&&offlineMapManager!=null){
                offlineMapManager.downloadByProvinceName(name);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadByCityCode(String code) {
        try {
            if(offlineMapManager!=null){
                offlineMapManager.downloadByCityCode(code);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause(int state) {
        if(offlineMapManager!=null){
            offlineMapManager.pause();
        }
    }

    @Override
    public void deleteByMapName(String name) {
        if(offlineMapManager!=null){
            offlineMapManager.remove(name);
        }
    }

    @Override
    public void updateByCityCode(String cityCode) {
        try {
            if(offlineMapManager!=null){
                offlineMapManager.updateOfflineCityByCode(cityCode);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        try {
            // The manager reports downloads to this object, and the next call routes the verify
            // callback here too. If the constructor throws, the exception is dropped and the
            // manager stays null.
            offlineMapManager = new OfflineMapManager(context,this);
            offlineMapManager.setOnOfflineLoadedListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void destroy() {
        if(offlineMapManager!=null){
            offlineMapManager.destroy();
        }
    }

    @Override
    public void onVerifyComplete() {
        // The cached lists are built before the loaded listener is told, so it can read them
        // straight away.
        initData();
        if(offlineMapLoadedListener!=null){
            offlineMapLoadedListener.loadDataComplete();
        }
    }

    /**
     * 转换成标准定义的状态码
     */
    private int getState(int state){
        // Maps SDK codes to the app's codes by table. For example, SDK 0 becomes 2 and SDK 6
        // becomes 0, while 3 and 7 keep their values; any code not listed becomes -1.
        int realState;
        switch (state){
            case 0:
                realState = 2;
                break;
            case 1:
                realState = 6;
                break;
            case 2:
                realState = 1;
                break;
            case 3:
                realState = 3;
                break;
            case 4:
                realState = 5;
                break;
            case 5:
                realState = 4;
                break;
            case 6:
                realState = 0;
                break;
            case 7:
                realState = 7;
                break;
            case 101:
                realState = -2;
                break;
            case 1002:
                realState = -3;
                break;
            default:
                realState = -1;
                break;
        }
        return realState;
    }
}
