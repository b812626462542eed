/*
 * Binds one image tile: loads its URL with Glide, reports taps as the item id, and copies
 * isSelected onto the image view's selected state.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.MessageTemplateImageItemBinding
import com.kakao.rocket.extension.onClick

class MessageTemplateImageViewHolder constructor(val binding: MessageTemplateImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageTemplateImageEntity, onClick: (Long) -> Unit) {
        // A null fileUrl returns early, so that tile gets no click handler and keeps its old
        // selected state.
        item.imageFile.fileUrl?.let { fileUrl ->
            Glide.with(binding.image).load(fileUrl).into(binding.image)
        } ?: return


        binding.root.onClick {
            onClick(item.id)
        }

        setSelected(item.isSelected)
    }

    private fun setSelected(isSelected: Boolean) {
        binding.image.isSelected = isSelected
    }
}
