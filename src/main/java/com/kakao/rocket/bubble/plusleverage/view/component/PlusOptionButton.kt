/*
 * Draws a selectable option as a rounded ConstraintLayout whose look follows three flags:
 * selected, correct and active. The setters store the flags, and when force is true they call
 * updateView, which maps the flags to text, border and fill colors and to the number icon. The
 * fill is not the view background. setBackgroundColor keeps the color for dispatchDraw, which
 * paints it as a bar from the left edge whose width is participationRate percent of the view. The
 * bar grows in a 500 ms animation unless isAnimated is set.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.view.PlusOptionIconState
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.util.setBold

import kotlin.math.roundToInt

@SuppressLint("CustomViewStyleable")
sealed class PlusOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is created on first access with this view's attrs and style; nothing in this
     * class adds them as children.
     */
    protected val numberView: ImageView by lazy {
        ImageView(context, attrs, defStyleAttr).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            id = R.id.quiz_option_number
        }
    }

    /**
     * MATCH_CONSTRAINT with constrainedWidth makes the title fill the space its constraints allow,
     * and long text ends in an ellipsis instead of widening the view.
     */
    protected val titleTextView: TextView by lazy {
        TextView(context, attrs, defStyleAttr).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.constrainedWidth = true
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setTextColor(resources.getColor(R.color.dayonly_gray900s, null))
            id = R.id.quiz_option_title
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    protected val descriptionTextView: TextView by lazy {
        TextView(context, attrs, defStyleAttr).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            includeFontPadding = false
            visibility = View.GONE
            id = R.id.quiz_option_description
        }
    }


    /**
     * The color and icon getters read these flags; changing them shows nothing until updateView
     * runs.
     */
    private var isSelect = false
    private var isCorrect = false
    private var isActive = true

    /**
     * A negative value means there is no rate, so the label is hidden, while 40 shows "40%". Every
     * assignment also calls updateBackgroundColor to try to start the fill bar.
     */
    var participationRate: Int = -1
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            if (value >= 0) {
                descriptionTextView.text = "$value%"
                descriptionTextView.visible()
            } else {
                descriptionTextView.gone()
            }
            updateBackgroundColor()
        }

    var isAnimated = false
    /**
     * Pixel width of the fill bar. A value of 0 means it has not been computed yet, and only then
     * does updateBackgroundColor act.
     */
    private var animatedWidth = 0f

    private var clippedBackgroundColor = 0

    private var borderWidth = 0f
    private var borderColor = 0
    /**
     * Given in pixels; a negative value turns off the rounded clip in dispatchDraw.
     */
    private var cornerRadius: Float = -1f

    private val borderPath = Path()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.STROKE
        }

    private val cornerOval = RectF()

    init {
        // Indices into R.styleable.RoundedConstraintLayout
        context.obtainStyledAttributes(attrs, R.styleable.RoundedConstraintLayout).also {
            cornerRadius = it.getDimension(3, -1f)
            borderWidth = it.getDimension(1, 0f)
            borderColor = it.getColor(0, 0)
            clippedBackgroundColor = it.getColor(2, 0)
        }.recycle()
    }

    /**
     * Rebuilds the path only when the size differs from the last call; all eight radii (x and y
     * for each corner) use cornerRadius.
     */
    private fun configurePath(width: Float, height: Float) {
        if (cornerOval.right == width && cornerOval.bottom == height) {
            return
        }
        cornerOval.right = width
        cornerOval.bottom = height

        val radii = FloatArray(8) { cornerRadius }

        borderPath.rewind()
        borderPath.addRoundRect(cornerOval, radii, Path.Direction.CW)
    }

    /**
     * Returns a color int, not a resource id. An active option that is selected, or that is
     * correct, gets blue or red at 10% alpha (255 × 0.1 rounds to 26). Every other case, including
     * a selected but inactive option, gets gray990s at 4% alpha (10).
     */
    private fun getBackgroundColor(): Int {
        var id = R.color.dayonly_gray990s
        var alpha = 0.04f
        if (isSelect) {
            if (isActive) {
                id = if (isCorrect) {
                    R.color.dayonly_blue500s
                } else {
                    R.color.dayonly_red500s
                }
                alpha = 0.1f
            }
        } else if (isCorrect && isActive) {
            id = R.color.dayonly_blue500s
            alpha = 0.1f
        }
        return ColorUtils.setAlphaComponent(resources.getColor(id, null), (255 * alpha).roundToInt())
    }

    /**
     * Returns a resource id. Unselected options always get gray150a, even when correct; selected
     * ones get blue or red when active and gray300s or gray600s when not.
     */
    private fun getBorderColor(): Int {
        return if (isSelect) {
            if (isCorrect) {
                if (isActive) {
                    R.color.dayonly_blue500s
                } else {
                    R.color.dayonly_gray300s
                }
            } else {
                if (isActive) {
                    R.color.dayonly_red500s
                } else {
                    R.color.dayonly_gray600s
                }
            }
        } else {
            R.color.dayonly_gray150a
        }
    }

    /**
     * Correctness outranks selection, so a correct option is blue whether or not it is selected or
     * active.
     */
    private fun getTextColor(): Int {
        return if (isCorrect) {
            R.color.dayonly_blue500s
        } else if (isSelect) {
            if (isActive) {
                R.color.dayonly_red500s
            } else {
                R.color.dayonly_gray600s
            }
        } else {
            R.color.dayonly_gray900s
        }
    }

    fun setActiveState(isActive: Boolean, force: Boolean = false) {
        this.isActive = isActive
        if (force) {
            updateView()
        }
    }

    fun setCorrectState(isCorrect: Boolean, force: Boolean = false) {
        this.isCorrect = isCorrect
        if (force) {
            updateView()
        }
    }

    /**
     * A correct option gets the O icon and a selected wrong one gets an X; in any other state the
     * current image, such as the number from setNumberingIcon, is kept.
     */
    private fun setNumberImage() {
        if (isCorrect) {
            numberView.setImageResource(PlusOptionIconState.O.icon)
        } else if (isSelect) {
            if (isActive) {
                numberView.setImageResource(PlusOptionIconState.ActiveX.icon)
            } else {
                numberView.setImageResource(PlusOptionIconState.InActiveX.icon)
            }
        }
    }

    fun setSelect(isSelect: Boolean, force: Boolean = false) {
        this.isSelect = isSelect
        if (force) {
            updateView()
        }
    }

    /**
     * For example, width 300 px and rate 40 give 120 px, set at once when isAnimated is true and
     * otherwise animated from 0 with acceleration. If the width is still 0 before layout, the bar
     * stays 0 and onSizeChanged supplies it later.
     */
    private fun updateBackgroundColor() {
        if (animatedWidth == 0f) {
            if (isAnimated) {
                animatedWidth = width * (participationRate / 100f)
            } else {
                val anim = ValueAnimator.ofFloat(0f, (participationRate / 100f))
                anim.addUpdateListener {
                    animatedWidth = width * it.animatedValue as Float
                    invalidate()
                }
                anim.setDuration(500)
                anim.setInterpolator(AccelerateInterpolator())
                anim.start()
            }
        }
    }

    /**
     * Order matters: clip to the rounded path, paint the fill bar, draw the children over it, then
     * stroke the border on top. The clip still applies to the border, so only the part of the
     * stroke inside the path shows.
     */
    override fun dispatchDraw(canvas: Canvas) {
        configurePath(width.toFloat(), height.toFloat())

        if (cornerRadius >= 0) {
            canvas.clipPath(borderPath)
        }

        // A color of 0 (fully transparent) means no fill.
        if (clippedBackgroundColor != 0) {
            val paint = Paint()
            paint.color = clippedBackgroundColor
            canvas.drawRect(0f, 0f, animatedWidth, height.toFloat(), paint)
        }

        super.dispatchDraw(canvas)

        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth

        canvas.drawPath(borderPath, borderPaint)
    }

    /**
     * Keeps the bar matched to a new width: resizing to 200 px at rate 40 gives 80 px. Height-only
     * changes and rates of 0 or less are ignored.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            if (participationRate > 0) {
                animatedWidth = w * (participationRate / 100f)
                invalidate()
            }
        }
    }

    /**
     * The color becomes the clipped fill, not a real background. animatedWidth is reset only on an
     * actual change, so calling updateView again in the same state does not restart the bar
     * animation.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        if (clippedBackgroundColor != color) {
            clippedBackgroundColor = color
            animatedWidth = 0f
            updateBackgroundColor()
            invalidate()
        }
    }


    /**
     * width is in dp and is scaled by the system density, so 2 at density 3 gives a 6 px stroke.
     */
    fun setBorder(@ColorInt color: Int, width: Float) {
        borderColor = color
        borderWidth = width * Resources.getSystem().displayMetrics.density
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    /**
     * index is zero-based and is passed on as a one-based string, so 0 becomes "1".
     */
    fun setNumberingIcon(index: Int) {
        numberView.setImageResource(PlusOptionIconState.from((index + 1).toString()).icon)
    }

    fun setText(text: String) {
        titleTextView.text = text
    }

    /**
     * Resolves the resource ids to colors, then updates the icon, both text colors, a 2 dp border
     * and the fill; the fill may start the bar animation. Bold is only ever turned on here, never
     * off.
     */
    fun updateView() {
        val textColor = getTextColor()
        val borderColor = getBorderColor()
        val backColor = getBackgroundColor()

        setNumberImage()

        titleTextView.setTextColor(resources.getColor(textColor, null))
        if (isCorrect || isSelect) {
            titleTextView.setBold(true)
        }
        descriptionTextView.setTextColor(resources.getColor(textColor, null))

        this.setBorder(resources.getColor(borderColor, null), 2f)

        setBackgroundColor(backColor)
    }
}
