/*
 * Shows one published or scheduled post as a list row, with its title, thumbnail, status text and
 * date, and passes taps to the supplied callback. Each `bind` first hides the video icon, because
 * view holders are reused. It then looks at only the first media entry to choose between a video
 * icon, a bordered link frame or a plain frame, which `setImageBorder` applies. Glide loads the
 * post image center-cropped with 2dp rounded corners.
 */
package com.kakao.rocket.aimessage.adapter

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.MessageLeverageAttachmentItemPostWithImgBinding
import com.kakao.rocket.model.PostItemType
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PublishedPost
import com.kakao.talk.util.DimenUtils

class PostWithImageViewHolder(
    private val binding: MessageLeverageAttachmentItemPostWithImgBinding,
    private val onClick: (PublishedPost) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context

    fun bind(item: PublishedPost) {
        binding.tvTitle.text = item.getTitleForMessageWithType()
        // Reset first so a recycled holder does not keep the icon from an earlier post.
        binding.videoIcon.visibility = View.GONE
        // With null or empty media, the border is not touched, so imgLayout keeps the padding and
        // background left by the previously bound post.
        if (!item.media.isNullOrEmpty()) {
            if (item.media!![0] != null) {
                // Only the first media entry decides. Video shows the icon with no border, link
                // gets the bordered frame, and any other type gets a plain frame.
                if (PostItemType.from(item.media!![0]?.type()) == PostItemType.video) {
                    binding.videoIcon.visibility = View.VISIBLE
                    setImageBorder(false)
                } else if (PostItemType.from(item.media!![0]?.type()) == PostItemType.link) {
                    setImageBorder(true)
                } else {
                    setImageBorder(false)
                }
            }
        }

        Glide.with(context)
            .load(item.postItemImageUrl)
            .transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPx(context, 2f)))
            .into(binding.ivImage)

        // The text is built by joining two parts: the scheduled or published string, then the
        // unlisted string if `item.unlisted` is set. An unlisted published post shows the
        // published text followed by the unlisted text.
        binding.tvStatusDesc.text = StringBuffer().apply {
            append(if (item.status == PostStatus.scheduled) context.getString(R.string.message_leverage_attachment_item_desc_scheduled) else context.getString(R.string.message_leverage_attachment_item_desc_published))
            append(if (item.unlisted) context.getString(R.string.message_leverage_attachment_item_desc_unlisted) else "")
        }

        // Scheduled posts show their planned `publishAt`; all others show the actual
        // `publishedAt`.
        binding.tvPublishAt.text = DateUtil.getPrintableDateForFeed(
            if (item.status == PostStatus.scheduled) {
                item.publishAt
            } else {
                item.publishedAt
            }
        )

        // The listener is replaced on every bind, so the callback gets the post that is bound now,
        // not one from before recycling.
        binding.root.setOnClickListener {
            onClick(item)
        }
    }

    /**
     * True adds 0.5dp padding on all sides so the line background shows as a thin frame around the
     * image. False clears both the padding and the background.
     */
    private fun setImageBorder(isShow: Boolean) {
        if (isShow) binding.imgLayout.apply {
            setPadding(DimenUtils.dpToPx(context, 0.5f), DimenUtils.dpToPx(context, 0.5f), DimenUtils.dpToPx(context, 0.5f), DimenUtils.dpToPx(context, 0.5f))
            background = ContextCompat.getDrawable(context, R.drawable.shape_btn_rect_line_bg)
        } else binding.imgLayout.apply {
            setPadding(DimenUtils.dpToPx(context, 0f), DimenUtils.dpToPx(context, 0f), DimenUtils.dpToPx(context, 0f), DimenUtils.dpToPx(context, 0f))
            background = null
        }
    }
}
