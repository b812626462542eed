/*
 * Lists Mystore rows in a RecyclerView. setData replaces the whole list and redraws it, and each
 * row's link click goes to the itemClickAction given at construction.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.model.Mystore

class StoreLinkAdapter(private val itemClickAction: (item: Mystore) -> Unit) : RecyclerView.Adapter<StoreItemViewHolder>() {

    /**
     * Private to the adapter, so setData is the only way to change what is shown.
     */
    private val items = mutableListOf<Mystore>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemViewHolder =
        StoreItemViewHolder.newInstance(parent, itemClickAction)

    fun getItem(position: Int): Mystore? = if (items.size > position) items[position] else null

    override fun onBindViewHolder(holder: StoreItemViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bind(this)
        }
    }

    fun setData(stores: List<Mystore>) {
        items.clear()
        items.addAll(stores)
        // A full change is reported because the list is swapped wholesale and no per-row
        // difference is computed.
        notifyDataSetChanged()
    }
}
