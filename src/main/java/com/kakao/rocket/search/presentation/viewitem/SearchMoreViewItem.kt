/*
 * Row that follows the result group of childType and is in one of three MoreType states; its
 * content never counts as unchanged.
 */
package com.kakao.rocket.search.presentation.viewitem

class SearchMoreViewItem(val childType: SearchViewItem.Type, val moreType: MoreType) : SearchViewItem {
    enum class MoreType {
        NONE,
        TEXT,
        PROGRESS
    }

    override val type = SearchViewItem.Type.MORE
    override fun isContentTheSame(other: SearchViewItem) = false
    override fun isItemTheSame(other: SearchViewItem) = type == other.type
}
