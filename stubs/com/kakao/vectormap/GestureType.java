// Stand-in for the map SDK's com.kakao.vectormap.GestureType (the vector-map SDK is not served by any registry).
package com.kakao.vectormap;

public enum GestureType {
    Unknown,
    OneFingerDoubleTap,
    TwoFingerSingleTap,
    Pan,
    Rotate,
    Zoom,
    Tilt,
    LongTapAndDrag,
    RotateZoom,
    OneFingerZoom
}
