package cn.renlario.aonicardv.event;

/**
 * Asks for the mobile data network to be requested, for the firmware check and download.
 */
public class RequestMobileNetworkEvent {
}
