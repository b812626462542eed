/*
 * Binds a searched function to a settings-style row with an icon, a highlighted title, a new badge
 * and a value. A tap runs the function's own action and then reports a FunctionClickEvent to the
 * search callback.
 */
package com.kakao.rocket.search.presentation.viewholder

import com.kakao.rocket.databinding.SearchListItemSettingBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchFunctionViewItem
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setSearchKeyword

class SearchFunctionViewHolder(
        binding: SearchListItemSettingBinding,
        onSearchItemClick: (SearchItemClickEvent) -> Unit
): SearchResultViewHolder<SearchListItemSettingBinding, SearchFunctionViewItem>(binding, onSearchItemClick) {
    override fun bind(item: SearchFunctionViewItem) {
        item.function.apply {
            // A resource id of 0 means there is no icon, so the view is hidden, although the image
            // is still set on the next line.
            binding.icon.visibleOrGone(iconResId != 0)
            binding.icon.setImageResource(iconResId)
            binding.title.setSearchKeyword(title, item.searchKeyword, false)
            binding.badge.visibleOrGone(isNew)
            binding.value.text = value
            // Visibility follows the text just assigned, so a null or blank value hides the view.
            binding.value.visibleOrGone(binding.value.text.isNotBlankOrNull())

            binding.root.setOnClickListener {
                item.function.onClick(binding.root.context)
                onSearchItemClick.invoke(SearchItemClickEvent.FunctionClickEvent(item.searchKeyword, item.rank, logResultType, logMenuId))
            }
        }
    }
}
