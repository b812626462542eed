/*
 * Shows the end of a tab's search results, with an optional up button that reports an UpClickEvent
 * for that tab.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.View
import com.kakao.rocket.databinding.SearchListItemTailBinding
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchTailViewItem

class SearchTailViewHolder(binding: SearchListItemTailBinding, onSearchItemClick: (SearchItemClickEvent) -> Unit) :
    SearchResultViewHolder<SearchListItemTailBinding, SearchTailViewItem>(binding, onSearchItemClick) {
    override fun bind(item: SearchTailViewItem) {
        binding.listUp.setOnClickListener {
            onSearchItemClick.invoke(SearchItemClickEvent.UpClickEvent(item.tabType))
        }

        binding.listUp.visibility = if (item.isVisibleUp) View.VISIBLE else View.GONE
    }

    /**
     * Puts the up button back to VISIBLE when the holder is unbound, so its starting state does
     * not depend on the last item bound.
     */
    override fun unbind() {
        super.unbind()
        binding.listUp.visibility = View.VISIBLE
    }
}
