// Stand-in for the map SDK's com.kakao.vectormap.MapView (the vector-map SDK is not served by any registry).
// It renders nothing; start() makes a KakaoMap at the callback's position and zoom and hands it over once the view
// is attached, and the life-cycle calls are passed on to the callback.
package com.kakao.vectormap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.kakao.vectormap.camera.CameraPosition;

public class MapView extends FrameLayout {
    private MapLifeCycleCallback lifeCycleCallback;
    private KakaoMap kakaoMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(MapLifeCycleCallback lifeCycleCallback, KakaoMapReadyCallback... readyCallbacks) {
        this.lifeCycleCallback = lifeCycleCallback;
        for (KakaoMapReadyCallback callback : readyCallbacks) {
            post(() -> {
                kakaoMap = new KakaoMap(CameraPosition.from(callback.getPosition(), callback.getZoomLevel()));
                callback.onMapReady(kakaoMap);
                kakaoMap.moveCamera(com.kakao.vectormap.camera.CameraUpdateFactory.newCenterPosition(
                    callback.getPosition(), callback.getZoomLevel()));
            });
        }
    }

    public void resume() {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onMapResumed();
        }
    }

    public void pause() {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onMapPaused();
        }
    }

    public void finish() {
        if (lifeCycleCallback != null) {
            lifeCycleCallback.onMapDestroy();
        }
    }
}
