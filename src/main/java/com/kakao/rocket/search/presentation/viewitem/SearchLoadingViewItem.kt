/*
 * Placeholder row shown while results load, whose content never matches another row.
 */
package com.kakao.rocket.search.presentation.viewitem

class SearchLoadingViewItem : SearchViewItem {
    override val type = SearchViewItem.Type.LOADING
    override fun isContentTheSame(other: SearchViewItem) = false
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
