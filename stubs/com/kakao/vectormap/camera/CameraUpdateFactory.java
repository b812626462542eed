// Stand-in for the map SDK's com.kakao.vectormap.camera.CameraUpdateFactory (the vector-map SDK is not served by
// any registry).
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCenterPosition(LatLng position, int zoomLevel) {
        return new CameraUpdate(position, zoomLevel);
    }
}
