/*
 * Renders a filter bar with a filter button, an optional star toggle, a total-count label and a
 * horizontally scrolling row of selectable chips. bind reads a FilterBarData and rebuilds every
 * part of the bar, including re-creating the chips. The fields isActive, count and
 * selectedRadioIndex hold the state, and the update helpers copy it into the views, so each public
 * setter writes a field and then calls its helper. Tapping a chip records its index, may replace
 * the count text from additionalInfo, and passes the index to onOkClicked.
 */
package com.kakao.rocket.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.kakao.rocket.R
import com.kakao.rocket.databinding.FilterBarLayoutBinding
import com.kakao.rocket.databinding.PostFilterItemBinding
import com.kakao.rocket.extension.getString
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.setBackgroundGradationDrawable
import java.io.Serializable
import java.text.DecimalFormat

class FilterBarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface FilterListener {
        fun onFilterApplied(data: Serializable)
    }

    /**
     * Drives llFilter.isSelected through updateActiveStatus; change it only via setActive so the
     * view stays in step.
     */
    private var isActive: Boolean = false
    /**
     * Any negative value means no count: updateTotalCnt then hides both the number and its label,
     * while zero is still shown.
     */
    private var count = -1
    /**
     * Index of the chosen chip, changed only by chip clicks; bind never resets it, so a later bind
     * keeps the earlier choice selected.
     */
    private var selectedRadioIndex = 0
    private set

    val binding = FilterBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initDimmedGradation()

        // Both edge fades appear whenever the chip row is scrolled off its start, and both hide
        // again once scrollX is back to 0.
        binding.filterChipsScroll.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            binding.gradientLeft.visibleOrGone(scrollX != 0)
            binding.gradientRight.visibleOrGone(scrollX != 0)
        }
    }

    /** private methods */
    private fun initDimmedGradation() {
        // The left fade goes from the alpha_100 color at the start edge, through alpha_86 at 0.33,
        // to alpha_0; the right fade uses the same stops in reverse, so both fade toward the
        // chips.
        binding.gradientLeft.setBackgroundGradationDrawable(
                intArrayOf(
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_100),
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_86),
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_0)
                ), floatArrayOf(0.0F, 0.33F, 1.0F), false
        )

        binding.gradientRight.setBackgroundGradationDrawable(
                intArrayOf(
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_0),
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_86),
                        ContextCompat.getColor(context, R.color.filter_dimmed_background_color_alpha_100)
                ),  floatArrayOf(0.0F, 0.33F, 1.0F), false
        )
    }

    private fun updateActiveStatus() {
        binding.llFilter.isSelected = isActive
    }

    private fun updateSelectedChip() {
        // Selects only the child whose index equals selectedRadioIndex and clears selection on
        // every other child.
        binding.lFilterChips.children.forEachIndexed { index, v ->
            v.isSelected = index == selectedRadioIndex
        }
    }

    private fun updateTotalCnt() {
        if (count >= 0) {
            binding.totalCountLabel.visible()
            binding.totalCount.visible()
            // Groups digits in threes, so 1234567 is shown as "1,234,567".
            binding.totalCount.text = DecimalFormat("#,###,###").format(count)
        } else {
            binding.totalCount.gone()
            binding.totalCountLabel.gone()
        }
    }

    /**
     * Safe to call repeatedly: each part of the bar is reapplied from data, and old chips are
     * removed before new ones are added.
     */
    fun bind(data: FilterBarData, comboBoxIndex: Int = 0) {
        val paddingAddItem = Metrics.toPx(8.0F)

        /** Filter button */
        setActive(data.isFilterActive)
        if (data.isFilterButtonVisible) {
            binding.llFilter.visible()
            // Only forwards the tap; the button's active look comes from isFilterActive through
            // setActive above.
            binding.llFilter.setOnClickListener {
                data.onFilterIconClicked?.invoke()
            }
        } else {
            binding.llFilter.gone()
        }

        /* Label with total count */
        binding.totalCountLabel.text = getString(data.totalCountLabel)

        // A null totalCount becomes -1, which hides the count.
        count = data.totalCount ?: -1
        // Has to run before the padding below, which reads the count's visibility to pick a left
        // padding of Metrics.toPx(15.0F) or 0.
        updateTotalCnt()

        /* Chips scrollView padding */
        binding.filterChipsScroll.setPadding(
                if (binding.totalCount.isVisible()) Metrics.toPx(15.0F) else 0,
                0,
                Metrics.toPx(20.0F),
                0
        )

        /* Star */
        data.onStarredIconClicked?.let { onStarredIconClicked ->
            binding.lCheckStar.visible()
            binding.lCheckStar.onClick {
                // Passes the star view and the negation of its current selection as the requested
                // state; the star's selection itself changes only through setStarred.
                onStarredIconClicked.invoke(binding.lCheckStar, !binding.lCheckStar.isSelected)
            }
        } ?: binding.lCheckStar.gone()

        // Cleared first so that chips from an earlier bind do not pile up.
        binding.lComboBox.removeAllViews()
        data.comboBox?.let { comboBox ->
            comboBox.candidates.size.let { size ->
                for (i in 0 until size) {
                    updateSelectedChip()
                    PostFilterItemBinding.inflate(LayoutInflater.from(context), null, false).run {
                        root.text = getString(comboBox.candidates[i])
                        // A new chip starts selected when its index matches the remembered
                        // selectedRadioIndex.
                        root.isSelected = (i == selectedRadioIndex)

                        root.setOnClickListener {
                            selectedRadioIndex = i

                            comboBox.additionalInfo?.let {
                                // additionalInfo lines up with candidates by index, and a shorter
                                // list leaves the text as it is. The count field is not updated,
                                // so a later updateTotalCnt puts the bound count back.
                                if (it.size > selectedRadioIndex) {
                                    binding.totalCount.text = DecimalFormat("#,###,###").format(it[selectedRadioIndex])
                                }
                            }

                            comboBox.onOkClicked?.invoke(selectedRadioIndex)

                        }
                        binding.lComboBox.addView(root)

                        /** Add a margin between [Check view] and [Combo box].
                         *  On the first child of comboBox, only if [checkStar] is gone, not have a margin-start.
                         *  The other items, there is a need to add margin.
                         * */
                        if (i < size && i != 0 || binding.lCheckStar.isVisible()) {
                            // Because i < size always holds in the loop, every chip after the
                            // first gets this margin, and the first chip gets it only when the
                            // star is visible.
                            root.setMargin(paddingAddItem)
                        }
                    }
                }
            }
        }
    }

    fun setActive(isActive: Boolean) {
        this.isActive = isActive
        updateActiveStatus()
    }

    fun setPaddingRight(right: Int) {
        // Changes only the right padding and keeps the other three sides as they are.
        binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                right,
                binding.root.paddingBottom
        )
    }

    fun setStarred(checked: Boolean) {
        binding.lCheckStar.isSelected = checked
    }

    fun setTotalCnt(cnt: Int) {
        // A negative cnt hides the count and its label, in the same way as a null totalCount in
        // bind.
        count = cnt
        updateTotalCnt()
    }

    fun showOrHideStarred(show: Boolean) {
        binding.lCheckStar.visibleOrGone(show)
    }

}
