// Stand-in for the map SDK's com.kakao.vectormap.KakaoMapSdk (the vector-map SDK is not served by any registry).
// It keeps the app key and phase; an empty key fails as the SDK's init does.
package com.kakao.vectormap;

import android.content.Context;

public final class KakaoMapSdk {
    private static String appKey;
    private static KakaoMapPhase phase;

    private KakaoMapSdk() {
    }

    public static void init(Context context, String appKey, KakaoMapPhase phase) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("appKey is empty");
        }
        KakaoMapSdk.appKey = appKey;
        KakaoMapSdk.phase = phase;
    }
}
