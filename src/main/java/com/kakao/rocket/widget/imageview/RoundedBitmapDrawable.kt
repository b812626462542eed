/*
 * Draws a bitmap clipped to a rounded rectangle by filling a path with a paint whose BitmapShader
 * is placed by a matrix. Each bounds change, and each change of scale type, makes
 * updateShaderMatrix rebuild that matrix and drawRect from boundRect, bitmapRect and the crop
 * size. draw then builds the path from drawRect and the per-corner radii chosen by setRoundedType.
 * The companion picks this class or a plain RecyclingBitmapDrawable according to the radius.
 */
package com.kakao.rocket.widget.imageview

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.kakao.rocket.application.GlobalApplication

class RoundedBitmapDrawable(res: Resources?, key: String?, bitmap: Bitmap, roundedPixel: Int, scaleType: ImageView.ScaleType?, checkState: Boolean) : RecyclingBitmapDrawable(res, key, bitmap, checkState) {

    enum class RoundedType {
        NORMAL,
        TOP_ONLY,
        BOTTOM_ONLY,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        LEFT_ONLY,
        RIGHT_ONLY
    }

    private val bitmapHeight: Int
    /**
     * The part of the bitmap mapped onto the bounds in the default scale branch. It starts as the
     * whole bitmap and may be narrowed by the crop size.
     */
    protected val bitmapRect: RectF
    private val bitmapWidth: Int
    protected val boundRect: RectF = RectF()
    private var cropHeight: Int = 0
    private var cropWidth: Int = 0
    /**
     * The area the rounded path fills. It equals boundRect except under CENTER_INSIDE, where it
     * fits the scaled bitmap.
     */
    protected val drawRect: RectF = RectF()

    private var roundedType: RoundedType = RoundedType.NORMAL
    protected val localPaint: Paint = Paint()
    private val matrix: Matrix = Matrix()
    /**
     * An optional paint filled under the bitmap along the same rounded path; setBgColor creates
     * it.
     */
    protected var bgPaint: Paint? = null

    /**
     * x/y radius pairs in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left.
     * All four start at roundedPixel, as the NORMAL default type rounds them.
     */
    private val roundedCorner: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
    private val roundedPath: Path = Path()
    private val shader: BitmapShader
    protected val roundedPixel: Int = roundedPixel
    private var scaleType: ImageView.ScaleType? = null

    constructor(res: Resources?, bitmap: Bitmap, roundedPixel: Int) : this(res, null, bitmap, roundedPixel, ImageView.ScaleType.FIT_XY, false)

    constructor(res: Resources?, bitmap: Bitmap, roundedPixel: Int, scaleType: ImageView.ScaleType?) : this(res, null, bitmap, roundedPixel, scaleType, false)

    init {
        this.scaleType = scaleType
        this.roundedCorner.fill(roundedPixel.toFloat())
        this.bitmapWidth = bitmap.width
        this.bitmapHeight = bitmap.height
        this.bitmapRect = RectF(0.0f, 0.0f, this.bitmapWidth.toFloat(), this.bitmapHeight.toFloat())

        // CLAMP repeats the edge pixels wherever the path reaches past the mapped bitmap.
        this.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        this.localPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            shader = this@RoundedBitmapDrawable.shader
        }
    }

    companion object {

        /**
         * A radius of zero or less gives a plain RecyclingBitmapDrawable with no rounding.
         */
        fun newBitmapDrawable(bitmap: Bitmap, roundPixel: Int): BitmapDrawable {
            return if (roundPixel > 0) {
                RoundedBitmapDrawable(GlobalApplication.instance.resources, bitmap, roundPixel)
            } else {
                RecyclingBitmapDrawable(GlobalApplication.instance.resources, null, bitmap)
            }
        }

        fun newRoundedBitmapDrawable(bitmap: Bitmap, roundPixel: Int): RoundedBitmapDrawable {
            return RoundedBitmapDrawable(GlobalApplication.instance.resources, bitmap, roundPixel)
        }
    }

    private fun updateShaderMatrix() {
        when (this.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> {
                this.matrix.apply {
                    val scale: Float
                    set(null)
                    var dx = 0.0f
                    var dy = 0.0f

                    // Compares aspect ratios by cross-multiplying: a bitmap wider than the bounds
                    // is scaled to full height and centred horizontally. A 200x100 bitmap in
                    // 100x100 bounds gives scale 1 and dx -50, which cuts 50 px from each side.
                    if (bitmapWidth * boundRect.height() > boundRect.width() * bitmapHeight) {
                        scale = boundRect.height() / bitmapHeight
                        dx = (boundRect.width() - bitmapWidth * scale) * 0.5f
                    } else {
                        scale = boundRect.width() / bitmapWidth
                        dy = (boundRect.height() - bitmapHeight * scale) * 0.5f
                    }

                    setScale(scale, scale)
                    postTranslate(dx + 0.5f, dy + 0.5f)
                }

                this.drawRect.set(boundRect)
            }
            ImageView.ScaleType.CENTER -> {
                this.matrix.apply {
                    reset()
                    // Centres the unscaled bitmap in the bounds; a larger bitmap gets negative
                    // offsets, and the path cuts off its edges.
                    val dx = ((boundRect.width() - bitmap.width) * 0.5f) + 0.5f
                    val dy = ((boundRect.height() - bitmap.height) * 0.5f) + 0.5f

                    setTranslate(dx, dy)
                }
                this.drawRect.set(boundRect)
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                this.matrix.apply {
                    set(null)

                    // Takes the smaller of the two fit scales, so the whole bitmap fits: 200x100
                    // in 100x100 gives scale 0.5, dx 0.5 and dy 25.5.
                    val scale: Float = Math.min(boundRect.height() / bitmapHeight, boundRect.width() / bitmapWidth)

                    val dx = ((boundRect.width() - bitmapWidth * scale) * 0.5f) + 0.5f
                    val dy = ((boundRect.height() - bitmapHeight * scale) * 0.5f) + 0.5f

                    setScale(scale, scale)
                    postTranslate(dx, dy)

                    // The path covers only the scaled bitmap, here from 0.5,25.5 to 100.5,75.5,
                    // and the rest of the bounds stays transparent, background included.
                    drawRect.set(dx, dy, bitmapWidth * scale + dx, bitmapHeight * scale + dy)
                }
            }
            else -> {
                // FIT_XY, null and any other scale type stretch bitmapRect over the bounds, after
                // first narrowing it when a crop size is set.
                if (cropWidth > 0 && cropHeight > 0) {
                    val boundWidth = boundRect.right - boundRect.left
                    val boundHeight = boundRect.bottom - boundRect.top
                    val scale = Math.max(boundWidth / bitmap.width, boundHeight / bitmap.height)

                    // When the bitmap would be enlarged, only the part that fits in the crop size is sampled
                    if (scale > 1.0f) {
                        // The source size is the crop size in bound pixels divided back by the
                        // scale. A 100x50 bitmap with 300x300 bounds and a 300x200 crop gives
                        // scale 6 and a 50x33.3 source area. It is computed from the bitmap size,
                        // not from the previous rect.
                        val sourceWidth = Math.min(bitmap.width * scale, cropWidth.toFloat()) / scale
                        val sourceHeight = Math.min(bitmap.height * scale, cropHeight.toFloat()) / scale
                        val left = bitmapRect.left
                        val top = bitmapRect.top
                        bitmapRect.set(left, top, sourceWidth + left, sourceHeight + top)
                    }
                }
                this.matrix.apply {
                    set(null)
                    // FILL scales each axis on its own, so the bitmap's aspect ratio is not kept.
                    setRectToRect(bitmapRect, boundRect, Matrix.ScaleToFit.FILL)
                    this@RoundedBitmapDrawable.drawRect.set(this@RoundedBitmapDrawable.boundRect)
                }
            }
        }
        this.shader.setLocalMatrix(this.matrix)
    }

    override fun draw(canvas: Canvas) {
        roundedPath.reset()
        // The path is rebuilt on every draw from drawRect and roundedCorner, so new radii and
        // scaling show on the next frame.
        roundedPath.addRoundRect(drawRect, roundedCorner, Path.Direction.CW)
        val bgPaint = this.bgPaint
        if (bgPaint != null) {
            canvas.drawPath(roundedPath, bgPaint)
        }
        canvas.drawPath(roundedPath, localPaint)
    }

    override fun getOpacity(): Int {
        // -3 is PixelFormat.TRANSLUCENT, since the rounded corners leave transparent pixels.
        return -3
    }

    override fun onBoundsChange(bounds: Rect) {
        boundRect.set(bounds)
        updateShaderMatrix()
    }

    /**
     * Only a changed alpha triggers a redraw. The alpha applies to the bitmap paint, not to
     * bgPaint.
     */
    override fun setAlpha(alpha: Int) {
        if (alpha != this.localPaint.alpha) {
            this.localPaint.alpha = alpha
            invalidateSelf()
        }
    }

    /**
     * Only the first call creates the paint and sets its colour; later calls leave the existing
     * colour unchanged.
     */
    fun setBgColor(bgColor: Int): RoundedBitmapDrawable {
        if (bgPaint == null) {
            bgPaint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
                color = bgColor
            }
        }
        return this
    }

    override fun setColorFilter(cf: ColorFilter?) {
        localPaint.colorFilter = cf
        invalidateSelf()
    }

    /**
     * Only stores the values; they take effect at the next updateShaderMatrix, which runs on a
     * bounds change or a new scale type.
     */
    fun setCrop(width: Int, height: Int): RoundedBitmapDrawable {
        cropWidth = width
        cropHeight = height
        return this
    }

    /**
     * Does not touch the matrix and does not call invalidateSelf, so the new radii are used at the
     * next draw. With a roundedPixel of 12, BOTTOM_LEFT leaves only indices 6 and 7 at 12.
     */
    fun setRoundedType(roundedType: RoundedType) {
        this.roundedType = roundedType
        // All corners are cleared, then each case rounds the listed indices; NORMAL and any other
        // type round all four corners.
        roundedCorner.fill(0.0f)
        when (roundedType) {
            RoundedType.TOP_ONLY -> roundedCorner.fill(roundedPixel.toFloat(), 0, 4)
            RoundedType.BOTTOM_ONLY -> roundedCorner.fill(roundedPixel.toFloat(), 4, 8)
            RoundedType.TOP_LEFT -> roundedCorner.fill(roundedPixel.toFloat(), 0, 2)
            RoundedType.TOP_RIGHT -> roundedCorner.fill(roundedPixel.toFloat(), 2, 4)
            RoundedType.BOTTOM_LEFT -> roundedCorner.fill(roundedPixel.toFloat(), 6, 8)
            RoundedType.BOTTOM_RIGHT -> roundedCorner.fill(roundedPixel.toFloat(), 4, 6)
            RoundedType.LEFT_ONLY -> {
                roundedCorner.fill(roundedPixel.toFloat(), 0, 2)
                roundedCorner.fill(roundedPixel.toFloat(), 6, 8)
            }
            RoundedType.RIGHT_ONLY -> roundedCorner.fill(roundedPixel.toFloat(), 2, 6)
            else -> roundedCorner.fill(roundedPixel.toFloat())
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType?): RoundedBitmapDrawable {
        // A null type is first set to FIT_XY; that differs from the null argument, so null is
        // stored and the matrix is recomputed. Null then takes the same stretch branch as FIT_XY.
        // An unchanged type skips the recompute.
        if (scaleType == null) {
            this.scaleType = ImageView.ScaleType.FIT_XY
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            updateShaderMatrix()
        }
        return this
    }
}
