/*
 * Shows a fixed list of DialogListItem entries in the dialog's RecyclerView. getItemViewType maps
 * each item subclass to a DialogListItemType value, and onCreateViewHolder asks that entry for a
 * holder. onBindViewHolder passes each holder its item, its position, whether it matches
 * selectedPosition, the selection type and onClickListener. DialogController sets onClickListener
 * to its wrapped list listener.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogListAdapter(
    val context: Context,
    val list: List<DialogListItem>,
    val selectionType: SelectionType = SelectionType.None,
) : RecyclerView.Adapter<DialogListItem.ViewHolder<*>>() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * -1 means no row is selected.
     */
    var selectedPosition = -1
    var onClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(
        holder: DialogListItem.ViewHolder<*>,
        position: Int,
    ) {
        holder.binding(list[position], position, selectedPosition == position, selectionType, onClickListener)
        if ((list[position] is DrawerContactItem)) {
            val item = list[position] as DrawerContactItem
            item.extraContentDescription = list.size.toString()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DialogListItem.ViewHolder<*> {
        // Looks up the enum entry by value. A view type with no entry throws.
        return DialogListItemType.entries.find { it.value == viewType }?.createViewHolder(parent, context)
            ?: throw IllegalArgumentException("not defined viewType : $viewType")
    }

    fun getItem(position: Int) = list[position]

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is Item -> DialogListItemType.Item.value
            is Section -> DialogListItemType.Section.value
            is DrawerContactItem -> DialogListItemType.Drawer.value
        }
    }

    /**
     * Stores the position at once but rebinds all rows only after 200 ms on the main thread, so
     * the selected look changes after that delay.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelection(position: Int) {
        selectedPosition = position
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            notifyDataSetChanged()
        }
    }
}
