package cn.renlario.aonicardv.event;

/**
 * The recorder's settings were read again and the screens that show them must refresh.
 */
public class ScreenDisplayEvent {
}
