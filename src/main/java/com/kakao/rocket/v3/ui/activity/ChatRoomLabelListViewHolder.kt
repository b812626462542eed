/*
 * Binds one label row by showing its name, offering the edit button only for editable labels, and
 * passing the label id to the caller's edit and delete callbacks.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.ChatRoomLabelListItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEntity

class ChatRoomLabelListViewHolder(private val binding: ChatRoomLabelListItemBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: ChatRoomLabelEntity,
        onEditClick: (labelId: Long) -> Unit,
        onDeleteClick: (labelId: Long) -> Unit
    ) = binding.let {

        it.tvLabelTitle.text = item.name
        if (item.isEditable) {
            it.tvEditBtn.visible()
            it.tvEditBtn.onClick {
                onEditClick(item.id)
            }
        } else {
            // The button is hidden so a recycled view from an editable row does not leave an edit
            // button showing here.
            it.tvEditBtn.gone()
        }
        // Delete is wired whether or not the label is editable.
        it.tvDeleteBtn.onClick {
            onDeleteClick(item.id)
        }
    }

}
