package cn.renlario.aonicardv.httpserver.api.bean;

/**
 * The OTA config.json, the same payload as cn.renlario.aonicardv.bean.FirmwareBean, which holds
 * its fields.
 */
public class FirmwareBean extends cn.renlario.aonicardv.bean.FirmwareBean {
}
