/*
 * A drawable that draws an optional icon, plus a small red dot at the top-right corner once
 * setBadge(true) is called. Both setBounds overloads pass the new bounds to setIconBound before
 * storing them, so the icon is positioned before draw runs. draw paints the icon first and the
 * badge second, so the badge sits on top. The intrinsic size is fixed at DRAWABLE_SIZE_IN_DP.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.util.Metrics

open class BadgeDrawable(context: Context, var icon: Drawable?) : Drawable() {
    companion object {
        private const val DRAWABLE_SIZE_IN_DP = 25
        private const val ICON_SIZE_IN_DP = 25
        private const val BADGE_RADIUS_IN_DP = 2f
    }

    private var showBadge: Boolean = false
    private val size: Int = Metrics.toPx(DRAWABLE_SIZE_IN_DP)
    private val iconSize: Int = Metrics.toPx(ICON_SIZE_IN_DP)
    private val badgeRadius: Int = Metrics.toPx(BADGE_RADIUS_IN_DP)
    /**
     * Padding equal to the radius puts the circle flush against the top and right edges.
     */
    private val badgePadRight: Int = badgeRadius
    private val badgePadTop: Int = badgeRadius

    private val badgePaint: Paint = Paint()

    init {
        badgePaint.color = ContextCompat.getColor(context, R.color.dayonly_red500s)
        badgePaint.style = Paint.Style.FILL_AND_STROKE
        badgePaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        setIconBound(left, top, right, bottom)
        super.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        setIconBound(bounds.left, bounds.top, bounds.right, bounds.bottom)
        super.setBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        icon?.draw(canvas)

        if (showBadge) {
            // For bounds 0..75 with radius 6, the centre is (69, 6), so the whole circle stays
            // inside.
            canvas.drawCircle((bounds.right - badgePadRight).toFloat(), (bounds.top + badgePadTop).toFloat(), badgeRadius.toFloat(), badgePaint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    /**
     * Alpha and colour filter are ignored, so tinting does not affect the icon or the badge.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * TRANSLUCENT is reported because the drawable may not cover all of its bounds.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    fun setBadge(badge: Boolean) {
        showBadge = badge
        // invalidateSelf asks the drawable's callback to redraw it with the new badge state.
        invalidateSelf()
    }

    /**
     * The icon is centred only when the bounds are wider than iconSize; otherwise it fills the
     * bounds. For example, 0,0,100,100 with iconSize 75 gives 12,12,87,87. Vertical centring also
     * runs only when the width check passes.
     */
    protected open fun setIconBound(left: Int, top: Int, right: Int, bottom: Int) {
        val bounds = Rect(left, top, right, bottom)
        if (right - left > iconSize) {
            bounds.left = (left + right - iconSize) / 2
            bounds.top = (top + bottom - iconSize) / 2
            bounds.right = bounds.left + iconSize
            bounds.bottom = bounds.top + iconSize
        }
        icon?.setBounds(bounds)
    }
}
