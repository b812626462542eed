package com.kakao.tv.player.tracker

/**
 * [ViewHolderViewImpressionMonitor]에서 추출된 View의 impression (노출시간/위치)에 대하여
 * 각각의 범위(최초/마지막 등) 발생시 콜백을 전달받기 위한 리스너입니다.
 */
internal interface ViewImpressionMonitorListener {
    /**
     * 리스트 노출 범위
     *
     * @param firstVisibleItemPosition 범위 내 최초 리스트 인덱스
     * @param lastVisibleItemPosition 범위 내 마지막 리스트 인덱스
     */
    fun onListViewImpressionRange(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int
    )
}
