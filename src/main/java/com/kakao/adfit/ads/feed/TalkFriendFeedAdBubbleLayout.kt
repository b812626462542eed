/*
 * Clips this FrameLayout's children to a bubble shape. updateMask draws BubbleDrawable into an
 * ARGB bitmap the size of the view and sets it on maskPaint as a BitmapShader. dispatchDraw then
 * renders the children into an offscreen layer and draws the mask over them with DST_IN.
 * onSizeChanged and onAttachedToWindow rebuild the mask, and onDetachedFromWindow and zero sizes
 * release it; while no shader is set, children draw unmasked. Measuring takes the largest child
 * like a FrameLayout, but shortens wrap_content height by the drawable's left inset.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.InternalApi
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.feedcollection.BubbleDrawable
import kotlin.math.roundToInt

@Deprecated("This class is deprecated and will be removed in a future version. There is no replacement.")
@InternalApi
class TalkFriendFeedAdBubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Serves both as the mask source and, through its bounds, as the rectangle the mask is drawn
     * over.
     */
    private val bubbleDrawable = BubbleDrawable(context)
    /**
     * Owned by this view; releaseMask recycles it before any replacement is made.
     */
    private var maskBitmap: Bitmap? = null
    // DST_IN keeps the drawn children only where the bubble mask is opaque
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    /**
     * Stays set after releaseMask, so dispatchDraw also tests the shader before masking.
     */
    private val maskBounds = RectF()
    /**
     * Reused on every draw to avoid an allocation per frame.
     */
    private val childRect = Rect()

    init {
        context.getDrawable(R.drawable.friends_border_feedbubble)?.mutate()?.let { drawable ->
            val d = -DensityUtils.dpToPx(context, 0.5f).roundToInt()
            foreground = LayerDrawable(arrayOf(drawable)).apply {
                setLayerInset(0, d, d, d, d)
            }
        }
        clipChildren = true
    }

    private fun updateMask(width: Int, height: Int) {
        // With no usable size, drop any existing mask and redraw only if one was there, so drawing
        // falls back to unmasked.
        if (width <= 0 || height <= 0) {
            if (maskBitmap != null || maskPaint.shader != null) {
                releaseMask()
                invalidate()
            }
            return
        }

        // Frees the old bitmap first, so at most one mask bitmap is held at a time.
        releaseMask()

        maskBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // Declared outside the try so the catch can recycle a bitmap that was created before a
        // later step failed; the shader then stays null and children draw unmasked.
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            bubbleDrawable.setBounds(0, 0, width, height)
            bubbleDrawable.draw(canvas)
            maskBitmap = bitmap
            maskPaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        } catch (e: Exception) {
            Logger2.error("Error creating mask bitmap or shader", e)
            bitmap?.recycle()
        }

        // Redraws whether or not the mask was built.
        invalidate()
    }

    private fun releaseMask() {
        maskBitmap?.recycle()
        maskBitmap = null
        maskPaint.shader = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        val maskPaint = maskPaint
        if (maskPaint.shader == null || maskBounds.isEmpty) {
            super.dispatchDraw(canvas)
        } else {
            // Padded content area; if padding leaves it empty, nothing is drawn at all, children
            // included.
            childRect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
            if (!childRect.isEmpty) {
                val saveCount = canvas.save()
                canvas.clipRect(childRect)
                // The offscreen layer confines DST_IN to the children's pixels, so the mask never
                // erases what lies beneath this view.
                val sc = canvas.saveLayer(maskBounds, null)
                super.dispatchDraw(canvas)
                // Bounds were set to the full view size in updateMask, so the mask covers the
                // whole layer.
                canvas.drawRect(bubbleDrawable.bounds, maskPaint)
                // Restores in reverse order: the masked layer is composited first, then the
                // padding clip is removed.
                canvas.restoreToCount(sc)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    /**
     * Rebuilds the mask released on detach, but only if already measured, since onSizeChanged may
     * not fire again when the size is unchanged.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (measuredWidth > 0 && measuredHeight > 0) {
            updateMask(measuredWidth, measuredHeight)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseMask()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val count = childCount
        var maxHeight = 0
        var maxWidth = 0
        var childState = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // Passes zero used width and height, so each child measures against the full spec.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            maxWidth = maxOf(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
            maxHeight = maxOf(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
            childState = combineMeasuredStates(childState, child.measuredState)
        }
        // Padding and suggested minimums are applied after the largest child is found.
        maxWidth += paddingLeft + paddingRight
        val width = maxOf(maxWidth, suggestedMinimumWidth)
        maxHeight += paddingTop + paddingBottom
        val height = maxOf(maxHeight, suggestedMinimumHeight)
        val widthSizeAndState = resolveSizeAndState(width, widthMeasureSpec, childState)
        val heightSizeAndState = resolveSizeAndState(height, heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        val sizeAndState: Int
        // For wrap_content, reduce the height by the bubble inset scaled to the aspect ratio
        sizeAndState = if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // Removes the inset scaled by height/width; for width 300, height 100 and leftInset 30
            // this gives 100 - 30*100/300 = 90, using integer division, with the width check
            // avoiding division by zero.
            val temp = if (width > 0) height - bubbleDrawable.leftInset * height / width else height
            // Clamped at zero so a large inset can't request a negative height.
            resolveSizeAndState(0.coerceAtLeast(temp), heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        } else {
            heightSizeAndState
        }
        setMeasuredDimension(widthSizeAndState, sizeAndState)
    }

    /**
     * Every size change rebuilds or releases the mask, keeping the bitmap the same size as the
     * view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            updateMask(w, h)
        } else {
            releaseMask()
        }
    }
}
