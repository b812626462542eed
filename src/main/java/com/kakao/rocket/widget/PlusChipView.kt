/*
 * Draws a pill-shaped chip around an inflated layout of a front icon, a text and a rear icon. The
 * init block reads styled attributes into sizes, colours, paddings and icons. The borderColor
 * setter and setFillColor copy colours into the Paint objects that dispatchDraw uses. dispatchDraw
 * paints the fill before the children and the border after them, each as two half-circle arcs
 * joined by rectangles. Selection switches the text between bold and normal and the border between
 * the selected and unselected colours.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.kakao.rocket.R
import com.kakao.rocket.databinding.PlusChipViewBinding

import kotlin.math.ceil
import kotlin.math.floor

class PlusChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding: PlusChipViewBinding

    private val arcPaint: Paint = Paint()
    private val topBottomPaint: Paint = Paint()
    private val rectF: RectF = RectF()
    private val oval: RectF = RectF()

    /**
     * Pixel defaults derived from the system display density, used when no padding attribute is
     * given.
     */
    private val defaultPaddingStartEnd: Float = 9 * Resources.getSystem().displayMetrics.density
    private val defaultPaddingTopBottom: Float = 7 * Resources.getSystem().displayMetrics.density

    private var unSelectedBorderColor: Int? = null
    /**
     * Border colour for the selected state, replaced when the matching attribute is present.
     */
    private var selectedBorderColor: Int = getResources().getColor(R.color.dayonly_gray900s, null)
    private var borderWidth: Float = 1 * Resources.getSystem().displayMetrics.density
    /**
     * A non-null colour configures both paints with the same colour and the current borderWidth:
     * arcPaint strokes the rounded ends and topBottomPaint fills the straight edges. Null leaves
     * the paints as they were.
     */
    private var borderColor: Int? = null
        set(value) {
            field = value
            value?.let {
                arcPaint.apply {
                    color = value
                    strokeWidth = borderWidth
                    style = Paint.Style.STROKE
                    isAntiAlias = true
                }

                topBottomPaint.apply {
                    color = value
                    strokeWidth = borderWidth
                    style = Paint.Style.FILL
                }
            }
        }

    private fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    private val fillPaint: Paint = Paint()
    private var fillColor: Int? = null
    private fun setFillColor(value: Int?) {
        fillColor = value
        fillColor?.let {
            fillPaint.apply {
                color = it
                strokeWidth = 0f
                style = Paint.Style.FILL
                isAntiAlias = true
            }
        }
    }

    /**
     * The border is drawn only when an unselected colour came from the attributes, so a chip
     * without one never shows a border, even when selected.
     */
    private fun hasBorder(): Boolean = unSelectedBorderColor != null
    private fun hasFillColor(): Boolean = fillColor != null

    /**
     * Also set as contentDescription, so the view is announced with the same label.
     */
    var text: String = ""
        set(value) {
            binding.text.setText(value)
            contentDescription = value
            field = value
        }

    private fun drawFillColor(canvas: Canvas) {
        val width = this.measuredWidth
        val height = this.measuredHeight.toFloat()
        val radius = height / 2f

        // Example with height 30 and width 100: the arcs span x 0..30 and 70..100, and the middle
        // rectangle spans x 15..85. floor and ceil round its ends outward, so it overlaps the arcs
        // when the radius is fractional.
        oval.set(0f, 0f, height, height)
        canvas.drawArc(oval, 90f, 180f, false, fillPaint)

        val leftOval = floor(radius).toFloat()

        oval.set((width).toFloat() - height, 0f, width.toFloat(), height)
        canvas.drawArc(oval, 270f, 180f, false, fillPaint)

        val rightOval = ceil(width.toFloat() - radius).toFloat()

        oval.set(leftOval, 0f, rightOval, height)
        canvas.drawRect(oval, fillPaint)
    }

    private fun drawStroke(canvas: Canvas) {
        // 캔버스 가로, 세로 길이를 가져옵니다.
        val width = this.measuredWidth
        val height = this.measuredHeight
        val strokeWidth = arcPaint.strokeWidth
        // Arcs are inset by half the stroke so the stroke, which is centred on the path, stays
        // inside the view bounds.
        val halfBorder = strokeWidth / 2f
        // 왼쪽 반원
        rectF.set(0f + halfBorder, 0f + halfBorder, height.toFloat() - halfBorder, height.toFloat() - halfBorder)
        canvas.drawArc(rectF, 90f, 180f, false, arcPaint)
        // Example with height 30 and stroke 2: the left arc box spans 1..29, so the straight edges
        // start at its centre, x 15.
        val leftOval = rectF.centerX()

        // 오른쪽 반원
        rectF.set(width.toFloat() - height.toFloat() - halfBorder, 0f + halfBorder, width.toFloat() - halfBorder, height.toFloat() - halfBorder)
        canvas.drawArc(rectF, 270f, 180f, false, arcPaint)
        val rightOval = rectF.centerX()

        // 상단 직선
        rectF.set(leftOval, 0f, rightOval, strokeWidth)
        // Edges are filled bars one stroke thick along the top and bottom, spanning between the
        // two arc centres.
        canvas.drawRect(rectF, topBottomPaint)

        // 하단 직선
        rectF.set(leftOval, height.toFloat() - strokeWidth, rightOval, height.toFloat())
        canvas.drawRect(rectF, topBottomPaint)
    }

    init {
        binding = PlusChipViewBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, R.styleable.PlusChipView).apply {
            // Read before the border colour because the borderColor setter copies borderWidth into
            // the paints at the moment it is set.
            borderWidth = getDimension(13, 1f * Resources.getSystem().displayMetrics.density)
            if (hasValue(12)) {
                borderColor = getColor(12, 0)

                // Kept separately so setSelected can restore the unselected border later.
                unSelectedBorderColor = borderColor
            }
            if (hasValue(16)) {
                selectedBorderColor = getColor(16, 0)
            }
            if (hasValue(14)) {
                setFillColor(getColor(14, 0))
            }
            if (hasValue(15)) {
                val iconSize = getDimension(15, 12f * Resources.getSystem().displayMetrics.density)
                binding.icon.layoutParams.width = iconSize.toInt()
                binding.icon.layoutParams.height = iconSize.toInt()

                binding.rearIcon.layoutParams.width = iconSize.toInt()
                binding.rearIcon.layoutParams.height = iconSize.toInt()
            }
            text = getString(5) ?: ""
            getColorStateList(1)?.let {
                binding.text.setTextColor(it)
            }
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(0, context.getResources().getDimension(R.dimen.font_14)))
            binding.text.setTypeface(null, if (getBoolean(17, false)) Typeface.BOLD else Typeface.NORMAL)

            val margin = getDimension(4, 4f * Resources.getSystem().displayMetrics.density)
            (binding.icon.layoutParams as MarginLayoutParams).marginEnd = margin.toInt()
            (binding.icon.layoutParams as MarginLayoutParams).marginStart = margin.toInt()

            // -1f marks an unset value; the per-side paddings are used instead
            val paddingLeftRight = getDimension(10, -1f)
            val paddingTopBottom = getDimension(11, -1f)

            // A single horizontal or vertical padding value overrides both of its per-side values.
            // Otherwise each side falls back to its own attribute and then to the density-based
            // default.
            setPadding(
                (if (paddingLeftRight == -1f) getDimension(8, defaultPaddingStartEnd) else paddingLeftRight).toInt(),
                (if (paddingTopBottom == -1f) getDimension(2, defaultPaddingTopBottom) else paddingTopBottom).toInt(),
                (if (paddingLeftRight == -1f) getDimension(9, defaultPaddingStartEnd) else paddingLeftRight).toInt(),
                (if (paddingTopBottom == -1f) getDimension(3, defaultPaddingTopBottom) else paddingTopBottom).toInt()
            )

            // An icon is made visible only when its drawable attribute is present; otherwise its
            // visibility stays as inflated.
            getDrawable(6)?.let {
                binding.icon.visibility = VISIBLE
                binding.icon.setImageDrawable(it)
            }
            getDrawable(7)?.let {
                binding.rearIcon.visibility = VISIBLE
                binding.rearIcon.setImageDrawable(it)
            }

            recycle()
        }
    }

    /**
     * Takes dp and converts it with the system density; only the front icon is resized.
     */
    fun setIconViewSize(dpSize: Int) {
        binding.icon.layoutParams.apply {
            height = (dpSize * Resources.getSystem().displayMetrics.density).toInt()
            width = (dpSize * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    fun getIconView(): ImageView {
        return binding.icon
    }

    fun getRearIconView(): ImageView {
        return binding.rearIcon
    }

    fun getTextView(): TextView {
        return binding.text
    }

    /**
     * Propagates selection to every direct child of the inflated root and applies the selected
     * styling.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.root.children.forEach {
            it.isSelected = selected
            setSelectedChildView(selected)
        }
    }

    /**
     * Selected gives bold text and the selected border colour; unselected gives normal text and
     * the unselected colour. A null colour leaves the border unchanged.
     */
    private fun setSelectedChildView(selected: Boolean) {
        binding.text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        (if (selected) selectedBorderColor else unSelectedBorderColor)?.let { setBorderColor(it) }
    }

    /**
     * The fill goes under the children and the border over them, so child views never cover the
     * outline.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (hasFillColor()) {
            canvas.save()
            drawFillColor(canvas)
            canvas.restore()
        }

        super.dispatchDraw(canvas)

        if (hasBorder()) {
            canvas.save()
            drawStroke(canvas)
            canvas.restore()
        }
    }

    fun setTextColor(color: Int) {
        binding.text.setTextColor(color)
        invalidate()
    }

    fun setTextSize(unit: Int, size: Float) {
        binding.text.setTextSize(unit, size)
        invalidate()
    }
}
