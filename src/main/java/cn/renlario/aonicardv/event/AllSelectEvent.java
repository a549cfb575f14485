package cn.renlario.aonicardv.event;

/**
 * Select or clear every item of the visible album page.
 */
public class AllSelectEvent {
    public boolean isAllSelect;

    public AllSelectEvent(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }
}
