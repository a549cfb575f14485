package cn.renlario.aonicardv.bean;

/**
 * One record of the local log file, written as a line of JSON.
 */
public class LocalLogBean {
    /**
     * LogLocalUtil.TYPE_HEAT_BEAR or TYPE_HEAT_RTSP.
     */
    private int type;
    private long time;
    private String timeStr;
    private String tag;
    private String msg;

    public LocalLogBean(int type, long time, String timeStr, String tag, String msg) {
        this.type = type;
        this.time = time;
        this.timeStr = timeStr;
        this.tag = tag;
        this.msg = msg;
    }
}
