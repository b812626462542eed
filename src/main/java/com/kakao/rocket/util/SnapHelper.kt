/*
 * Attaches a SnapHelper to a RecyclerView together with a scroll listener that reports snap
 * positions, and reads the adapter position of the view the helper currently snaps to.
 */
package com.kakao.rocket.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.kakao.talk.plusfriend.home.cardsystem.recyclerview.util.OnSnapListener
import com.kakao.talk.plusfriend.home.cardsystem.recyclerview.util.OnSnapPositionListener

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionListener: OnSnapPositionListener
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(OnSnapListener(snapHelper, onSnapPositionListener))
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // A missing layout manager or a missing snap view gives NO_POSITION instead of a position.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = this.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
