package cn.renlario.aonicardv.event;

/**
 * The signed-in user's profile changed; the drawer shows it again.
 */
public class UserInfoEvent {
}
