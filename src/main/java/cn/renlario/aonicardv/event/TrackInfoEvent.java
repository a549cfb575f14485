package cn.renlario.aonicardv.event;

import cn.renlario.aonicardv.bean.TrackInfoBean;

/**
 * The trip just saved, posted sticky for the track detail screen.
 */
public class TrackInfoEvent {
    public TrackInfoBean trackInfoBean;

    public TrackInfoEvent(TrackInfoBean trackInfoBean) {
        this.trackInfoBean = trackInfoBean;
    }
}
