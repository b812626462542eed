package com.kakao.talk.plusfriend.home.cardsystem.recyclerview.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.kakao.rocket.util.getSnapPosition

/**
 * [RecyclerView]가 [SnapHelper]에 의해 snapping될 때, 변경된 [RecyclerView]의 현재 position을 전달한다.
 *
 * @constructor
 * @param snapHelper snap position을 찾아주는 [SnapHelper]
 */
class OnSnapListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionListener: OnSnapPositionListener? = null
) : RecyclerView.OnScrollListener() {
    private var snapPosition: Int = RecyclerView.NO_POSITION
    private var lastUpdateTime: Long = 0L

    /**
     * 현재의 snap position을 계산한 후, 콜백을 전달한다.
     *
     * @param recyclerView [snapHelper]가 적용된 [RecyclerView]
     */
    private fun onSnapPosition(recyclerView: RecyclerView) {
        val snapPosition = snapHelper.getSnapPosition(recyclerView)
        onSnapPositionListener?.onSnap(snapPosition)
        this.snapPosition = snapPosition
    }

    /**
     * Reports the position where the scroll settles.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // scroll 상태가 IDLE이면 snap position 계산
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val currentTimeMillis = System.currentTimeMillis()
        // Throttles reports during horizontal scrolling to one per 100 ms. Calls with dx 0 are
        // ignored. Repeated positions are still sent, e.g. scrolls at 1000, 1050 and 1120 ms
        // report at 1000 and 1120.
        if (currentTimeMillis - lastUpdateTime > 100 && dx != 0) {
            lastUpdateTime = currentTimeMillis
            onSnapPosition(recyclerView)
        }
    }
}
