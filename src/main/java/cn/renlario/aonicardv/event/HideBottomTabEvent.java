package cn.renlario.aonicardv.event;

/**
 * Hide or show the main screen's bottom tab bar.
 */
public class HideBottomTabEvent {
    public boolean isHide;

    public HideBottomTabEvent(boolean isHide) {
        this.isHide = isHide;
    }
}
