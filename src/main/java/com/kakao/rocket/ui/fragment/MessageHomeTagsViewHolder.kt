/*
 * Binds the tag row. The tag adapter is created once per holder, with item animations turned off,
 * and each bind submits the new tag list to it.
 */
package com.kakao.rocket.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.MessageHomeRowItemTagsBinding

class MessageHomeTagsViewHolder(
    private val binding: MessageHomeRowItemTagsBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var tagAdapter: MessageTemplateTagAdapter? = null

    fun bind(tags: List<MessageTemplateTagEntity>, onItemClick: ((MessageTemplateTagEntity) -> Unit)?) {
        if (tagAdapter == null) {
            tagAdapter = MessageTemplateTagAdapter {
                // The callback captured on the first bind is kept for all later binds.
                onItemClick?.invoke(it)
            }
            binding.tagList.adapter = tagAdapter
            binding.tagList.itemAnimator = null
        }
        tagAdapter?.submitList(tags)
        // When the first tag is checked, the list scrolls back to position 0.
        if (tags[0].isChecked) {
            binding.tagList.scrollToPosition(0)
        }
    }
}
