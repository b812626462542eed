/*
 * Shows a fixed list of strings in a RecyclerView, creating a StoreGridViewHolder for each cell
 * and passing it the string to load as an image.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StoreGridImageAdapter(val items: List<String>) : RecyclerView.Adapter<StoreGridViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreGridViewHolder = StoreGridViewHolder.newInstance(parent)

    /**
     * Returns null at or past the end of the list instead of throwing, and onBindViewHolder then
     * leaves that holder unbound.
     */
    fun getItem(position: Int): String? = if (items.size > position) items[position] else null

    override fun onBindViewHolder(holder: StoreGridViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this)
        }
    }
}
