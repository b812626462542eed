/*
 * Binds one tag row, showing the trimmed name in bold and marking the view selected when the tag
 * is checked.
 */
package com.kakao.rocket.ui.fragment

import android.text.SpannableStringBuilder
import androidx.core.text.bold
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.MessageTemplateTagItemBinding
import com.kakao.rocket.extension.Views

class MessageTemplateTagViewHolder(private val binding: MessageTemplateTagItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageTemplateTagEntity, onClick: (MessageTemplateTagEntity) -> Unit) {
        val nameString = item.name.trim()
        if (item.isChecked) {
            binding.tv.text = SpannableStringBuilder().bold {
                append(nameString)
            }
        } else {
            binding.tv.text = nameString
        }

        binding.tv.isSelected = item.isChecked
        // Clicking the already selected tag does nothing
        Views.onClick(binding.tv) {
            if (!item.isChecked) {
                onClick(item)
            }
        }
    }
}
