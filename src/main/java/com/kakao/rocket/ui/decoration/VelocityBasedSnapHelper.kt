/*
 * Snaps a linear list after a fling by moving one to six items depending on fling speed, instead
 * of stopping at the nearest item. findTargetSnapPosition derives the target from the centered
 * item, the speed and the direction, and stores it in targetPosition.
 * calculateDistanceToFinalSnap, called by SnapHelper when it settles onto a view, reads that field
 * and returns the scroll that centers the stored target. When the target is unset, equals the
 * settling view or is not laid out, LinearSnapHelper's own result is used.
 */
package com.kakao.rocket.ui.decoration

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class VelocityBasedSnapHelper : LinearSnapHelper() {

    companion object {
        private const val VELOCITY_THRESHOLD_LOW = 3000f
        private const val VELOCITY_LEVEL_1 = 6000f
        private const val VELOCITY_LEVEL_2 = 10000f
        private const val VELOCITY_LEVEL_3 = 15000f
        private const val VELOCITY_LEVEL_4 = 21000f
    }

    /**
     * Set on each fling and read when settling; the value stays until the next fling replaces or
     * clears it.
     */
    private var targetPosition: Int = RecyclerView.NO_POSITION
    private var currentVelocity: Float = 0f

    /**
     * Maps absolute speed in pixels per second to an item count: 7000 is below 10000 but not below
     * 6000, giving 3, and 21000 or more gives 6.
     */
    private fun calculateMoveDistance(velocity: Float): Int {
        return when {
            velocity < VELOCITY_THRESHOLD_LOW -> 1
            velocity < VELOCITY_LEVEL_1 -> 2
            velocity < VELOCITY_LEVEL_2 -> 3
            velocity < VELOCITY_LEVEL_3 -> 4
            velocity < VELOCITY_LEVEL_4 -> 5
            else -> 6
        }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (layoutManager !is LinearLayoutManager || targetPosition == RecyclerView.NO_POSITION) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }

        val currentPosition = layoutManager.getPosition(targetView)
        if (currentPosition == targetPosition) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }

        val target = layoutManager.findViewByPosition(targetPosition) ?: return super.calculateDistanceToFinalSnap(layoutManager, targetView)

        val layoutOrientationHelper = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }

        val distance = distanceToCenter(target, layoutOrientationHelper)

        return if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            intArrayOf(distance, 0)
        } else {
            intArrayOf(0, distance)
        }
    }

    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childCenter = helper.getDecoratedStart(targetView) +
                (helper.getDecoratedMeasurement(targetView) / 2)
        val containerCenter = helper.startAfterPadding +
                (helper.totalSpace / 2)
        // A positive result means the target's center lies past the container's center. A child
        // starting at 300 with width 200, in 1080 px of space starting at 0, gives 400 - 540 =
        // -140.
        return childCenter - containerCenter
    }

    private fun getCurrentPosition(layoutManager: LinearLayoutManager): Int? {
        // Uses LinearSnapHelper's pick of the view closest to the center as the starting position.
        val centerView = findSnapView(layoutManager) ?: return null
        return layoutManager.getPosition(centerView)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is LinearLayoutManager || layoutManager.itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val currentPosition = getCurrentPosition(layoutManager) ?: run {
            targetPosition = RecyclerView.NO_POSITION
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }

        // The velocity along the layout orientation is read. Zero or negative velocity moves
        // backward.
        val velocity = if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) velocityX else velocityY
        currentVelocity = kotlin.math.abs(velocity.toFloat())
        val direction = if (velocity > 0) 1 else -1
        val distance = calculateMoveDistance(currentVelocity)

        // From position 10, a backward fling of 7000 gives 10 - 3 = 7; from position 1 the same
        // fling gives -2, which is clamped to 0.
        val targetPosition = (currentPosition + (distance * direction))
            .coerceIn(0, layoutManager.itemCount - 1)

        this.targetPosition = targetPosition
        return targetPosition
    }
}
