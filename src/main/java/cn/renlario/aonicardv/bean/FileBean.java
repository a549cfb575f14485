package cn.renlario.aonicardv.bean;

/**
 * A media file, on the recorder (path relative to its file server) or on the phone. Base of
 * PhotoBean and VideoBean. Beans order newest first by fileCreateTime ("yyyy-MM-dd HH:mm:ss"),
 * so equal dates ("yyyy-MM-dd") end up next to each other.
 */
public class FileBean {
    private String name;
    private String path;
    private String resolution;
    private String date;
    private String fileCreateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    /**
     * Newest first; a missing time sorts last.
     */
    protected int compareByTime(FileBean other) {
        String lhs = fileCreateTime == null ? "" : fileCreateTime;
        String rhs = other.fileCreateTime == null ? "" : other.fileCreateTime;
        return rhs.compareTo(lhs);
    }

    @Override
    public String toString() {
        return "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", resolution='" + resolution + '\'' +
                ", date='" + date + '\'' +
                ", fileCreateTime='" + fileCreateTime + '\'';
    }
}
