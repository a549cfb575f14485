// Stand-in for the AMap maps SDK (not served by any registry): map controls and gestures, which a
// plain renderer neither draws nor handles.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
