/*
 * Renders one MystoreLinkTextItem into textItem. Link items have their whole text styled through
 * setSpannableStringWithLink and react to taps. Plain items get their text set as is.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.StoreLinkTextItemBinding
import com.kakao.rocket.model.MystoreLinkTextItem
import com.kakao.rocket.util.setSpannableStringWithLink

class StoreLinkTextItemViewHolder(val binding: StoreLinkTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MystoreLinkTextItem) {
        if (item.isLink) {
            // Passing the same string as fullText and linkText makes the entire text the link
            // span.
            binding.textItem.setSpannableStringWithLink(
                fullText = item.text,
                linkText = item.text,
                linkAction = item.linkAction
            )
            // A tap anywhere on the view also runs linkAction. When linkAction is null, the safe
            // call makes the tap do nothing.
            binding.textItem.setOnClickListener {
                item.linkAction?.invoke()
            }
        } else {
            binding.textItem.text = item.text
        }
    }

    companion object {

        fun newInstance(parent: ViewGroup): StoreLinkTextItemViewHolder {

            val binding = StoreLinkTextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return StoreLinkTextItemViewHolder(
                binding
            )
        }
    }
}
