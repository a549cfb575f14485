// Stand-in for the AMap maps SDK's model (not served by any registry): a new line, which starts
// with no points. Width and colour only matter for drawing, which this plain renderer does not do.
package com.amap.api.maps.model;

public class PolylineOptions {
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
