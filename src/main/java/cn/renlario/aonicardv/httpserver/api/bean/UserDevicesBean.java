package cn.renlario.aonicardv.httpserver.api.bean;

import java.util.List;

/**
 * The user's registered devices, as the data of the device list's answer: {"data":[...]}.
 */
public class UserDevicesBean {

    private List<DeviceBean> data;

    public List<DeviceBean> getData() {
        return data;
    }

    public static class DeviceBean {
        private String device_id;
        private String device_name;
        private String device_model;

        public String getDevice_model() {
            return device_model;
        }
    }
}
