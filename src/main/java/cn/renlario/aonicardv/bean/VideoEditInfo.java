package cn.renlario.aonicardv.bean;

/**
 * A frame taken from a video: the saved image and its time in the video (ms).
 */
public class VideoEditInfo {
    public String path;
    public long time;
}
