/*
 * Paints a white rounded rectangle behind its children, with a blurred shadow that reaches past
 * the view's bounds. onSizeChanged allocates an offscreen bitmap that is shadowInset larger on
 * every side. Each onDraw clears that bitmap, paints the blurred rounded rect into it and draws it
 * shifted back by shadowInset so the shadow surrounds the view. The background and then the
 * children are drawn on top.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class BottomFloatingShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val cornerRadius = resources.getDimension(R.dimen.chat_room_bottom_floating_radius)
    private val shadowBlur = resources.getDimension(R.dimen.chat_room_bottom_floating_shadow_blur)
    private val shadowSpread = resources.getDimension(R.dimen.chat_room_bottom_floating_shadow_spread)
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f
    /**
     * Computed once at construction and rounded up; for example spread 2.0 and blur 4.5 with zero
     * offsets give ceil(6.5) = 7 pixels of margin per side.
     */
    private val shadowInset = ceil((shadowSpread + shadowBlur + max(abs(shadowOffsetX), abs(shadowOffsetY))).toDouble()).toInt()

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.black_05)
        maskFilter = BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }

    private val shadowRect = RectF()
    private val shadowBitmapRect = RectF()
    private var shadowBitmap: Bitmap? = null

    init {
        // A FrameLayout skips onDraw by default, so without this neither the shadow nor the
        // background would be painted.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
    }

    private fun drawShadow(canvas: Canvas) {
        // Null until a positive size is seen, or whenever the inset is 0; in that case the
        // background is drawn without a shadow.
        val bitmap = shadowBitmap ?: return
        // The bitmap is reused across frames, so it must be cleared or each draw's blur would
        // stack on the last one.
        bitmap.eraseColor(Color.TRANSPARENT)

        // The view's area sits at (inset, inset) inside the bitmap, widened by spread on each
        // side; with width 100, inset 7 and spread 2, left is 5 and right is 109.
        shadowBitmapRect.set(
            shadowInset + shadowOffsetX - shadowSpread,
            shadowInset + shadowOffsetY - shadowSpread,
            shadowInset + shadowOffsetX + width + shadowSpread,
            shadowInset + shadowOffsetY + height + shadowSpread
        )
        // Caps the corner radius at half the shorter side so the corners never overlap; a
        // 20-pixel-tall rect with cornerRadius 16 uses 10.
        val radius = min(cornerRadius, min(shadowBitmapRect.width(), shadowBitmapRect.height()) / 2f)
        val bitmapCanvas = Canvas(bitmap)
        bitmapCanvas.drawRoundRect(shadowBitmapRect, radius, radius, shadowPaint)
        // Shifting by -inset lines the bitmap's (inset, inset) up with the view's origin, so the
        // margin falls outside the view.
        canvas.drawBitmap(bitmap, -shadowInset.toFloat(), -shadowInset.toFloat(), null)
    }

    override fun onDraw(canvas: Canvas) {
        // Order matters: the shadow goes first, the opaque background covers its centre, and super
        // then draws on top.
        drawShadow(canvas)

        shadowRect.set(0f, 0f, width.toFloat(), height.toFloat())
        val radius = min(cornerRadius, min(width, height) / 2f)
        canvas.drawRoundRect(shadowRect, radius, radius, backgroundPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Frees the old bitmap's pixels before a new size replaces it.
        shadowBitmap?.recycle()
        shadowBitmap = if (w > 0 && h > 0 && shadowInset > 0) {
            Bitmap.createBitmap(w + shadowInset * 2, h + shadowInset * 2, Bitmap.Config.ARGB_8888)
        } else null
    }
}
