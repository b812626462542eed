/*
 * Draws the footer of a search section in one of three states chosen by the item's moreType: a
 * rounded closing edge with nothing below it, a text layout, or a progress layout. A tap emits a
 * MoreClickEvent for the section's search type.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.databinding.SearchListItemMoreBinding
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchMoreViewItem
import androidx.appcompat.content.res.AppCompatResources

class SearchMoreViewHolder(
    binding: SearchListItemMoreBinding,
    onSearchItemClick: (SearchItemClickEvent) -> Unit
) :
    SearchResultViewHolder<SearchListItemMoreBinding, SearchMoreViewItem>(binding, onSearchItemClick) {

    override fun bind(item: SearchMoreViewItem) {
        when (item.moreType) {
            // NONE gives the top spacer the round-rect drawable and hides the spacer, the text
            // layout and the progress layout.
            SearchMoreViewItem.MoreType.NONE -> {
                binding.topSpaceView.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_round_rect_white_radius10_bottom)
                binding.spaceView.visibility = View.GONE
                binding.textMoreLayout.visibility = View.GONE
                binding.progressMoreLayout.visibility = View.GONE
            }
            // TEXT and PROGRESS share the white background and the visible spacer. They differ
            // only in which of the two layouts is shown.
            SearchMoreViewItem.MoreType.TEXT -> {
                binding.topSpaceView.setBackgroundColor(binding.root.context.getColor(R.color.white))
                binding.spaceView.visibility = View.VISIBLE
                binding.textMoreLayout.visibility = View.VISIBLE
                binding.progressMoreLayout.visibility = View.GONE
            }
            SearchMoreViewItem.MoreType.PROGRESS -> {
                binding.topSpaceView.setBackgroundColor(binding.root.context.getColor(R.color.white))
                binding.spaceView.visibility = View.VISIBLE
                binding.textMoreLayout.visibility = View.GONE
                binding.progressMoreLayout.visibility = View.VISIBLE
            }
        }

        // The listener is set for every moreType, including NONE, but it sends an event only when
        // the child type has a search type; a null searchType makes the tap do nothing.
        binding.root.setOnClickListener {
            item.childType.searchType?.let { searchType ->
                onSearchItemClick.invoke(SearchItemClickEvent.MoreClickEvent(searchType))
            }
        }
    }
}
