/*
 * Clips a ConstraintLayout's children and an optional foreground drawable to a rectangle whose
 * chosen corners are rounded, and can stroke a border. XML attributes or the setters fill the
 * radii, the corner bit flags and the flags for layering and border. updatePath turns them into a
 * mask path whenever the size, radii or corners change. dispatchDraw then draws children and
 * foreground, erases the area outside the rounded shape, and optionally strokes the border on top.
 * The layer must be saved before any child is drawn and restored before the border, or the erase
 * and the stroke hit the wrong surface.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.core.designsystem.R

/**
 * RoundedConstraintLayout 는
 * 상위에 씌어지는 mask 를 이용해 좌측 상단, 우측 상단, 우측 하단, 좌측 하단에 대하여 radius 의 비율로 처리 됩니다.
 * foreground 속성을 이용해 배경을 구성 할 수 있습니다.
 * custom 속성으로 useSaveLayer 를 이용해 saveLayer 를 사용하지 않도록 할 수 있습니다. 외부 Element 의 alpha 에 영향을 미칠 수 있기 때문에 확인이 필요합니다.
 * useBorderMask 를 사용하면 각 코너에 대한 color 를 변경 할 수 있습니다. 단 하나의 색각에 적용되며, 모든 지정된 코너에 적용되니 참고 하시면 됩니다.
 */
class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Paints black with DST_OUT, so wherever it draws, the pixels already on the target are
     * removed rather than covered.
     */
    private lateinit var maskPaint: Paint
    private lateinit var borderPaint: Paint
    /**
     * Drawn after the children and before the mask, so it is rounded along with them; its bounds
     * are reset to the view size on every draw.
     */
    var mForeground: Drawable? = null

    //플래그의 의미 없음
    private val roundNone = 0

    //top left 만 둥글게
    private val roundTopLeft = 1

    //top right 만 둥글게
    private val roundTopRight = 2

    //bottom right 만 둥글게
    private val roundBottomRight = 4

    //bottom left 만 둥글게
    private val roundBottomLeft = 8

    //top left 와 top right 만 둥글게
    private val roundTop = roundTopLeft or roundTopRight

    //bottom left 와 bottom right 만 둥글게
    private val roundBottom = roundBottomRight or roundBottomLeft

    //상단과 하단 모두 둥글게
    private val roundAll = roundTop or roundBottom

    private var useSaveLayer: Boolean = true //saveLayer를 사용 할지

    /**
     * Bit set of the corner constants below; the XML default is roundAll, which has all four bits
     * set.
     */
    private var roundFlag = roundNone

    private val defaultRadius = 3f

    private val maskPath = Path()
    private val maskBorderPath = Path()
    /**
     * Not a rectangle but four radii: left is top-left, top is top-right, right is bottom-left and
     * bottom is bottom-right, as read in updatePath.
     */
    private val radiusRect = RectF()
    private var isRoundEnabled = true
    private var borderColor = Color.TRANSPARENT // 테두리 색
    private var useBorderMask: Boolean = false //mask를 추가로 사용할지

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        val radius = typedArray.getDimension(
            R.styleable.RoundedImageView_cornerRound,
            getDefaultRadius()
        )
        radiusRect.bottom = radius
        radiusRect.right = radius
        radiusRect.left = radius
        radiusRect.top = radius
        roundFlag = typedArray.getInt(
            R.styleable.RoundedImageView_roundFlag,
            roundAll
        )
        borderColor = typedArray.getColor(
            R.styleable.RoundedImageView_borderStrokeColor,
            Color.TRANSPARENT
        )
        useSaveLayer = typedArray.getBoolean(
            R.styleable.RoundedImageView_useSaveLayer,
            true
        )
        useBorderMask = typedArray.getBoolean(
            R.styleable.RoundedImageView_useBorderMask,
            false
        )

        typedArray.recycle()
        initPaint()
    }

    /**
     * The RectF is copied as four radii. For example, RectF(8f, 4f, 2f, 0f) gives top-left 8,
     * top-right 4, bottom-left 2 and a square bottom-right corner.
     */
    fun setRadius(rect: RectF) {
        radiusRect.set(rect)
        updatePath(measuredWidth, measuredHeight)
    }

    fun setRadius(radius: Int) {
        radiusRect.set(
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat()
        )
        updatePath(measuredWidth, measuredHeight)
    }

    private fun drawForeground(canvas: Canvas) {
        mForeground?.setBounds(0, 0, width, height)
        mForeground?.draw(canvas)
    }

    /**
     * Converts 3dp to pixels; at a density of 2.0 the default radius is 6px.
     */
    private fun getDefaultRadius(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultRadius,
            resources.displayMetrics
        )
    }

    private fun initPaint() {
        maskPaint = Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        borderPaint = Paint().apply {
            // Uses the same 3 times density, so at a density of 2.0 the stroke is 6px wide.
            strokeWidth =
                defaultRadius * Resources.getSystem().displayMetrics.density // 테두리 두께 (필요에 따라 조절)
            color = borderColor
            style = Paint.Style.STROKE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
    }

    private fun restoreToCount(canvas: Canvas, sc: Int) {
        if (useSaveLayer) {
            canvas.restoreToCount(sc)
        }
    }

    /**
     * Returns 0 when layering is off, and restoreToCount skips the restore in that same case, so 0
     * is never passed to the canvas.
     */
    private fun saveLayer(canvas: Canvas): Int {
        return if (useSaveLayer) {
            canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
            )
        } else {
            0
        }
    }

    private fun updatePath(w: Int, h: Int) {
        // Before the first layout the measured size is 0, so setters called early build nothing,
        // and onSizeChanged builds the path later.
        if (w == 0 || h == 0) return
        val topLeftRadius: Float =
            if (roundFlag and roundTopLeft == roundTopLeft) radiusRect.left else 0f
        val topRightRadius: Float =
            if (roundFlag and roundTopRight == roundTopRight) radiusRect.top else 0f
        val bottomLeftRadius: Float =
            if (roundFlag and roundBottomLeft == roundBottomLeft) radiusRect.right else 0f
        val bottomRightRadius: Float =
            if (roundFlag and roundBottomRight == roundBottomRight) radiusRect.bottom else 0f
        // addRoundRect needs an x and y radius per corner, clockwise from top-left: TL, TR, BR,
        // BL.
        val radiusArray: FloatArray = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )

        val rectF = RectF(0f, 0f, w.toFloat(), h.toFloat())
        maskPath.reset()
        // Because the full rectangle is added over the rounded one, even-odd filling covers only
        // the corner slivers between them, which is the region to erase.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        maskPath.addRect(rectF, Path.Direction.CW)
        // The border copy holds both contours, so stroking it traces the rounded outline and the
        // view's outer edge.
        maskBorderPath.set(maskPath)
    }


    override fun dispatchDraw(canvas: Canvas) {
        if (isRoundEnabled) {
            // With the layer, DST_OUT erases only what the children and foreground drew inside it;
            // without it, the erase acts directly on the canvas underneath.
            val sc = saveLayer(canvas)
            super.dispatchDraw(canvas)
            drawForeground(canvas)
            canvas.drawPath(maskPath, maskPaint)
            restoreToCount(canvas, sc)
            // Drawn after the restore, so the stroke lands on the target canvas and is not cut by
            // the mask.
            if (useBorderMask) {
                canvas.drawPath(maskBorderPath, borderPaint)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * Rebuilds the mask for the new size, so a resize keeps the corners matched to the current
     * bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePath(w, h)
        mForeground?.setBounds(0, 0, w, h)
    }

    fun setBorderColor(color: Int) {
        // Takes a color resource id, not a color int; ContextCompat resolves it against the
        // current context.
        this.borderColor = ContextCompat.getColor(context, color) // 테두리 색상 설정
        this.borderPaint.color = this.borderColor
        this.invalidate()
    }

    /**
     * Starts from roundNone and adds one bit per true argument; all false gives a mask that erases
     * nothing.
     */
    fun setRound(leftTop: Boolean, rightTop: Boolean, rightBottom: Boolean, leftBottom: Boolean) {
        roundFlag = roundNone
        roundFlag = if (leftTop) roundFlag or roundTopLeft
        else roundFlag

        roundFlag = if (rightTop) roundFlag or roundTopRight
        else roundFlag

        roundFlag = if (rightBottom) roundFlag or roundBottomRight
        else roundFlag

        roundFlag = if (leftBottom) roundFlag or roundBottomLeft
        else roundFlag

        updatePath(measuredWidth, measuredHeight)
    }

    fun setRoundEnabled(enable: Boolean) {
        isRoundEnabled = enable
    }
}
