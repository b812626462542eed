/*
 * Closing row of a search tab, holding the tab type and an isVisibleUp flag.
 */
package com.kakao.rocket.search.presentation.viewitem

import com.kakao.rocket.search.presentation.SearchType

class SearchTailViewItem(val tabType: SearchType, val isVisibleUp: Boolean) : SearchViewItem {
    override val type = SearchViewItem.Type.TAIL
    /**
     * Only isVisibleUp is compared, so a change of tabType alone leaves the content equal.
     */
    override fun isContentTheSame(other: SearchViewItem) = other is SearchTailViewItem && other.isVisibleUp == isVisibleUp
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
