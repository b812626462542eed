// Stand-in for the map SDK's com.kakao.vectormap.KakaoMapPhase (the vector-map SDK is not served by any registry).
package com.kakao.vectormap;

public enum KakaoMapPhase {
    SANDBOX,
    BETA,
    REAL
}
