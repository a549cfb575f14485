package cn.renlario.aonicardv.module.map.location;

/**
 * Called once a camera move has finished.
 */
public interface OnCameraUpdateListener {
    void onCameraChangeFinish();
}
