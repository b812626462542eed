/*
 * ListAdapter that shows StoreCategory items as search result rows. DiffUtil compares each newly
 * submitted list with the current one to decide which rows to insert, remove or rebind.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.SearchCategoryResultItemBinding
import com.kakao.rocket.feature.mystore.core.model.StoreCategory

class SearchCategoryAdapter
    : ListAdapter<StoreCategory, SearchResultViewHolder>(diffUtil)
{
    companion object {
        /**
         * Items count as the same row when cateId matches, and are rebound only when equals
         * reports a difference. So an entry keeping its cateId but changing fields is an update,
         * not a remove plus insert.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<StoreCategory>() {
            override fun areItemsTheSame(oldItem: StoreCategory, newItem: StoreCategory): Boolean {
                return oldItem.cateId == newItem.cateId
            }

            override fun areContentsTheSame(oldItem: StoreCategory, newItem: StoreCategory): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(
            SearchCategoryResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
