/*
 * Adapter for setting rows that can hide items and collapse groups. items holds every entry in
 * order, with a group's children taken as the childItems.size entries right after it; the adapter
 * converts between list indices and visible row positions, skipping invisible items and children
 * of collapsed groups, for counting, view types, binding and change notifications.
 */
package com.kakao.rocket.ui.settings

import android.content.Context
import android.view.ViewGroup
import com.kakao.rocket.ui.adapter.expandable.ExpandableAdapter
import com.kakao.rocket.ui.settings.common.items.ExpandableItem
import com.kakao.rocket.ui.settings.common.items.SettingItem

class SettingAdapter(
    context: Context
) : ExpandableAdapter<SettingItem, BaseSettingVH<SettingItem>>(context) {

    var onlyOneExpandable = false
        set(value) {
            super.onlyOneExpandable = value
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSettingVH<SettingItem> {
        // viewType is a SettingViewType ordinal, as produced by getItemViewType.
        val type = SettingViewType.values()[viewType]
        @Suppress("UNCHECKED_CAST")
        return SettingViewType.createVH(context, parent, type) as BaseSettingVH<SettingItem>
    }

    override fun onBindViewHolder(holder: BaseSettingVH<SettingItem>, position: Int) {

        val itemPos = getVisiblePosToItemPos(position)
        val item = items[itemPos]
        // An expandable entry is bound as its group item, while super receives the list index
        // rather than the adapter position.
        val outputItem =
            if (item is ExpandableItem) item.groupItem as SettingItem
            else item

        holder.onBind(outputItem)
        super.onBindViewHolder(holder, itemPos)
    }

    override fun onExpanded(item: SettingItem) {
        if (item is ExpandableItem) {
            item.isExpanded = true
        }
        val itemPos = items.indexOf(item)
        notifyItemChanged(getItemPosToVisiblePos(itemPos))
    }

    override fun onCollapsed(item: SettingItem) {
        if (item is ExpandableItem) {
            item.isExpanded = false
        }
        val itemPos = items.indexOf(item)
        notifyItemChanged(getItemPosToVisiblePos(itemPos))
    }

    /**
     * Example: for [A, G collapsed with 2 children, c1, c2, B], adjust drops to -2 after G, so B
     * at index 4 matches visible position 2. An unmatched position is returned unchanged.
     */
    override fun getVisiblePosToItemPos(visiblePos: Int): Int {
        var adjust = 0
        for (i in items.indices) {
            val item = items[i]
            if (item?.isVisible == false) adjust--
            if (i + adjust == visiblePos) return i
            if (items[i] is ExpandableItem) {
                val eItems = items[i] as ExpandableItem
                if (!eItems.isExpanded) {
                    adjust -= eItems.childItems.size
                }
            }
        }
        return visiblePos
    }

    /**
     * Inverse walk: in the same list, index 4 maps to 2 because the loop jumps past G's children;
     * an index never reached, such as a hidden child, is returned unchanged.
     */
    override fun getItemPosToVisiblePos(itemPos: Int): Int {
        var visiblePosAdjust = 0
        var itemPosAdjust = 0
        while (itemPosAdjust < items.size) {
            if (itemPosAdjust == itemPos) {
                return visiblePosAdjust
            }
            if (items[itemPosAdjust]?.isVisible == false) visiblePosAdjust--
            if (items[itemPosAdjust] is ExpandableItem) {
                val eItems = items[itemPosAdjust] as ExpandableItem
                if (!eItems.isExpanded) {
                    itemPosAdjust += eItems.childItems.size
                }
            }
            itemPosAdjust++
            visiblePosAdjust++
        }
        return itemPos
    }

    /**
     * For the five-entry example this gives 5 - 2 = 3 rows.
     */
    override fun getItemCount(): Int {
        if (items.isNullOrEmpty()) return 0
        var itemCount = items.size
        for (item in items) {
            if (item is ExpandableItem) {
                if (!item.isExpanded) {
                    itemCount -= item.childItems.size
                }
            }
            if (!item.isVisible) itemCount--
        }
        return itemCount
    }

    /**
     * An index outside items or a null viewType falls back to SPACE.
     */
    override fun getItemViewType(position: Int): Int {
        val itemPos = getVisiblePosToItemPos(position)
        return if (!items.isNullOrEmpty()) items.getOrNull(itemPos)?.viewType?.ordinal
            ?: SettingViewType.SPACE.ordinal
        else super.getItemViewType(itemPos)
    }
}
