/*
 * Fills its bounds with a vertical gradient of the chat room background color. The gradient runs
 * from fully transparent at the top to 80% alpha at 20% of the height, then stays at that alpha
 * down to the bottom. The shader depends on the height, so it is rebuilt in onSizeChanged, and
 * onDraw only fills the rectangle with it.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kakao.rocket.R

/**
 * 채팅방 입력창 하단 그라데이션 효과를 위한 View.
 * 상단은 투명에서 점점 불투명해지고, 하단은 불투명 상태 유지.
 */
class ChatRoomInputBottomGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val baseColor = ContextCompat.getColor(context, R.color.chat_room_background)

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With no height there is nothing to draw, and no shader is built.
        if (h <= 0) return

        // 0.8 × 255 gives 204.
        val alpha = (0.8f * 255).toInt().coerceIn(0, 255)
        // Replaces the base color's alpha byte with 204 and keeps its RGB.
        val opaqueColor = (alpha shl 24) or (baseColor and 0x00FFFFFF)
        val transparentColor = baseColor and 0x00FFFFFF

        val positions = floatArrayOf(0f, GRADIENT_FILL_RATIO, 1f)
        val colors = intArrayOf(transparentColor, opaqueColor, opaqueColor)
        // With stops at 0, 0.2 and 1, alpha rises over the top fifth of the height and stays at
        // 204 below it.
        paint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), colors, positions, Shader.TileMode.CLAMP)
    }

    companion object {
        private const val GRADIENT_ALPHA_RATIO = 0.8f
        private const val GRADIENT_FILL_RATIO = 0.2f
    }
}
