/*
 * Adapts MenuItem values into a RecyclerView using this package's setting-row and selector-row
 * layouts. getItemViewType turns each item's subtype into a view type, and onCreateViewHolder
 * builds the matching holder with the shared onClickItem callback. onBindViewHolder then passes
 * the item at each position to that holder's onBind.
 */
package com.kakao.tv.sis.sheet.transparency

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.sis.databinding.KtvSisViewholderSelectorItemBinding
import com.kakao.tv.sis.databinding.KtvSisViewholderSettingItemBinding
import com.kakao.tv.sis.sheet.adapter.SheetViewHolder
import com.kakao.tv.sis.sheet.data.MenuItem

internal class MenuListAdapter(
    private val onClickItem: (item: MenuItem) -> Unit
) : RecyclerView.Adapter<SheetViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CONTENT = 0
        private const val VIEW_TYPE_SELECTOR = 1
    }

    private val items = mutableListOf<MenuItem>()

    override fun onBindViewHolder(holder: SheetViewHolder, position: Int) = holder.onBind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetViewHolder =
        when (viewType) {
            VIEW_TYPE_CONTENT ->
                KtvSisViewholderSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { MenuContentViewHolder(it, onClickItem) }
            VIEW_TYPE_SELECTOR ->
                KtvSisViewholderSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { MenuSelectorViewHolder(it, onClickItem) }
            else -> throw Exception("MenuViewHolder ViewType NotFound.")
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is MenuItem.Content -> VIEW_TYPE_CONTENT
            is MenuItem.Selector -> VIEW_TYPE_SELECTOR
        }

    /**
     * Copies the given list and redraws every row, so rows beyond a shorter new list are dropped
     * and all visible rows are rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MenuItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
