// Stand-in for the map SDK's com.kakao.vectormap.MapLifeCycleCallback (the vector-map SDK is not served by any registry).
package com.kakao.vectormap;

public abstract class MapLifeCycleCallback {
    public void onMapResumed() {
    }

    public void onMapPaused() {
    }

    public abstract void onMapDestroy();

    public abstract void onMapError(Exception e);
}
