/*
 * Shows a section title in the search results, removing the header view entirely when the item has
 * no text.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.View
import com.kakao.rocket.databinding.SearchListItemHeaderBinding
import com.kakao.rocket.search.presentation.viewitem.SearchHeaderViewItem

class SearchHeaderViewHolder(binding: SearchListItemHeaderBinding) :
    SearchResultViewHolder<SearchListItemHeaderBinding, SearchHeaderViewItem>(binding) {
    override fun bind(item: SearchHeaderViewItem) {
        // A blank header uses GONE rather than INVISIBLE, so the row takes no space.
        if (item.getHeaderText().isBlank()) {
            binding.header.visibility = View.GONE
        } else {
            binding.header.visibility = View.VISIBLE
            binding.header.text = item.getHeaderText()
        }
    }
}
