/*
 * Scrolls a chat-log RecyclerView so that a searched position comes into view, and for some item
 * types near the vertical centre. The file also has helpers that set start or end margins.
 * scrollToCenter asks ChatLogDataManager whether the position is a leverage type, and that answer
 * picks both the early-exit checks and the offset given to scrollToPositionWithOffset. For
 * non-leverage items with alignVisibleCenter, the private visibility, centring and scrollBy
 * helpers refine the result, once more after layout through post. All centre maths uses the padded
 * visible height and decorated item bounds.
 */
package com.kakao.rocket.ui.picker.extension

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.manager.ChatLogDataManager
import kotlin.math.abs

/**
 * The allowed distance from centre is 5% of the visible height, so 50 px when 1000 px are visible.
 */
private const val SEARCH_TARGET_CENTER_TOLERANCE_RATIO = 0.05f

/**
 * Items no taller than half the visible height count as positioned once they are fully visible.
 */
private const val SEARCH_TARGET_LARGE_HEIGHT_RATIO = 0.5f

fun RecyclerView.scrollToCenter(
    position: Int,
    alignVisibleCenter: Boolean = false,
) {
    // Without a LinearLayoutManager the call does nothing.
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

    val chatLogTypeByPosition =
        ChatLogDataManager.getChatLogTypeByPosition(position).isLeverageType

    // The early exits avoid moving a target that is already acceptable, and a non-leverage view
    // that is already laid out is centred directly, without a jump.
    if (alignVisibleCenter) {
        if (chatLogTypeByPosition) {
            if (isSearchTargetCompletelyVisible(linearLayoutManager, position)) return
        } else {
            if (isSearchTargetAlreadyPositioned(this, linearLayoutManager, position)) return
            if (linearLayoutManager.findViewByPosition(position) != null) {
                scrollVisibleItemToCenter(this, position)
                return
            }
        }
    }

    // With measuredHeight 1000, a leverage item in the middle targets position + 1 at offset 800,
    // and a non-leverage item targets position at offset 200.
    val (scrollDelta, targetPosition) =
        if (chatLogTypeByPosition) {
            // The positions itemCount - 1 and 0 are scrolled to with no offset.
            if (position == getFirstPosition() || position == lastPosition) (0.0 to position)
            else (measuredHeight * 0.8 to position + 1)
        } else (measuredHeight * 0.2 to position)

    linearLayoutManager.scrollToPositionWithOffset(targetPosition, scrollDelta.toInt())

    // The post waits for the jump to be laid out so that findViewByPosition can return the target
    // view for centring.
    if (alignVisibleCenter && !chatLogTypeByPosition) {
        post { scrollVisibleItemToCenter(this, position) }
    }
}

fun View.setStartMargin(
    margin: Int,
) {
    (layoutParams as ViewGroup.MarginLayoutParams).let {
        it.marginStart = margin
        layoutParams = it
    }
}

fun View.setEndMargin(
    margin: Int,
) {
    (layoutParams as ViewGroup.MarginLayoutParams).let {
        it.marginEnd = margin
        layoutParams = it
    }
}

private val lastPosition = 0

private fun getFirstPosition() = ChatLogDataManager.itemCount() - 1

private fun isSearchTargetCompletelyVisible(
    layoutManager: LinearLayoutManager,
    position: Int,
): Boolean {
    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    // If no item is completely visible, the target is never reported as visible.
    if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
        lastVisibleItemPosition == RecyclerView.NO_POSITION
    ) {
        return false
    }

    // Taking the min and max keeps the range check valid whichever of the two positions is larger.
    val minVisiblePosition = minOf(firstVisibleItemPosition, lastVisibleItemPosition)
    val maxVisiblePosition = maxOf(firstVisibleItemPosition, lastVisibleItemPosition)

    return position in minVisiblePosition..maxVisiblePosition
}

private fun isSearchTargetAlreadyPositioned(
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    position: Int,
): Boolean {
    if (!isSearchTargetCompletelyVisible(layoutManager, position)) return false

    val targetView = layoutManager.findViewByPosition(position) ?: return false

    val visibleHeight = recyclerView.visibleHeight()
    // With zero visible height, the target counts as positioned and no scroll happens.
    if (visibleHeight == 0) return true

    val targetHeight = layoutManager.getDecoratedBottom(targetView) -
        layoutManager.getDecoratedTop(targetView)

    // With 1000 px visible, a 400 px target passes here, while a 700 px target must also be within
    // 50 px of centre.
    if (targetHeight <= visibleHeight * SEARCH_TARGET_LARGE_HEIGHT_RATIO) return true

    return isVisibleItemCentered(recyclerView, layoutManager, targetView)
}

private fun isVisibleItemCentered(
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager,
    visibleItem: View,
): Boolean {
    val visibleHeight = recyclerView.visibleHeight()
    if (visibleHeight == 0) return true

    val visibleCenter = recyclerView.paddingTop + visibleHeight / 2
    val itemCenter = layoutManager.getDecoratedCenter(visibleItem)

    // For example, visible height 1000 and paddingTop 0 give a centre of 500, so item centres from
    // 450 to 550 pass.
    return abs(itemCenter - visibleCenter) <=
        (visibleHeight * SEARCH_TARGET_CENTER_TOLERANCE_RATIO).toInt()
}

private fun scrollVisibleItemToCenter(
    recyclerView: RecyclerView,
    position: Int,
) {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    val targetView = layoutManager.findViewByPosition(position) ?: return

    val visibleHeight = recyclerView.visibleHeight()
    if (visibleHeight == 0) return

    val visibleCenter = recyclerView.paddingTop + visibleHeight / 2
    // An item centred at 800 with a visible centre of 500 gives dy 300, which scrolls the content
    // up by that amount.
    val dy = layoutManager.getDecoratedCenter(targetView) - visibleCenter
    recyclerView.scrollBy(0, dy)
}

private fun LinearLayoutManager.getDecoratedCenter(view: View): Int {
    // Integer division rounds the centre down.
    return (getDecoratedTop(view) + getDecoratedBottom(view)) / 2
}

private fun RecyclerView.visibleHeight(): Int {
    // Padding larger than the height clamps to 0, which the callers treat as nothing to centre.
    return (height - paddingTop - paddingBottom).coerceAtLeast(0)
}
