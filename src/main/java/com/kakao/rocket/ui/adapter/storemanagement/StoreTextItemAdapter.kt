/*
 * Shows a fixed list of strings, one StoreTextItemViewHolder per string. The list cannot change
 * after construction.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StoreTextItemAdapter(val items: List<String>) : RecyclerView.Adapter<StoreTextItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreTextItemViewHolder = StoreTextItemViewHolder.newInstance(parent)

    /**
     * Returns null for positions at or past the end, which skips binding.
     */
    fun getItem(position: Int): String? = if (items.size > position) items[position] else null

    override fun onBindViewHolder(holder: StoreTextItemViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this)
        }
    }
}
