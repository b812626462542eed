// Stand-in for the map SDK's com.kakao.vectormap.KakaoMapReadyCallback (the vector-map SDK is not served by any
// registry).
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback {
    public abstract void onMapReady(KakaoMap kakaoMap);

    public LatLng getPosition() {
        return LatLng.from(37.402056, 127.108212);
    }

    public int getZoomLevel() {
        return 15;
    }
}
