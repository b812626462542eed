package com.kakao.rocket.ui.fragment

/**
 * 모든 대시보드를 리프레시 한다.
 */
data object DashBoardRefreshEvent
