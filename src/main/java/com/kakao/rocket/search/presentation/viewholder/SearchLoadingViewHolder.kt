/*
 * Holds a loading row in the search list; its layout is static, so binding an item changes
 * nothing.
 */
package com.kakao.rocket.search.presentation.viewholder

import com.kakao.rocket.databinding.SearchListItemLoadingBinding
import com.kakao.rocket.search.presentation.viewitem.SearchLoadingViewItem

class SearchLoadingViewHolder(binding: SearchListItemLoadingBinding) : SearchResultViewHolder<SearchListItemLoadingBinding, SearchLoadingViewItem>(binding) {
    override fun bind(item: SearchLoadingViewItem) {
        //  nothing
    }
}
