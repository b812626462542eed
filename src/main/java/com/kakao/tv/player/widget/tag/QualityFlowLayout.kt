/*
 * Builds a row-wrapping list of QualityTextView entries from label strings and keeps their text
 * colors, sizes and a single selected entry in step. The fields hold the current styling, and the
 * setters store a value and push it to existing QualityTextView children. onViewAdded applies the
 * stored color, sizes and selection to each entry as it arrives. Clicks are reported through the
 * inherited child listener, but the selection moves only when setSelectedIndex is called.
 */
package com.kakao.tv.player.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.kakao.tv.player.R

class QualityFlowLayout : KTVFlowLayout {

    // 11sp and 8sp converted to pixels and truncated to an int, also the attributes' defaults.
    private var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics).toInt().toFloat()
    private var textBadgeSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics).toInt().toFloat()
    private var textColor = -0x1
    private var textSelectedColor = -0x100
    private var textBold = false
    private var textBadgeBold = false
    /**
     * -1 means nothing is selected; getChildAt gives null for it, so the as? casts below skip it.
     */
    private var selectedIndex = -1

    /**
     * New QualityTextView children pick up the current color, sizes and selection, so setters
     * called before children are added still take effect.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // setQualities appends, so the new child's index is the last position; a child landing on
        // the stored selected index gets the selected state and color.
        val selected = indexOfChild(child) == selectedIndex
        (child as? QualityTextView)?.apply {
            isSelected = selected
            setTextColor(if (selected) textSelectedColor else textColor)
            setTextSize(textSize)
            setBadgeTextSize(textBadgeSize)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.QualityFlowLayout, 0, 0)
            // The defaults are the sizes the fields start at. Sizes in this class are kept in pixels.
            textSize = a.getDimensionPixelSize(R.styleable.QualityFlowLayout_flow_qualitySize, textSize.toInt()).toFloat()
            textBadgeSize = a.getDimensionPixelSize(R.styleable.QualityFlowLayout_flow_qualityBadgeSize, textBadgeSize.toInt()).toFloat()
            textColor = a.getColor(R.styleable.QualityFlowLayout_flow_qualityColor, -0x1)
            textSelectedColor = a.getColor(R.styleable.QualityFlowLayout_flow_qualitySelectedColor, -0x100)
            textBold = a.getBoolean(R.styleable.QualityFlowLayout_flow_qualityBold, false)
            textBadgeBold = a.getBoolean(R.styleable.QualityFlowLayout_flow_qualityBadgeBold, false)
            a.recycle()
        }
    }

    /**
     * Takes pixels as an Int, unlike setTextSize, and updates only QualityTextView children.
     */
    fun setBadgeTextSize(badgeSize: Int) {
        textBadgeSize = badgeSize.toFloat()
        childCount.let { count ->
            (0 until count)
                .map { getChildAt(it) }
                .filterIsInstance(QualityTextView::class.java)
                .forEach { it.setBadgeTextSize(textBadgeSize) }
        }
    }

    /**
     * Appends to any existing children rather than replacing them; for example "720P HD" becomes
     * quality "720" with badge "HD".
     */
    fun setQualities(qualities: List<String>) {
        qualities.forEach { label ->
            addView(QualityTextView(context).apply {
                setQuality(QualityTextView.getQualityFromLabel(label), QualityTextView.getBadgeFromLabel(label))
            })
        }
    }

    fun setSelectedIndex(index: Int) {
        // Unselects the old child before selecting the new one, and repeating the current index
        // does nothing; an index with no child yet only stores the value, which onViewAdded picks
        // up later.
        if (selectedIndex != index) {
            (getChildAt(selectedIndex) as? QualityTextView)?.apply {
                isSelected = false
                setTextColor(textColor)
            }
            selectedIndex = index
            (getChildAt(selectedIndex) as? QualityTextView)?.apply {
                isSelected = true
                setTextColor(textSelectedColor)
            }
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        childCount.let { count ->
            (0 until count)
                    .map { getChildAt(it) }
                    .filterIsInstance(QualityTextView::class.java)
                    .forEach { it.setTextColor(color) }
        }
    }

    fun setTextSelectedColor(color: Int) {
        // Only stored: the new color reaches a child on its next selection change or when it is
        // added.
        textSelectedColor = color
    }

    fun setTextSize(size: Float) {
        // The size is in pixels and is passed on to children as COMPLEX_UNIT_PX.
        textSize = size
        childCount.let { count ->
            (0 until count)
                    .map { getChildAt(it) }
                    .filterIsInstance(QualityTextView::class.java)
                    .forEach { it.setTextSize(size) }
        }
    }
}
