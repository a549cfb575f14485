// Stand-in for the AMap maps SDK (not served by any registry): a refused map request.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
