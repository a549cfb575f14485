/*
 * Records a live track on any map: each accepted Location is turned into the map's own point type
 * P and appended to two parallel lists. The running distance then grows by the map-measured metres
 * from the previous point, and the subclass redraws the whole polyline. Calls are expected in the
 * order start, updates, stop. Start clears any earlier track, stop keeps the points and distance,
 * and clear resets everything, including the line on the map. The inherited state field gates
 * which updates count, and the inherited last location marks whether a previous point exists.
 */
package cn.renlario.aonicardv.module.map.track;

import cn.renlario.aonicardv.bean.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图实时轨迹的共用部分：记录状态、定位点、累计距离；P 是地图自己的坐标点，折线由子类画
 */
public abstract class RealTimeTrackOption<P> extends BaseTrackOption {

    /**
     * Kept index-aligned with points: entry i of each list comes from the same update.
     */
    private List<Location> locationList = new ArrayList<>();
    private List<P> points = new ArrayList<>();
    /** 单位 km */
    private float trackDistance;

    /**
     * Starts idle, so updates are ignored until startRealTimeTrackDraw runs.
     */
    protected RealTimeTrackOption(OnTrackCallBack onTrackCallBack) {
        this.mOnTrackCallBack = onTrackCallBack;
        mTrackState = STATE_IDLE;
    }

    /** The map's point of a location. */
    protected abstract P point(Location location);

    /** Metres between two points, as the map measures them. */
    protected abstract float metres(P from, P to);

    /** Draws the points as the track's polyline, adding it on the first call. */
    protected abstract void draw(List<P> points);

    /** Takes the track's polyline off the map. */
    protected abstract void removeLine();

    @Override
    public void startRealTimeTrackDraw() {
        // Clearing sets the state to idle, so the started state has to be set after it, not
        // before.
        clearTrackAndLocation();
        mTrackState = STATE_TRACK_START;
    }

    @Override
    public void stopRealTimeTrackDraw() {
        mTrackState = STATE_TRACK_END;
        if (mOnTrackCallBack != null) {
            mOnTrackCallBack.onDrawComplete();
        }
    }

    @Override
    public void updateRealTimeTrackDraw(Location location) {
        // Updates that arrive before start, after stop, or with a null location are dropped.
        if (mTrackState != STATE_TRACK_START || location == null) {
            return;
        }
        P point = point(location);
        // The first point has no predecessor and adds no distance; a later point 250 m from the
        // last adds 0.25 km. lastLocation is non-null exactly when points is non-empty, so the
        // last-index lookup stays in range.
        if (lastLocation != null) {
            trackDistance += metres(points.get(points.size() - 1), point) / 1000f;
        }
        lastLocation = location;
        locationList.add(location);
        points.add(point);
        draw(points);
    }

    @Override
    public List<Location> getLocationList() {
        return locationList;
    }

    @Override
    public float getTrackDistance() {
        return trackDistance;
    }

    @Override
    public void clearTrackAndLocation() {
        mTrackState = STATE_IDLE;
        removeLine();
        // New lists rather than clear(), so a list already handed out by getLocationList keeps its
        // old contents.
        locationList = new ArrayList<>();
        points = new ArrayList<>();
        lastLocation = null;
        trackDistance = 0;
    }
}
