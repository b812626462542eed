/*
 * Shows setting items in a RecyclerView. The ordinal of each item's SettingItemType is its view
 * type, and SettingItemType.createViewHolder receives that ordinal back to build the holder.
 */
package com.kakao.rocket.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.setting.item.BaseSettingItem
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.setting.item.SettingItemType

class MenuTabAdapter : RecyclerView.Adapter<BaseSettingItem.ViewHolder<out BaseSettingItem>>() {

    var menuItems: List<BaseSettingItem> = emptyList()

    override fun onBindViewHolder(holder: BaseSettingItem.ViewHolder<out BaseSettingItem>, position: Int) {
        holder.binding(menuItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingItemType.createViewHolder(parent.context, viewType)

    override fun getItemCount() = menuItems.size

    /**
     * Throws if SettingItemType finds no type for the item.
     */
    override fun getItemViewType(position: Int) = SettingItemType.getItemViewType(menuItems[position])!!.ordinal

    fun notifyItemChanged(type: MainSettingItemType) {
        // Refreshes only the first MainSettingItem of the given type; with no match, indexOfFirst
        // yields -1, which is what gets passed on.
        val firstIndex = menuItems.indexOfFirst { (it as? MainSettingItem)?.type == type }
        notifyItemChanged(firstIndex)
    }

    fun setItems(list: List<BaseSettingItem>) {
        menuItems = list
        notifyDataSetChanged()
    }
}
