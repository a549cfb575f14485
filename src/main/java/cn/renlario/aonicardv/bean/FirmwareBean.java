/*
 * Carries one model's firmware description as read-only values: the class has getters only, so its
 * fields are filled by a deserializer that writes them by JSON key, and the api package's
 * FirmwareBean subclass reuses them unchanged.
 */
package cn.renlario.aonicardv.bean;

/**
 * The OTA config.json of one recorder model: {model, build_time, firmware_name, firmware_md5,
 * upgrade_log, version}. Field names are the JSON keys.
 */
public class FirmwareBean extends ResponseResultBean {
    private String model;
    private String build_time;
    private String firmware_name;
    /**
     * Kept as the text the config gives; the class does not compute or check it.
     */
    private String firmware_md5;
    private String upgrade_log;
    private String version;

    public String getModel() {
        return model;
    }

    public String getBuild_time() {
        return build_time;
    }

    public String getFirmware_name() {
        return firmware_name;
    }

    public String getFirmware_md5() {
        return firmware_md5;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Lists every field for logging; a missing field prints as 'null' inside its quotes, e.g.
        // version='null'.
        return "FirmwareBean{" +
                "model='" + model + '\'' +
                ", build_time='" + build_time + '\'' +
                ", firmware_name='" + firmware_name + '\'' +
                ", firmware_md5='" + firmware_md5 + '\'' +
                ", upgrade_log='" + upgrade_log + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
