package cn.renlario.aonicardv.bean;

import cn.renlario.aonicardv.httpserver.api.bean.UploadResultBean;

/**
 * The upload reply of the cloud server: {code, msg, data:{file_url}}.
 */
public class UploadAvatarBean {
    private int code;
    private UploadResultBean data;

    public int getCode() {
        return code;
    }

    public UploadResultBean getData() {
        return data;
    }
}
