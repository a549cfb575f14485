package cn.renlario.aonicardv.event;

/**
 * Show the offline map screen's download manager page.
 */
public class SwitchOfflineMapDownloadManagerEvent {
}
