package cn.renlario.aonicardv.event;

/**
 * The main screen is going away: map views must release themselves.
 */
public class DestroyMapEvent {
}
