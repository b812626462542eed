/*
 * Shows a wallet list whose rows are WalletItem objects. Each item's viewType ordinal becomes the
 * RecyclerView view type, and onCreateViewHolder maps it back to the enum to ask WalletVHFactory
 * for a holder. The list is kept by reference and may be null, which shows as zero rows.
 */
package com.kakao.rocket.ui.adapter.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WalletAdapter : RecyclerView.Adapter<WalletVHFactory.WalletVH<WalletItem>>() {
    private var items: MutableList<WalletItem>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletVHFactory.WalletVH<WalletItem> {
        // The int comes from getItemViewType as an ordinal, so it indexes ViewType.values()
        // directly; the enum order and the ordinals must stay in step.
        return WalletVHFactory.create(
            parent = parent,
            viewType = WalletVHFactory.ViewType.values()[viewType]
        ) as WalletVHFactory.WalletVH<WalletItem>
    }

    override fun onBindViewHolder(
        holder: WalletVHFactory.WalletVH<WalletItem>,
        position: Int
    ) {
        getItem(position)?.let {
            holder.onBind(it)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
    override fun getItemViewType(position: Int): Int = items?.get(position)?.viewType?.ordinal ?: super.getItemViewType(position)

    fun getItems() = items
    fun setItems(items: MutableList<WalletItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Unlike setItems, this sends no change notice, and it does nothing before setItems has given
     * a list.
     */
    fun addItems(items: List<WalletItem>) {
        this.items?.addAll(items)
    }

    /**
     * Like addItems, this sends no change notice, so the caller must notify for the view to
     * update.
     */
    fun clear() {
        items?.clear()
    }

    fun getItem(position: Int): WalletItem? {
        // Returns null for any position at or past the end, or when no list is set.
        return if (items != null && items!!.size > position) items!![position] else null
    }
}
