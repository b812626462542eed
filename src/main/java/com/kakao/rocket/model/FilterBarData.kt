/*
 * Carries the filter bar's label resource, an optional total count and combo box, two display
 * flags, and click callbacks, all of which have defaults so callers set only what they need.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R
import com.kakao.rocket.widget.PlusChipView

data class FilterBarData(
    var totalCountLabel: Int = R.string.filter_total_cnt_label,
    var totalCount: Int? = null,
    var comboBox: RadioData? = null,
    var isFilterActive: Boolean = false,
    var isFilterButtonVisible: Boolean = true,
    var onFilterIconClicked: (() -> Unit)? = null,
    var onStarredIconClicked: ((chipView: PlusChipView, selected: Boolean) -> Unit)? = null,
    var onComboBoxClicked: (() -> Unit)? = null
) {
    /**
     * Call form of the onFilterIconClicked setter.
     */
    @JvmName("setOnFilterIconClickedListener")
    fun setOnFilterIconClicked(listener: () -> Unit) {
        // Overwrites any earlier callback, so only the last listener set is kept.
        onFilterIconClicked = listener
    }
}
