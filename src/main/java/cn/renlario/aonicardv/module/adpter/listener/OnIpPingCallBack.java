/*
 * Reports success or failure of a ping; failure includes the IP string.
 */
package cn.renlario.aonicardv.module.adpter.listener;

public interface OnIpPingCallBack {
    void onSuccess();

    void onFail(String ip);
}
