/*
 * Map-independent switch that turns the live traffic layer on or off.
 */
package cn.renlario.aonicardv.module.map.traffic;

/**
 * 实时路况的开关，由各地图实现
 */
public abstract class BaseRealTimeTrafficOption {

    public abstract void startRealTimeTraffic();

    public abstract void stopRealTimeTraffic();
}
