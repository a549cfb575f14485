/*
 * Contract for recording and drawing a live track: start it, feed it locations, stop it, then read
 * the points and the total distance or clear them.
 */
package cn.renlario.aonicardv.module.map.track;

import cn.renlario.aonicardv.bean.Location;

import java.util.List;

/**
 * 实时轨迹的记录与绘制
 */
public interface TrackOption {

    /** 开始记录并绘制实时轨迹 */
    void startRealTimeTrackDraw();

    /** 停止记录，保留已记录的点和距离 */
    void stopRealTimeTrackDraw();

    /** 新的定位点，只在记录中时加入轨迹 */
    void updateRealTimeTrackDraw(Location location);

    List<Location> getLocationList();

    /** 轨迹总长度，单位 km */
    float getTrackDistance();

    void clearTrackAndLocation();
}
