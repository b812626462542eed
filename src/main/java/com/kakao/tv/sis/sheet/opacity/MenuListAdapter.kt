/*
 * Adapts a list of MenuItem values into a RecyclerView, choosing one of two row layouts for each
 * item. getItemViewType maps each item's subtype to a view type, onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder hands the item at that position to the
 * holder's onBind. The item list is owned here and replaced only through setItems, and every
 * holder receives the same onClickItem callback.
 */
package com.kakao.tv.sis.sheet.opacity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSelectorItemBinding
import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSheetItemBinding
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
                KtvSisViewholderBottomSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let { MenuContentViewHolder(it, onClickItem) }
            VIEW_TYPE_SELECTOR ->
                KtvSisViewholderBottomSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * Copies the given list rather than keeping it, then notifies changes over positions 0 until
     * the new list's size. For example, three items refresh positions 0 to 2.
     */
    fun setItems(items: List<MenuItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyItemRangeChanged(0, items.size)
    }
}
