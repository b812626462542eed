/*
 * Lays out children as a ConstraintLayout, can force its size to a width-to-height ratio, and
 * clips all child drawing to a rectangle with separately rounded corners. The constructor reads
 * four corner radii and the ratio from XML, and updateRadius stores the radii. onSizeChanged
 * rebuilds maskPath from the radii for the new size, and dispatchDraw clips to that path around
 * the normal child drawing.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.rocket.R

class RoundedConstraintAspectRatioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Radius in dp for any corner attribute left unset, scaled by the system display density,
         * so at density 2.0 it becomes 30 px.
         */
        private const val DEFAULT_RADIUS_DP = 15
    }

    private val maskPath = Path()
    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    private var radii: FloatArray = floatArrayOf()
    /**
     * Width divided by height; zero or below turns off ratio handling in onMeasure.
     */
    private var aspectRatio = 0.0f

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedConstraintAspectRatioLayout, 0, 0)
        // bottomLeft radius
        val bottomLeft = typedArray.getInt(
            R.styleable.RoundedConstraintAspectRatioLayout_roundBottomLeftRadius,
            DEFAULT_RADIUS_DP
        ) * Resources.getSystem().displayMetrics.density
        // bottomRight radius
        val bottomRight = typedArray.getInt(
            R.styleable.RoundedConstraintAspectRatioLayout_roundBottomRightRadius,
            DEFAULT_RADIUS_DP
        ) * Resources.getSystem().displayMetrics.density
        // topLeft radius
        val topLeft = typedArray.getInt(
            R.styleable.RoundedConstraintAspectRatioLayout_roundTopLeftRadius,
            DEFAULT_RADIUS_DP
        ) * Resources.getSystem().displayMetrics.density
        // topRight radius
        val topRight = typedArray.getInt(
            R.styleable.RoundedConstraintAspectRatioLayout_roundTopRightRadius,
            DEFAULT_RADIUS_DP
        ) * Resources.getSystem().displayMetrics.density
        // aspect ratio
        aspectRatio = typedArray.getFloat(R.styleable.RoundedConstraintAspectRatioLayout_aspectRatio, 0.0f)

        updateRadius(topLeft, topRight, bottomLeft, bottomRight)

        typedArray.recycle()
    }

    private fun updatePath(width: Int, height: Int) {
        // A zero dimension leaves the previous path untouched.
        if (width == 0 || height == 0) return

        maskPath.reset()
        maskPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(maskPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mw = MeasureSpec.getMode(widthMeasureSpec)
        val mh = MeasureSpec.getMode(heightMeasureSpec)
        val sw = MeasureSpec.getSize(widthMeasureSpec)
        val sh = MeasureSpec.getSize(heightMeasureSpec)
        var widthMeasureSpec1 = widthMeasureSpec
        var heightMeasureSpec1 = heightMeasureSpec

        // 너비를 기준으로 높이를 조정한다.
        if (aspectRatio > 0f && mw == MeasureSpec.EXACTLY) {
            val height = ((1.0f / aspectRatio) * sw).toInt()
            heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else if (aspectRatio > 0f && mh == MeasureSpec.EXACTLY) {
            val width = (aspectRatio * sh).toInt()
            widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePath(w, h)
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        // A new measure pass is needed because the ratio only acts in onMeasure.
        requestLayout()
    }

    /**
     * The values are used as pixels and reach maskPath the next time updatePath runs on a size
     * change.
     */
    fun updateRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }
}
