/*
 * Wraps one result row's binding and fills its two text views from a StoreCategory: cateName as
 * the title and cateFullName as the full category line.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.SearchCategoryResultItemBinding
import com.kakao.rocket.feature.mystore.core.model.StoreCategory

class SearchResultViewHolder(
    val binding : SearchCategoryResultItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: StoreCategory) {
        binding.tvCategoryTitle.text = item.cateName
        binding.tvCategory.text = item.cateFullName
    }
}
