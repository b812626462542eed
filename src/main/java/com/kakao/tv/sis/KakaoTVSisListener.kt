package com.kakao.tv.sis

/**
 * SDK가 사용자가 Sharing Interaction을 진행할 경우 관련 이벤트를 처리 요청하는 리스너입니다.
 */
abstract class KakaoTVSisListener {
    /**
     * 피처드 뷰어에서 Sharing Interaction Service가 닫혔을 때 호출됩니다.
     */
    open fun onSisClosedFromFeaturedViewer() {}

    /**
     * kakaoTv SDK에서 플로팅 플레이어가 닫혔을 때 호출됩니다.
     */
    open fun onSisClosedFromFloatingViewer() {}
}
