/*
 * Describes a filter item shown as a radio group, built on FilterItem with the RADIO_GROUP view
 * type.
 */
package com.kakao.rocket.model

import androidx.annotation.StringRes

/**
 * titleId overrides FilterItem's and is also passed to its constructor; both callbacks are
 * optional.
 */
data class RadioData(
    @StringRes override var titleId: Int
    , var candidates: List<Int>
    , var checkedIndex: Int
    , var additionalInfo: List<Int>? = null
    , var checkedChangeActions: MutableList<((position: Int) -> Unit)>? = null
    , val onOkClicked : ((checkedIndex:Int)->Unit)? = null
) : FilterItem(titleId, FilterItemViewType.RADIO_GROUP)
