/*
 * Shared base for track drawing: it keeps a draw state, the previous GPS point and a completion
 * callback for subclasses, and gives them helpers that read GPS text files and check whether a
 * video has usable track data. Three sources are checked: a daily file under TRACK_INFO_DIR
 * searched by video name, a map cache file located through CacheManager, and a GPS file tied to a
 * download located through DownLoadManager. The two file checks scan comma lines for a non-zero
 * coordinate, while getAngle and getSlope turn two points into a heading. Real-time drawing does
 * nothing here unless a subclass overrides it.
 */
package cn.renlario.aonicardv.module.map.track;

import android.content.Context;
import android.os.Handler;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 定义一些第三方实现地图绘轨迹的通用属性和方法，给子类使用
 */

public abstract class BaseTrackOption implements TrackOption{

    /** 绘轨迹时初始化状态 */
    public static  final int STATE_IDLE = 0;
    /** 跑轨迹时 */
    public static  final int STATE_TRACK_START = 1;
    /** 轨迹绘制完成 */
    public static  final int STATE_TRACK_END = 2;

    /**
     * Meant to hold one of the STATE_ constants; nothing in this class sets it.
     */
    protected int mTrackState;
    protected Handler handler = new Handler();
    /** 上一个点GPS信息 */
    protected Location lastLocation;
    protected Context mContext;
    protected OnTrackCallBack mOnTrackCallBack;

    public BaseTrackOption(){
        // Uses the application context, so subclasses may keep it without holding on to an
        // Activity.
        mContext = MyApplication.getInstance();
    }

    protected List<String> readGpsInfoFromLocal(Date date) throws IOException {
        LogUtil.e("llcTest0203","readGpsInfoFromLocal");
        // One file per day: the name is the date formatted by DateUtils with a .txt suffix.
        return  FileUtils.readFileToList( TrackSaveManager.TRACK_INFO_DIR + "/" + DateUtils.getDate(date,true,true,false,false,0,true) + ".txt");
    }

    protected List<String> readGpsInfoFromLocalMap(String localpath) throws IOException {
        List<String> list =  FileUtils.readFileToList(localpath);
        // The buffer only feeds the log line; the list is returned as read.
        StringBuffer buffer = new StringBuffer();
        for(int i=0;i<list.size();i++){
            buffer.append("\n"+list.get(i));
        }
        LogUtil.e("llcTest0203","readGpsInfoFromLocalMap:"+buffer.toString());
        return  list;
    }

    public boolean fileIsExists(String strFile) {
        boolean flag = false;
        // Returns true only when File.exists() does; any exception, such as a SecurityException,
        // gives false.
        try {
            File f = new File(strFile);
            if(f.exists()) {
                flag = true;
            } else {
                return flag;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean isExistCacheMapFile(int type,String remotePath){
        try {
            String localpath = CacheManager.getMapCachePathByRemotePath(type,remotePath);
            boolean isexist = fileIsExists(localpath);
            if(isexist){
                List<String> list =  readGpsInfoFromLocalMap(localpath);
                LogUtil.e("Robin0108","------20191022--------list:"+list.size());
                if(list!=null&&!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        String locationInfo = list.get(i);
                        // Spaces are stripped before splitting, so a line only counts when it has
                        // exactly 11 comma fields; fields 3 and 5 are parsed as log and lat, and
                        // the first such line where they are not both zero returns true, e.g. log
                        // 0 and lat 0 is passed over while log 0 and lat 22.5 returns true.
                        String[] locationInfoArr = locationInfo.replace(" ","").split(",");
                        if(locationInfoArr.length== 11){
                            for (int j=0;j<locationInfoArr.length;j++){
                                LogUtil.e("Robin0108","------20191022--------list4:"+locationInfoArr[3]);
                                LogUtil.e("Robin0108","------20191022--------list6:"+locationInfoArr[5]);
                                double log = Double.parseDouble(locationInfoArr[3]);
                                double lat = Double.parseDouble(locationInfoArr[5]);
                                LogUtil.e("Robin0108","------20191022--------log:"+log);
                                LogUtil.e("Robin0108","------20191022--------lat:"+lat);
                                if(!(log ==0&&lat==0)){
                                    LogUtil.e("Robin0108","------20191022--------return true:");
                                    return true;
                                }

                            }

                        }
                    }
                }
            }
        }catch (Exception e){
            // A field that fails to parse, or a read error, ends the scan and yields false even if
            // a later line holds a real coordinate.
            e.printStackTrace();
        }


        return false;
    }

    public boolean isExistMapFile(String remotePath){
        try {
            // Same scan as isExistCacheMapFile, but the file is the GPS path DownLoadManager
            // derives from the download path.
            String gpspath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(remotePath);
            boolean isexist= fileIsExists(gpspath);
            if(isexist){
                List<String> list =  readGpsInfoFromLocalMap(gpspath);
                 LogUtil.e("Robin0108","------20191022-----isExistMapFile---list:"+list.size());
                if(list!=null&&!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        String locationInfo = list.get(i);
                        String[] locationInfoArr = locationInfo.replace(" ","").split(",");
                        if(locationInfoArr.length== 11){
                                for (int j=0;j<locationInfoArr.length;j++){
                                LogUtil.e("Robin0108","------20191022---isExistMapFile-----list4:"+locationInfoArr[3]);
                                LogUtil.e("Robin0108","------20191022---isExistMapFile-----list6:"+locationInfoArr[5]);
                                double log = Double.parseDouble(locationInfoArr[3]);
                                double lat = Double.parseDouble(locationInfoArr[5]);
                                LogUtil.e("Robin0108","------20191022----isExistMapFile----log:"+log);
                                LogUtil.e("Robin0108","------20191022----isExistMapFile----lat:"+lat);
                                if(!(log ==0&&lat==0)){
                                    LogUtil.e("Robin0108","------20191022---isExistMapFile-----return true:");
                                    return true;
                                }

                            }

                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return false;
    }

    /**
     * 根据文件名判断是否存在轨迹记录信息
     * 思路：先从本地获取该文件名对应日期的所有 gps信息,再判断是否存在包含这个文件名的gps记录
     * @param fileName 视频文件名
     */
    public boolean isExitTrackRecord(String fileName){

        try{
            // The video name must carry a date DateUtils can parse; otherwise no file is read.
            Date date = DateUtils.getDate(fileName,true,true,true,true,0);

            if(date == null){
                return false;
            }

            List<String> list = readGpsInfoFromLocal (date);

            if(list!=null){

                for(int i=0;i<list.size();i++){

                    String info = list.get(i);
                    // A plain substring test, so any line containing the name anywhere matches.
                    if(info.contains(fileName)){
                        return true;
                    }

                }

            }

        }catch (IOException e){
            // Only IOException is caught here; other runtime errors from parsing or reading reach
            // the caller.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 计算两点连线的方向角度
     */
    protected double getAngle(Location startLocation, Location endLocation) {

        // Latitude acts as y and longitude as x, so 0 means toward rising latitude; equal
        // longitudes give 0 when latitude rises and 180 otherwise, including when both points are
        // the same.
        double slope = getSlope(startLocation, endLocation);
        if (slope == Double.MAX_VALUE) {
            if (endLocation.getLatitude() > startLocation.getLatitude()) {
                return 0;
            }
            return 180;
        }
        float deltAngle = 0;
        // When longitude decreases, 180 is added to move atan's (-90, 90) range into the western
        // half.
        if (endLocation.getLongitude() - startLocation.getLongitude() < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        // Converts radians to degrees and shifts by -90, e.g. +1 lat and +1 lon gives slope 1,
        // atan 45, result -45; +1 lat and -1 lon gives slope -1, so -45 + 180 - 90 = 45.
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 根据两点计算斜率，经度相同时返回 Double.MAX_VALUE
     */
    private double getSlope(Location startLocation, Location endLocation) {
        // The MAX_VALUE marker stands for a vertical line and avoids dividing by zero.
        if (endLocation.getLongitude() == startLocation.getLongitude()) {
            return Double.MAX_VALUE;
        }
        // Example: latitude rises 2 while longitude rises 1, giving slope 2.
        double slope = ((endLocation.getLatitude() - startLocation.getLatitude()) / (endLocation.getLongitude() - startLocation.getLongitude()));
        return slope;
    }


    /**
     * Empty here; subclasses that draw in real time override these two.
     */
    @Override
    public void startRealTimeTrackDraw() {

    }

    @Override
    public void stopRealTimeTrackDraw() {

    }
    /**
     * 在路线绘制完成后利用回调接口实现其他操作
     */
    public interface OnTrackCallBack{
        /**
         * mOnTrackCallBack holds this listener; this class never calls it.
         */
        public void onDrawComplete();
    }

}
