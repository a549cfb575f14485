package cn.renlario.aonicardv.event;

/**
 * Album edit mode on or off.
 */
public class EditEvent {
    public boolean isEdit;

    public EditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
