/*
 * Receives the latest version string after an update succeeds.
 */
package cn.renlario.aonicardv.module.adpter.listener;

public interface OnUpdateSuccessListener {
    void onSuccess(String latestVersion);
}
