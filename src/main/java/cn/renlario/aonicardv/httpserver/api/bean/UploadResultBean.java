package cn.renlario.aonicardv.httpserver.api.bean;

/**
 * The data of an upload's answer: where the server keeps the file.
 */
public class UploadResultBean {

    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
