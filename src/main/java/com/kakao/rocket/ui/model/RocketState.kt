package com.kakao.rocket.ui.model

/**
 * 앱 전용 RocketState 인터페이스.
 *
 * UI 상태 타입이 구현하는 공통 마커 인터페이스.
 */
interface RocketState
