/*
 * Pairs an integer log level with a message string; both fields stay mutable through setters, and
 * toString prints them together.
 */
package cn.renlario.aonicardv.bean;

public class RtspLogBean {
    /**
     * Stored as a plain int with no range check in this class.
     */
    private int logLevel;
    private String logStr;

    public RtspLogBean(int logLevel, String logStr) {
        this.logLevel = logLevel;
        this.logStr = logStr;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogStr() {
        return logStr;
    }

    public void setLogStr(String logStr) {
        this.logStr = logStr;
    }

    @Override
    public String toString() {
        return "RtspLogBean{" +
                "logLevel=" + logLevel +
                ", logStr='" + logStr + '\'' +
                '}';
    }
}
