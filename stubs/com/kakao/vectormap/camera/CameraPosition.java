// Stand-in for the map SDK's com.kakao.vectormap.camera.CameraPosition (the vector-map SDK is not served by any
// registry).
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public final class CameraPosition {
    private final LatLng position;
    private final int zoomLevel;

    private CameraPosition(LatLng position, int zoomLevel) {
        this.position = position;
        this.zoomLevel = zoomLevel;
    }

    public static CameraPosition from(LatLng position, int zoomLevel) {
        return new CameraPosition(position, zoomLevel);
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
