/*
 * Shows a fixed list of MystoreMenu entries, using one StoreMenuTextViewHolder per entry to
 * display its name and price.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.model.MystoreMenu

class StoreMenuItemAdapter(val items: List<MystoreMenu>) : RecyclerView.Adapter<StoreMenuTextViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreMenuTextViewHolder = StoreMenuTextViewHolder.newInstance(parent)

    /**
     * Returns null for a position at or past the end of the list, and onBindViewHolder then binds
     * nothing.
     */
    fun getItem(position: Int): MystoreMenu? = if (items.size > position) items[position] else null

    override fun onBindViewHolder(holder: StoreMenuTextViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this)
        }
    }
}
