/*
 * Binds a radio-select row whose radio only mirrors item.isChecked. Clicks are taken by the whole
 * row, and both the radio and the name are disabled when the item is not activated.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChatRoomRadioSelectItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.v3.ui.viewmodel.RadioItemEntity

class ChatRoomRadioItemViewHolder(private val binding: ChatRoomRadioSelectItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: RadioItemEntity,
        context: Context,
        onClick: (targetId: Long, isActivated: Boolean) -> Unit
    ) = binding.let {

        // Taps do not toggle the radio directly, so it changes only through bind.
        it.radio.isClickable = false
        it.radio.isChecked = item.isChecked
        it.tvName.text = when (item.id) {
            // Id 0 shows a fixed resource text in place of the item's name.
            0L -> context.getString(R.string.chat_room_radio_select_empty_text)
            else -> item.name
        }
        it.radio.isEnabled = item.isActivated
        it.tvName.isEnabled = item.isActivated
        it.root.onClick {
            // Passes isEnabled, which equals item.isActivated, so disabled rows still call back,
            // with false.
            onClick(item.id, it.radio.isEnabled)
        }

    }

}
