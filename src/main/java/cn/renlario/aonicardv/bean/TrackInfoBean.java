/*
 * Holds a finished trip's figures. Every field is set once in the constructor and only read
 * afterwards, and the class is Serializable, so the whole record can be written out and read back
 * with Java serialization.
 */
package cn.renlario.aonicardv.bean;

import java.io.Serializable;

/**
 * Summary of one recorded trip: start time (ms), duration text, distance, average speed per hour
 * and the path of the saved track image.
 */
public class TrackInfoBean implements Serializable {
    private long startTime;
    /**
     * Already formatted text, not a number, so it cannot be summed or compared numerically.
     */
    private String duration;
    private float distance;
    private float avgSpeed;
    /**
     * Only the file path is held here, not the image data.
     */
    private String imagePath;

    public TrackInfoBean(long startTime, String duration, float distance, float avgSpeed, String imagePath) {
        this.startTime = startTime;
        this.duration = duration;
        this.distance = distance;
        this.avgSpeed = avgSpeed;
        this.imagePath = imagePath;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String toString() {
        return "TrackInfoBean{" +
                "startTime=" + startTime +
                ", duration='" + duration + '\'' +
                ", distance=" + distance +
                ", avgSpeed=" + avgSpeed +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
