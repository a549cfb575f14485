// Stand-in for the AMap maps SDK (not served by any registry): a camera move, worked out against
// the current camera and the map view's size in pixels (web-mercator, 256-pixel world at zoom 0).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target,
                    Float.isNaN(zoom) ? current.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double lngSpan = (ne.longitude - sw.longitude) / 360;
        double latSpan = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
        double fit = Math.min(zoomFor(width - 2 * padding, lngSpan), zoomFor(height - 2 * padding, latSpan));
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        return new CameraPosition(center, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit)));
    }

    private static double zoomFor(int pixels, double worldShare) {
        if (pixels <= 0) {
            return MIN_ZOOM;
        }
        return worldShare <= 0 ? MAX_ZOOM : Math.log(pixels / (256 * worldShare)) / Math.log(2);
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
