package cn.renlario.aonicardv.bean;

/**
 * A photo, local or on the recorder, with its state in the album lists.
 */
public class PhotoBean extends FileBean implements Comparable<PhotoBean> {
    private boolean check;
    /**
     * True once the thumbnail is in the cache.
     */
    private boolean loadStatus;
    /**
     * 3: already downloaded to the phone.
     */
    private int downloadStatus;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(boolean loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public int compareTo(PhotoBean o) {
        return compareByTime(o);
    }

    @Override
    public String toString() {
        return "PhotoBean{" + super.toString() +
                ", check=" + check +
                ", loadStatus=" + loadStatus +
                ", downloadStatus=" + downloadStatus +
                '}';
    }
}
