/*
 * Arranges its children left to right in wrapped rows, like words in a paragraph, and reports a
 * click on any child together with that child's index. onMeasure measures the children, breaks
 * them greedily into lines that fit the inner width, and records each line's child count, width
 * and height in three parallel lists. onLayout then reads those lists to place each line below the
 * previous one, shifted sideways by the gravity. Padding and spacing come from XML attributes, and
 * onViewAdded rewrites each new child's padding and replaces its click listener with this layout.
 */
package com.kakao.tv.player.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.kakao.tv.player.R

@Suppress("DEPRECATION")
open class KTVFlowLayout : ViewGroup, View.OnClickListener {

    companion object {
        const val GRAVITY_START = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_END = 2
    }

    /**
     * Receives the clicked child and its position among this layout's children.
     */
    interface OnClickChildListener {
        fun onClickChild(view: View, index: Int)
    }

    private var onClickChildListener: OnClickChildListener? = null

    /**
     * Filled by onMeasure and read by onLayout, one entry per wrapped line at the same index in
     * all three lists, so onLayout depends on a measure pass having run first, which is the order
     * the framework uses.
     */
    private val lineChildCounts: MutableList<Int> = ArrayList()
    private val lineWidths: MutableList<Int> = ArrayList()
    private val lineHeights: MutableList<Int> = ArrayList()
    /**
     * -1 means unset, and onViewAdded then keeps the child's own padding; any value from 0 up
     * replaces it on both sides of that axis.
     */
    private var childPaddingHorizontal = -1
    private var childPaddingVertical = -1
    private var childSpacingHorizontal = -1
    private var childSpacingVertical = -1
    private var childGravity = GRAVITY_CENTER

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.KTVFlowLayout, 0, 0)
            childPaddingHorizontal = a.getDimensionPixelSize(R.styleable.KTVFlowLayout_flow_paddingHorizontal, -1)
            childPaddingVertical = a.getDimensionPixelSize(R.styleable.KTVFlowLayout_flow_paddingVertical, -1)
            childSpacingHorizontal = a.getDimensionPixelSize(R.styleable.KTVFlowLayout_flow_spacingHorizontal, -1)
            childSpacingVertical = a.getDimensionPixelSize(R.styleable.KTVFlowLayout_flow_spacingVertical, -1)
            // onLayout handles only 0, 1 and 2; any other value makes layout throw.
            childGravity = a.getInt(R.styleable.KTVFlowLayout_flow_gravity, GRAVITY_CENTER)
            a.recycle()
        }
    }

    override fun onClick(v: View) {
        // The index is looked up at click time, so it reflects the child's current position after
        // any insertions or removals.
        onClickChildListener?.onClickChild(v, indexOfChild(v))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        var paddingTop = paddingTop
        // Despite the name, this is the x of the inner right edge measured from this view's own
        // left, not the right padding amount.
        val paddingRight = r - l - paddingRight
        val paddingBottom = paddingBottom

        var idx = 0
        val size = lineChildCounts.size
        for (i in 0 until size) {
            val count = lineChildCounts[i]
            val lineWidth = lineWidths[i]
            val lineHeight = lineHeights[i]

            // Horizontal start of the line depends on the gravity
            var childLeft = when (childGravity) {
                GRAVITY_START -> paddingLeft
                // Centers the line in the inner area: with width 300 and padding 10 on each side,
                // the inner right is 280, so a 100px line starts at (10 + 280 - 100) / 2 = 95 and
                // ends at 195, around the inner center 145.
                GRAVITY_CENTER -> (paddingLeft + paddingRight - lineWidth) / 2
                GRAVITY_END -> paddingRight - lineWidth
                else -> throw Exception("Invalid gravity value $childGravity.")
            }
            for (j in 0 until count) {
                val child = getChildAt(idx + j)
                child.layout(
                        childLeft,
                        paddingTop,
                        childLeft + child.measuredWidth,
                        paddingTop + child.measuredHeight
                )
                // Each child advances the cursor by its width plus the horizontal spacing; the
                // children of line i are the next count children in child order.
                childLeft += child.measuredWidth + childSpacingHorizontal
            }
            idx += count
            // Lines are stacked using each line's tallest child, and children within a line share
            // the same top.
            paddingTop += lineHeight + childSpacingVertical
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec) -
                paddingLeft - paddingRight

        // Children are measured against this layout's own specs, so their measured widths are
        // known before wrapping starts.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        lineChildCounts.clear()
        lineWidths.clear()
        lineHeights.clear()

        // Wrap the children into lines that fit into the available width
        val childCount = childCount
        var lineWidth = 0
        var lineHeight = 0
        var lineWidthMax = 0
        var totalHeight = 0
        var lineCount = 0
        // Greedy wrap: with an inner width of 200, spacing 8 and children 90, 90 and 50 wide, the
        // first two fit (90 + 8 + 90 = 188), the third would reach 246, so it starts a new line,
        // giving counts [2, 1] and widths [188, 50].
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            // The first child of a line gets no leading gap.
            val spacingHorizontal = if (lineCount > 0) childSpacingHorizontal else 0
            if (lineWidth + spacingHorizontal + child.measuredWidth <= widthSize) {
                lineWidth += spacingHorizontal + child.measuredWidth
                lineCount++
            } else {
                if (lineWidth > lineWidthMax) {
                    lineWidthMax = lineWidth
                }
                // Closes the current line before this child starts a new one of its own.
                lineChildCounts.add(lineCount)
                lineWidths.add(lineWidth)
                lineHeights.add(lineHeight)

                lineWidth = child.measuredWidth
                totalHeight += lineHeight
                if (i < childCount) {
                    totalHeight += childSpacingVertical
                }
                lineHeight = 0
                lineCount = 1
            }

            if (child.measuredHeight > lineHeight) {
                lineHeight = child.measuredHeight
            }
        }

        // The last line never reaches the else branch, so it is recorded here; an empty layout
        // leaves all three lists empty and totalHeight at 0.
        if (lineWidth > 0 && lineWidth > lineWidthMax) {
            lineWidthMax = lineWidth
        }
        if (lineHeight > 0) {
            lineChildCounts.add(lineCount)
            lineWidths.add(lineWidth)
            lineHeights.add(lineHeight)
            totalHeight += lineHeight
        }

        // Only MATCH_PARENT takes the full offered width; otherwise the width shrinks to the
        // widest line plus padding, while the height always follows the content whatever the
        // height spec says.
        val width = if (layoutParams.width == LayoutParams.MATCH_PARENT) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            paddingLeft + lineWidthMax + paddingRight
        }
        val height = paddingTop + totalHeight + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        val paddingLeft = if (childPaddingHorizontal > -1) childPaddingHorizontal else child.paddingLeft
        val paddingRight = if (childPaddingHorizontal > -1) childPaddingHorizontal else child.paddingRight
        val paddingTop = if (childPaddingVertical > -1) childPaddingVertical else child.paddingTop
        val paddingBottom = if (childPaddingVertical > -1) childPaddingVertical else child.paddingBottom
        child.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // Any listener the child had is replaced, so clicks reach callers only through
        // OnClickChildListener.
        child.setOnClickListener(this)
    }

    fun setOnClickChildListener(onClickChildListener: OnClickChildListener) {
        this.onClickChildListener = onClickChildListener
    }
}
