/*
 * Adds a length to FileBean and sorts by the shared creation-time rule, so Collections.sort on a
 * list of videos puts the newest first.
 */
package cn.renlario.aonicardv.bean;

/**
 * A video file with its duration in milliseconds.
 */
public class VideoBean extends FileBean implements Comparable<VideoBean> {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int compareTo(VideoBean o) {
        return compareByTime(o);
    }

    @Override
    public String toString() {
        return "VideoBean{" + super.toString() +
                ", duration=" + duration +
                '}';
    }
}
