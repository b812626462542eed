/*
 * Image view that clips its picture and an optional foreground drawable to a rectangle with chosen
 * rounded corners, then can draw a stroked border and thin top or bottom lines on top. Corner
 * radii and a bit flag naming the corners to round feed updatePath, which rebuilds a corner mask
 * path and a border path. updatePath runs on size changes and when setRadius or setRound is
 * called. onDraw paints the image into an offscreen layer, erases the corners with the mask, and
 * then draws the border and lines outside that layer so they are not clipped.
 */
package com.kakao.rocket.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import com.kakao.rocket.R

class RoundedImageView : RecyclingImageView {
    private var maskPaint: Paint = Paint()
    private val maskPath: Path = Path()
    private val borderPath: Path = Path()
    private var borderPaint: Paint = Paint()
    private var topLinePaint: Paint = Paint()
    private var bottomLinePaint: Paint = Paint()
    private var topLineStrokeWidth: Float = 0f
    private var bottomLineStrokeWidth: Float = 0f
    private var strokeColor: Int = DEFAULT_STROKE_COLOR
    /**
     * Holds four corner radii in px rather than a rectangle: updatePath reads left as top-left,
     * top as top-right, bottom as bottom-right and right as bottom-left.
     */
    private val radiusRect: RectF = RectF()
    private var bound: RectF = RectF()
    private var borderMatrix: Matrix = Matrix()
    /**
     * Bit set of ROUND_* values; a corner is rounded only when its bit is present, otherwise its
     * radius is 0.
     */
    private var roundFlag: Int = 0
    private var borderStrokeWidth: Float = 0.toFloat()
    private var drawBottomLine = false
    private var drawTopLine = false
    private var foregroundDrawable: Drawable? = null

    /**
     * Views created in code get the 3dp default radius on every corner, but roundFlag keeps its
     * initial 0 here, so no corner is rounded until setRound is called.
     */
    constructor(context: Context) : super(context) {
        val defaultRadius = defaultRadius

        radiusRect[defaultRadius, defaultRadius, defaultRadius] = defaultRadius

        initBorder()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        val radius = a.getDimension(R.styleable.RoundedImageView_radius, defaultRadius)

        radiusRect.set(radius, radius, radius, radius)

        // Views inflated from XML round all four corners unless the attribute says otherwise.
        roundFlag = a.getInt(R.styleable.RoundedImageView_roundFlag,
                ROUND_ALL)

        // The pixel-size lookup rounds the stroke width to whole pixels; 0 means onDraw skips the
        // border.
        borderStrokeWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_strokeWidth, 0).toFloat()

        strokeColor = a.getColor(R.styleable.RoundedImageView_strokeColor, DEFAULT_STROKE_COLOR)

        a.recycle()

        // Must run after the attributes are read, because initBorder copies borderStrokeWidth and
        // strokeColor into the paints.
        initBorder()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setRadius(rect: RectF) {
        radiusRect.set(rect)

        // Before layout measuredWidth is 0, so updatePath returns early and onSizeChanged builds
        // the paths later.
        updatePath(measuredWidth, measuredHeight)
    }

    /**
     * Rebuilds roundFlag from scratch; for example true, true, false, false gives 1 or 2 = 3, the
     * same as ROUND_TOP.
     */
    fun setRound(left_top: Boolean, right_top: Boolean, right_bottom: Boolean, left_bottom: Boolean) {
        roundFlag = 0

        if (left_top) {
            roundFlag = roundFlag or ROUND_TOP_LEFT
        }

        if (right_top) {
            roundFlag = roundFlag or ROUND_TOP_RIGHT
        }

        if (right_bottom) {
            roundFlag = roundFlag or ROUND_BOTTOM_RIGHT
        }

        if (left_bottom) {
            roundFlag = roundFlag or ROUND_BOTTOM_LEFT
        }

        updatePath(measuredWidth, measuredHeight)
    }

    fun setRadius(radius: Int) {
        radiusRect[radius.toFloat(), radius.toFloat(), radius.toFloat()] = radius.toFloat()

        updatePath(measuredWidth, measuredHeight)
    }

    fun setRound(flag: Int) {
        roundFlag = flag

        updatePath(measuredWidth, measuredHeight)
    }

    private fun drawForeground(canvas: Canvas) {
        if (foregroundDrawable != null) {
            foregroundDrawable!!.setBounds(0, 0, width, height)

            foregroundDrawable!!.draw(canvas)
        }
    }

    /**
     * Converted on every read from the current display metrics; at density 2 the 3dp default
     * becomes 6px.
     */
    private val defaultRadius: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS, resources.displayMetrics)

    private fun initBorder() {
        maskPaint = Paint()
        maskPaint.isAntiAlias = true
        maskPaint.color = Color.BLACK
        // DST_OUT clears destination pixels wherever the mask is drawn, which is how the corners
        // get cut away.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = borderStrokeWidth
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = strokeColor

        topLinePaint = Paint().apply {
            color = strokeColor
            // The top and bottom lines are 0.5dp thick and are drawn as filled rectangles, so
            // these widths set their height.
            topLineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
        }

        bottomLinePaint = Paint().apply {
            color = strokeColor
            bottomLineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
        }
    }

    private fun updatePath(w: Int, h: Int) {
        if (w == 0 || h == 0) {
            return
        }

        // Get round dimension
        val leftTop = if (roundFlag and ROUND_TOP_LEFT == ROUND_TOP_LEFT) radiusRect.left else 0f
        val leftBottom = if (roundFlag and ROUND_BOTTOM_LEFT == ROUND_BOTTOM_LEFT) radiusRect.right else 0f

        val rightTop = if (roundFlag and ROUND_TOP_RIGHT == ROUND_TOP_RIGHT) radiusRect.top else 0f
        val rightBottom = if (roundFlag and ROUND_BOTTOM_RIGHT == ROUND_BOTTOM_RIGHT) radiusRect.bottom else 0f

        // addRoundRect takes an x and y radius per corner, clockwise from top-left; equal pairs
        // give circular corners.
        val outerRadii = floatArrayOf(leftTop, leftTop // Top left radius in px
                , rightTop, rightTop // Top right radius in px
                , rightBottom, rightBottom // Bottom right radius in px
                , leftBottom, leftBottom)


        val measuredWidth = w.toFloat()
        val measuredHeight = h.toFloat()
        val outerRect = RectF(0f, 0f, measuredWidth, measuredHeight)
        maskPath.reset()
        // Under EVEN_ODD the area covered by both the rounded rect and the plain rect cancels out,
        // so only the corner slivers outside the rounded outline stay filled.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.apply {
            addRoundRect(outerRect, outerRadii, Path.Direction.CW)
            addRect(outerRect, Path.Direction.CW)
        }

        val borderRect = RectF(0f, 0f, measuredWidth, measuredHeight)
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view; stroke 4 on a 100px view gives a rect from 2 to 98.
        borderRect.inset(borderStrokeWidth / 2, borderStrokeWidth / 2)

        // Radii shrink by the same half width so the stroke follows the mask curve; radius 9 with
        // stroke 4 gives 7, and small radii are clamped to 0.
        val borderLeftTop = Math.max(leftTop - borderStrokeWidth / 2, 0f)
        val borderLeftBottom = Math.max(leftBottom - borderStrokeWidth / 2, 0f)

        val borderRightTop = Math.max(rightTop - borderStrokeWidth / 2, 0f)
        val borderRightBottom = Math.max(rightBottom - borderStrokeWidth / 2, 0f)

        val borderRadii = floatArrayOf(borderLeftTop, borderLeftTop // Top left radius in px
                , borderRightTop, borderRightTop // Top right radius in px
                , borderRightBottom, borderRightBottom // Bottom right radius in px
                , borderLeftBottom, borderLeftBottom)

        borderPath.reset()
        borderPath.addRoundRect(borderRect, borderRadii, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val measuredWidth = width
        val measuredHeight = height

        // The offscreen layer confines the DST_OUT erase to the image and foreground drawn into
        // it, leaving whatever the parent drew beneath untouched.
        val saveCount = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.onDraw(canvas)
        drawForeground(canvas)
        canvas.drawPath(maskPath, maskPaint)

        // The border and lines are drawn after the layer is restored, so the corner mask does not
        // clip them.
        canvas.restoreToCount(saveCount)

        if (borderStrokeWidth > 0) {
            bound.setEmpty()
            borderMatrix.reset()

            borderPath.computeBounds(bound, true)

            // Maps the path's current bounds onto the view inset by half the stroke; with width
            // 100, stroke 4 and bounds 2..98, scaleX is 1 and the shift is 2 - 2 = 0.
            val scaleX = (measuredWidth - borderStrokeWidth) / bound.width()
            val scaleY = (measuredHeight - borderStrokeWidth) / bound.height()
            borderMatrix.setScale(scaleX, scaleY)
            borderMatrix.postTranslate(borderStrokeWidth / 2 - bound.left * scaleX, borderStrokeWidth / 2 - bound.top * scaleY)

            // apply the scale onto the path
            borderPath.transform(borderMatrix)

            canvas.drawPath(borderPath, borderPaint)
        }

        if (drawTopLine) {
            canvas.drawRect(0f, 0f, width.toFloat(), topLineStrokeWidth, topLinePaint)
        }

        if (drawBottomLine) {
            // Fills the last 0.5dp of the view height.
            canvas.drawRect(0f, height - bottomLineStrokeWidth, width.toFloat(), height.toFloat(), bottomLinePaint)
        }
    }

    /**
     * Both paths only exist after this first runs with a non-zero size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePath(w, h)
    }

    fun setBorderStrokeColor(borderStrokeColor: Int) {
        borderPaint.color = borderStrokeColor
        invalidate()
    }

    /**
     * Only the paint and field change here; the border path keeps its old radii until updatePath
     * runs again, though onDraw rescales its bounds to the new width.
     */
    fun setBorderStrokeWidth(borderStrokeWidth: Float) {
        this.borderStrokeWidth = borderStrokeWidth
        borderPaint.strokeWidth = borderStrokeWidth
        invalidate()
    }

    fun setDrawBottomLine(drawBottomLine: Boolean, lineColor: Int) {
        this.drawBottomLine = drawBottomLine

        bottomLinePaint.color = lineColor

        invalidate()
    }

    fun setDrawTopLine(drawTopLine: Boolean, lineColor: Int) {
        this.drawTopLine = drawTopLine
        topLinePaint.color = lineColor

        invalidate()
    }


    /**
     * The drawable is painted inside the masked layer by drawForeground, so it gets the same
     * rounded corners as the image.
     */
    override fun setForeground(drawable: Drawable?) {
        this.foregroundDrawable = drawable

        invalidate()
    }

    /**
     * Sets all four radii without rebuilding the paths or invalidating; the change shows only
     * after the next updatePath, for example from a size change or setRound.
     */
    fun updateRadius(radius: Int) {
        radiusRect[radius.toFloat(), radius.toFloat(), radius.toFloat()] = radius.toFloat()
    }

    companion object {
        const val ROUND_TOP_LEFT = 0x0001
        const val ROUND_TOP_RIGHT = 0x0002
        const val ROUND_BOTTOM_RIGHT = 0x0004
        const val ROUND_BOTTOM_LEFT = 0x0008

        /**
         * Combinations are ORs of the corner bits: ROUND_TOP is 1|2, ROUND_RIGHT is 2|4,
         * ROUND_BOTTOM is 4|8, ROUND_LEFT is 1|8, and ROUND_ALL is all four.
         */
        const val ROUND_TOP = 0x0003
        const val ROUND_RIGHT = 0x0006
        const val ROUND_BOTTOM = 0x000C
        const val ROUND_LEFT = 0X0009
        const val ROUND_ALL = 0x000F
        const val ROUND_NONE = 0x0000

        private const val DEFAULT_STROKE_COLOR = -0x1000000
        /**
         * In dp; defaultRadius converts it to px.
         */
        private const val DEFAULT_RADIUS = 3f
    }
}
