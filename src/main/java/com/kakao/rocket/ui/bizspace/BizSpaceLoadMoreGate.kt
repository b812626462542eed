package com.kakao.rocket.ui.bizspace

/**
 * 스크롤 세션마다 "마지막 fetch 시도"가 바뀌면 한 번만 true를 반환한다.
 *
 * - 같은 세션에서 동일 목록을 참조하는 위치를 여러 프레임 스냅샷해도 1회만 요청
 * - 스크롤이 다시 시작되면 세션이 바뀌어 새 위치에서는 보정 요청 허용
 */
class BizSpaceLoadMoreGate {
    private data class Attempt(val itemCount: Int, val scrollGeneration: Int)

    private var lastAttempt: Attempt? = null
    private var scrollGeneration = 0
    private var wasScrolling = false

    fun shouldLoadMore(state: BizSpaceLoadMoreState): Boolean {
        if (state.isScrolling && !wasScrolling) {
            scrollGeneration++
        }
        // Updated before the early return so no scroll start is missed.
        wasScrolling = state.isScrolling
        if (!state.shouldLoadMore) return false

        val attempt = Attempt(state.itemCount, scrollGeneration)
        // E.g. 20 items in session 1 passes once; 40 items, or session 2, passes again.
        if (attempt == lastAttempt) return false

        lastAttempt = attempt
        return true
    }
}
