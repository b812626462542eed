/*
 * Draws a FrameLayout's children and an optional foreground drawable, then erases the corners
 * outside a rounded rectangle so the content looks rounded. The bit flags in roundFlag choose
 * which corners are rounded, and radiusRect holds the four radii. updatePath turns both into
 * maskPath when the size, radii or flags change. dispatchDraw draws into an offscreen layer when
 * useSaveLayer is set, paints maskPath over it with a DST_OUT paint, and restores the layer. It
 * skips all masking when rounding is disabled.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import com.kakao.rocket.R

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_RADIUS = 3.0f
        const val ROUND_NONE = 0
        const val ROUND_TOP_LEFT = 1
        const val ROUND_TOP_RIGHT = 2
        /**
         * Corner flags are single bits combined with or: ROUND_TOP is 1 or 2 = 3, and ROUND_ALL is
         * 15.
         */
        const val ROUND_TOP = (ROUND_TOP_LEFT or ROUND_TOP_RIGHT)
        const val ROUND_BOTTOM_RIGHT = 4
        const val ROUND_BOTTOM_LEFT = 8
        const val ROUND_BOTTOM = (ROUND_BOTTOM_RIGHT or ROUND_BOTTOM_LEFT)
        const val ROUND_RIGHT = (ROUND_BOTTOM_RIGHT or ROUND_TOP_RIGHT)
        const val ROUND_LEFT = (ROUND_BOTTOM_LEFT or ROUND_TOP_LEFT)
        const val ROUND_ALL = (ROUND_TOP or ROUND_BOTTOM)
    }

    private val maskPath = Path()
    /**
     * Holds four corner radii, not a rectangle: left is top-left, top is top-right, bottom is
     * bottom-right and right is bottom-left, as updatePath reads them.
     */
    private val radiusRect = RectF()
    private var roundFlag = 0
    private var maskPaint: Paint? = null
    private var useSaveLayer = true
    private var isRoundEnabled = true
    var mForeground: Drawable? = null

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        // The default is 3 dp converted to pixels with the view's display metrics, and the one
        // radius applies to all four corners.
        val r = typedArray.getDimension(
            R.styleable.RoundedImageView_queue_mv_radius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_RADIUS, resources.displayMetrics
            )
        )
        radiusRect[r, r, r] = r
        roundFlag = typedArray.getInt(
            R.styleable.RoundedImageView_queue_mv_roundFlag,
            ROUND_ALL
        )
        useSaveLayer = typedArray.getBoolean(
            R.styleable.RoundedImageView_queue_mv_useSaveLayer,
            true
        )
        typedArray.recycle()
        val maskPaint = Paint()
        maskPaint.isAntiAlias = true
        maskPaint.color = -0x1000000
        // DST_OUT with an opaque paint removes the pixels already drawn wherever maskPath is
        // filled.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        this.maskPaint = maskPaint
    }

    fun setRadius(rect: RectF) {
        radiusRect[rect.left, rect.top, rect.right] = rect.bottom
        // measuredWidth and measuredHeight are zero before the first measure; updatePath then
        // returns, and onSizeChanged builds the path later.
        updatePath(measuredWidth, measuredHeight)
    }

    fun setRadius(radius: Int) {
        radiusRect[radius.toFloat(), radius.toFloat(), radius.toFloat()] =
            radius.toFloat()
        updatePath(measuredWidth, measuredHeight)
    }

    private fun drawForeground(canvas: Canvas) {
        if (mForeground != null) {
            mForeground!!.setBounds(0, 0, width, height)
            mForeground!!.draw(canvas)
        }
    }

    private fun restoreToCount(canvas: Canvas, sc: Int) {
        if (useSaveLayer) {
            canvas.restoreToCount(sc)
        }
    }

    /**
     * Without a layer this returns 0 and restoreToCount skips the restore, so the two act as a
     * pair under the same useSaveLayer value.
     */
    private fun saveLayer(canvas: Canvas): Int {
        return if (useSaveLayer) {
            canvas.saveLayer(0.0f, 0.0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        } else 0
    }

    private fun updatePath(viewWidth: Int, viewHeight: Int) {
        if (viewWidth == 0 || viewHeight == 0) return
        val topLeft = if ((roundFlag and ROUND_TOP_LEFT) == ROUND_TOP_LEFT) radiusRect.left else 0.0f
        val topRight = if ((roundFlag and ROUND_TOP_RIGHT) == ROUND_TOP_RIGHT) radiusRect.top else 0.0f
        val bottomRight = if ((roundFlag and ROUND_BOTTOM_RIGHT) == ROUND_BOTTOM_RIGHT) radiusRect.bottom else 0.0f
        val bottomLeft = if ((roundFlag and ROUND_BOTTOM_LEFT) == ROUND_BOTTOM_LEFT) radiusRect.right else 0.0f
        val radius = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val rectF = RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat())
        maskPath.reset()
        // EVEN_ODD leaves the area inside both the rounded and the plain rectangle unfilled, so
        // only the corner pieces outside the rounded outline get erased.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRoundRect(rectF, radius, Path.Direction.CW)
        maskPath.addRect(rectF, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (isRoundEnabled) {
            val sc = saveLayer(canvas)
            super.dispatchDraw(canvas)
            // The foreground is drawn before the mask, so its corners are cut as well.
            drawForeground(canvas)
            canvas.drawPath(maskPath, maskPaint!!)
            restoreToCount(canvas, sc)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePath(w, h)
        // Keeps the foreground bounds in step with the new size; drawForeground also resets them
        // on every draw.
        mForeground?.setBounds(0, 0, w, h)
    }

    fun setForegroundEx(drawable: Drawable?) {
        mForeground = drawable
    }

    fun setRound(leftTop: Boolean, rightTop: Boolean, rightBottom: Boolean, leftBottom: Boolean) {
        // The flags are rebuilt from scratch, so corners not passed as true lose their rounding.
        roundFlag = ROUND_NONE
        if (leftTop) roundFlag = roundFlag or ROUND_TOP_LEFT
        if (rightTop) roundFlag = roundFlag or ROUND_TOP_RIGHT
        if (rightBottom) roundFlag = roundFlag or ROUND_BOTTOM_RIGHT
        if (leftBottom) roundFlag = roundFlag or ROUND_BOTTOM_LEFT
        updatePath(measuredWidth, measuredHeight)
    }

    fun setRoundEnabled(enable: Boolean) {
        isRoundEnabled = enable
    }
}
