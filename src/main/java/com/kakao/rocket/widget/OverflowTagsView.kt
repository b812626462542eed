/*
 * Shows a horizontal row of tag views and keeps only the leading tags that fit on one line.
 * setTags stores the list and rebuildTags inflates one item per tag. After a layout, a posted
 * updateChildVisibility measures the children at natural size, removes the trailing ones that
 * overflow, and hides the row when none fit. _isLayoutProcessed makes that trimming run once per
 * rebuild. A change of width triggers a fresh rebuild, so tags dropped earlier get another chance.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.kakao.rocket.R
import com.kakao.rocket.databinding.DashboardTagItemBinding

class OverflowTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _tags: List<String> = emptyList()
    /**
     * Width seen at the previous layout; it stays 0 until the first layout, so the first layout is
     * never treated as a width change.
     */
    private var _lastWidth = 0
    /**
     * False after each rebuild until the posted trim has run once.
     */
    private var _isLayoutProcessed = false

    fun setTags(tags: List<String>) {
        _tags = tags
        rebuildTags()
    }

    init {
        orientation = HORIZONTAL
    }

    private fun rebuildTags() {
        removeAllViews()
        _isLayoutProcessed = false

        if (_tags.isEmpty()) {
            visibility = GONE
            return
        }

        val marginPx = context.resources.getDimensionPixelSize(R.dimen.dp_4)

        _tags.forEachIndexed { index, tag ->
            val tagView =
                DashboardTagItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
                    status.text = tag
                }

            addView(tagView.root)

            // Only tags after the first get a left gap, and updateChildVisibility mirrors this by
            // ignoring the first child's left margin.
            if (index > 0) {
                val layoutParams = tagView.root.layoutParams as MarginLayoutParams
                layoutParams.setMargins(marginPx, 0, 0, 0)
                tagView.root.layoutParams = layoutParams
            }
        }

        visibility = VISIBLE
        requestLayout()
    }

    private fun updateChildVisibility() {
        val availableWidth = width - paddingLeft - paddingRight
        if (availableWidth <= 0 || childCount == 0) {
            visibility = GONE
            return
        }

        var totalWidth = 0
        var hasVisibleChild = false
        val indicesToRemove = mutableListOf<Int>()

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            // Measured UNSPECIFIED so each child reports its natural width whatever room is left.
            child.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )

            val childWidth = child.measuredWidth
            val params = child.layoutParams as? MarginLayoutParams
            val leftMargin = if (i > 0 && params != null) params.leftMargin else 0
            val rightMargin = params?.rightMargin ?: 0
            val spaceNeeded = leftMargin + childWidth + rightMargin

            // Example: with 100 px available and widths 40, 4+40 and 4+30, the totals are 40 and
            // 84; then 118 exceeds 100, so the third child and every later one are removed.
            if (totalWidth + spaceNeeded <= availableWidth) {
                totalWidth += spaceNeeded
                hasVisibleChild = true
            } else {
                for (j in i until childCount) {
                    indicesToRemove.add(j)
                }
                break
            }
        }

        // Removed from the highest index down so earlier removals don't shift the indices still to
        // be removed.
        indicesToRemove.reversed().forEach { index ->
            if (index < childCount) {
                removeViewAt(index)
            }
        }

        if (!hasVisibleChild || childCount == 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val currentWidth = width
        val isWidthChanged =
            _lastWidth != currentWidth && _lastWidth > 0 && _tags.isNotEmpty()
        _lastWidth = currentWidth

        // The rebuild is posted rather than run here so children aren't changed in the middle of a
        // layout pass.
        if (isWidthChanged) {
            _isLayoutProcessed = false
            post { rebuildTags() }
            return
        }

        if (!_isLayoutProcessed) {
            post {
                // Rechecked because several layouts can post before the first runnable runs, and
                // only the first one should trim.
                if (!_isLayoutProcessed) {
                    updateChildVisibility()
                    _isLayoutProcessed = true
                }
            }
        }
    }
}
