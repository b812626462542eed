package com.kakao.rocket.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The soft oval shadow under the round business manager button (business_manager_fab_shadow). Its
 * alpha follows the button's through [DashBoardBusinessManagerFabView].
 */
class DashBoardBusinessManagerFabShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val shadowRadius = 8f * resources.displayMetrics.density
    private val shadowOffsetY = 2f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, shadowOffsetY, Color.argb(0x33, 0, 0, 0))
    }

    init {
        // A shadow layer is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(
            shadowRadius,
            shadowRadius,
            width - shadowRadius,
            height - shadowRadius,
            paint,
        )
    }
}
