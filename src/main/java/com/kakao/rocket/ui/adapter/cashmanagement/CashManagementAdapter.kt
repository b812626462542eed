/*
 * Backs a RecyclerView with a mutable list of CashManagementItem that starts null. Each item's
 * view type is the ordinal of its ViewType, which onCreateViewHolder maps back through
 * ViewType.values() to pick a holder from CashManagementVHFactory. addItems and clear do nothing
 * until setItems supplies a list, and none of them notifies the RecyclerView, so callers must send
 * the notify call themselves.
 */
package com.kakao.rocket.ui.adapter.cashmanagement

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CashManagementAdapter : RecyclerView.Adapter<CashManagementVHFactory.CashManagementVH<CashManagementItem>>() {
    private var items: MutableList<CashManagementItem>? = null

    override fun onBindViewHolder(holder: CashManagementVHFactory.CashManagementVH<CashManagementItem>, position: Int) {
        getItem(position)?.also {
            holder.onBind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashManagementVHFactory.CashManagementVH<CashManagementItem> {
        // Example: a NormalItem reports Normal's ordinal, and values() at that ordinal gives
        // Normal back; the cast to the CashManagementItem holder is unchecked.
        return CashManagementVHFactory.create(parent, CashManagementVHFactory.ViewType.values()[viewType])
                as CashManagementVHFactory.CashManagementVH<CashManagementItem>
    }

    fun addItems(items: List<CashManagementItem>) {
        this.items?.addAll(items)
    }

    fun clear() {
        this.items?.clear()
    }

    fun getItem(position: Int): CashManagementItem? {
        // A negative position, or one at or past the end, gives null, and onBindViewHolder then
        // leaves the holder unbound.
        if (null != items && position >= 0 && items!!.size > position) {
            return items!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With a null list the base adapter's type is used, but getItemCount is 0 then, so
        // RecyclerView asks for no position.
        return items?.get(position)?.viewType?.ordinal ?: super.getItemViewType(position)
    }

    fun getItems(): List<CashManagementItem>? {
        return items
    }

    fun setItems(items: MutableList<CashManagementItem>) {
        // Keeps the caller's list itself, so later changes on either side are shared and getItems
        // returns that same list.
        this.items = items
    }
}
