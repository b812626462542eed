/*
 * Search result row for a matched setting function, with its keyword and a rank.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.setting.item.SearchSettingItem

class SearchFunctionViewItem(val function: SearchSettingItem, override val searchKeyword: String, val rank: Int) : SearchViewItem {
    override val type = SearchViewItem.Type.SETTING_ITEM
    /**
     * Always false, so a diff redraws every setting row.
     */
    override fun isContentTheSame(other: SearchViewItem) = false
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
