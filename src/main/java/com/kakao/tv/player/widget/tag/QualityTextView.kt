/*
 * Shows a quality label with an optional badge right after it as one unit centered in its bounds,
 * using two TextViews it creates and positions itself. Both TextViews are property initializers,
 * so they already exist when the constructor body applies XML styling through the setters, and
 * each setter forwards to one or both of them. onMeasure sizes the view from the two texts side by
 * side, and onLayout centers the pair in whatever size it was given. The companion functions split
 * a label into those two parts at its first "P".
 */
package com.kakao.tv.player.widget.tag

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.kakao.tv.player.R

@Suppress("DEPRECATION")
class QualityTextView : ViewGroup {

    companion object {

        /**
         * Returns everything before the first uppercase P; a label with no P comes back unchanged,
         * so "Auto" stays "Auto".
         */
        fun getQualityFromLabel(label: String): String {
            val index = label.indexOf("P")
            return if (index > -1) {
                label.substring(0, index)
            } else {
                label
            }
        }

        fun getBadgeFromLabel(label: String): String {
            // Returns everything after the first P, trimmed: "720P HD" gives "HD", while "720P"
            // and a label without P both give an empty badge.
            val index = label.indexOf("P")
            return if (index > -1) {
                label.substring(index + 1, label.length).trim()
            } else {
                ""
            }
        }
    }

    private val textBadge: TextView = TextView(context).apply {
        includeFontPadding = false
        // Neither TextView is exposed to accessibility services on its own.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        addView(this)
    }

    private val textQuality: TextView = TextView(context).apply {
        includeFontPadding = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        addView(this)
    }

    fun setQuality(label: String?) {
        textQuality.text = label
    }

    fun setBadge(badge: String?) {
        textBadge.text = badge
    }

    fun setQuality(label: String?, badge: String?) {
        setQuality(label)
        setBadge(badge)
    }

    fun setTextBold(bold: Boolean) {
        textQuality.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setBadgeBold(bold: Boolean) {
        textBadge.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * The only setter that styles both TextViews; sizes, bold and text are set on each separately.
     */
    fun setTextColor(color: Int) {
        textQuality.setTextColor(color)
        textBadge.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        textQuality.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setBadgeTextSize(badgeSize: Float) {
        textBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeSize)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.QualityTextView, 0, 0)

            // Defaults are 11sp and 8sp converted to pixels and truncated, the same defaults
            // QualityFlowLayout uses.
            setTextSize(a.getDimensionPixelSize(R.styleable.QualityTextView_qualitySize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, context.resources.displayMetrics).toInt()).toFloat())
            setTextColor(a.getColor(R.styleable.QualityTextView_qualityColor, -0x1))
            var text = a.getString(R.styleable.QualityTextView_qualityText)
            setTextBold(a.getBoolean(R.styleable.QualityTextView_qualityTextBold, false))

            val badge = a.getString(R.styleable.QualityTextView_qualityBadgeText)
            setQuality(text, badge)
            setBadgeBold(a.getBoolean(R.styleable.QualityTextView_qualityBadgeTextBold, false))
            setBadgeTextSize(a.getDimensionPixelSize(R.styleable.QualityTextView_qualityBadgeSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, context.resources.displayMetrics).toInt()).toFloat())

            a.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        // Inner right and bottom edges measured from this view's origin, not padding amounts.
        val paddingRight = measuredWidth - paddingRight
        val paddingBottom = measuredHeight - paddingBottom

        // shr binds looser than + and -, so this halves the whole sum: with width 100, padding 10,
        // quality 40 and badge 20, (10 + 90 - 40 - 20) shr 1 = 20, so the pair spans 20 to 80
        // around the inner center 50.
        val left = paddingLeft + paddingRight - textQuality.measuredWidth - textBadge.measuredWidth shr 1
        // Vertical centering uses only the quality text's height.
        val top = paddingTop + paddingBottom - textQuality.measuredHeight shr 1
        textQuality.layout(left, top, left + textQuality.measuredWidth, top + textQuality.measuredHeight)
        // The badge sits right after the quality text, top-aligned and given the quality text's
        // height instead of its own.
        textBadge.layout(left + textQuality.measuredWidth, top, left + textQuality.measuredWidth + textBadge.measuredWidth, top + textQuality.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both TextViews are measured against this view's own specs before their sizes are added
        // up.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val width: Int
        val height: Int
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec)
        } else {
            // Unless the mode is EXACTLY, the width is padding plus both texts, while the height
            // below counts only the quality text.
            width = paddingLeft + textQuality.measuredWidth + textBadge.measuredWidth + paddingRight
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            height = paddingTop + textQuality.measuredHeight + paddingBottom
        }
        // The result is never smaller than the minimum width or height set on this view.
        setMeasuredDimension(Math.max(width, ViewCompat.getMinimumWidth(this)),
                Math.max(height, ViewCompat.getMinimumHeight(this)))
    }
}
