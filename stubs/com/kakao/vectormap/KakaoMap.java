// Stand-in for the map SDK's com.kakao.vectormap.KakaoMap (the vector-map SDK is not served by any registry).
// It draws nothing: it keeps the camera and the gesture switches and reports each camera move to the listener.
package com.kakao.vectormap;

import com.kakao.vectormap.camera.CameraPosition;
import com.kakao.vectormap.camera.CameraUpdate;
import java.util.EnumMap;
import java.util.Map;

public class KakaoMap {
    public interface OnCameraMoveEndListener {
        void onCameraMoveEnd(KakaoMap kakaoMap, CameraPosition cameraPosition, GestureType gestureType);
    }

    private CameraPosition cameraPosition;
    private OnCameraMoveEndListener onCameraMoveEndListener;
    private final Map<GestureType, Boolean> gestures = new EnumMap<>(GestureType.class);

    public KakaoMap(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraMoveEndListener(OnCameraMoveEndListener listener) {
        onCameraMoveEndListener = listener;
    }

    public void setGestureEnable(GestureType gestureType, boolean enable) {
        gestures.put(gestureType, enable);
    }

    public boolean isGestureEnabled(GestureType gestureType) {
        Boolean enabled = gestures.get(gestureType);
        return enabled == null || enabled;
    }

    public void moveCamera(CameraUpdate cameraUpdate) {
        cameraPosition = cameraUpdate.applyTo(cameraPosition);
        if (onCameraMoveEndListener != null) {
            onCameraMoveEndListener.onCameraMoveEnd(this, cameraPosition, GestureType.Unknown);
        }
    }
}
