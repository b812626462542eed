/*
 * Binds one post that has no image: the title, a status line, the matching date and a click
 * listener that passes the post to onClick.
 */
package com.kakao.rocket.aimessage.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostBinding
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PublishedPost

class PostAttachmentViewHolder(
    private val binding: MessageLeverageAttachmentItemPostBinding,
    private val onClick: (item: PublishedPost) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken once from the root view, so every bind uses the same context for its string lookups.
     */
    private val context: Context = binding.root.context

    fun bind(item: PublishedPost) {
        binding.tvTitle.text = item.getTitleForMessageWithType()
        // The status line is the scheduled or the published text, followed by the unlisted text
        // only when the post is unlisted.
        binding.tvStatusDesc.text = StringBuffer()
            .append(
                if (item.status == PostStatus.scheduled)
                    context.getString(R.string.message_leverage_attachment_item_desc_scheduled)
                else
                    context.getString(R.string.message_leverage_attachment_item_desc_published)
            )
            .append(if (item.unlisted) context.getString(R.string.message_leverage_attachment_item_desc_unlisted) else "")
        // Scheduled posts show their planned publishAt, and all other posts show publishedAt.
        binding.tvPublishAt.text = DateUtil.getPrintableDateForFeed(
            if (item.status == PostStatus.scheduled) item.publishAt else item.publishedAt
        )

        binding.root.setOnClickListener {
            onClick.invoke(item)
        }
    }
}
