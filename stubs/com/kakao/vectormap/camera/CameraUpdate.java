// Stand-in for the map SDK's com.kakao.vectormap.camera.CameraUpdate (the vector-map SDK is not served by any
// registry).
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public final class CameraUpdate {
    private final LatLng position;
    private final int zoomLevel;

    CameraUpdate(LatLng position, int zoomLevel) {
        this.position = position;
        this.zoomLevel = zoomLevel;
    }

    public CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.from(position, zoomLevel);
    }
}
