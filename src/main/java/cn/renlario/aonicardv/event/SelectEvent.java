package cn.renlario.aonicardv.event;

/**
 * One album item was checked or unchecked by the user; total is the number of items listed.
 */
public class SelectEvent {
    public boolean isChecked;
    public int total;

    public SelectEvent(boolean isChecked, int total) {
        this.isChecked = isChecked;
        this.total = total;
    }
}
