/*
 * Binds a channel's basic-info card: a thumbnail, a verified name, a category, a description and
 * an optional status banner. Missing text falls back: name and category become empty, and an empty
 * description shows a placeholder string in a lighter gray. The banner appears only when
 * channelStatusMessage is non-null. bindChannelStatusStyle then switches its background, padding,
 * icon and text color between a blue in-house style and a red style. A tap anywhere on the card
 * calls the item's optional onClick.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.databinding.SettingChannelBasicInfoItemBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.Metrics

class ChannelBasicInfoViewHolder(
    private val binding: SettingChannelBasicInfoItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.ChannelBasicInfo>(binding) {
    private val context: Context = binding.root.context

    override fun bind(item: BaseSettingListItem.ChannelBasicInfo) {
        Glide.with(context)
            .load(item.thumbnailUrl.takeIf { !it.isNullOrEmpty() } ?: R.drawable.imgs_ch_create_profile)
            .placeholder(R.drawable.imgs_ch_create_profile)
            .centerCrop()
            .into(binding.ivChannelThumbnail)
        binding.tvChannelName.text = item.channelName.orEmpty()
        binding.tvChannelName.setVerified(item.channelVerified)
        binding.tvChannelCategory.text = item.channelCategory.orEmpty()
        // INVISIBLE rather than GONE keeps the category's space, so the row does not shift when it
        // is empty.
        binding.tvChannelCategory.visibility = if (item.channelCategory.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        val description = item.channelDescription
            .takeIf { !it.isNullOrEmpty() }
            ?: context.getString(R.string.channel_management_basic_info_description_empty)
        binding.tvChannelDescription.text = description
        // The color follows the raw description: null or empty gives gray500s for the placeholder
        // text, otherwise gray600s.
        binding.tvChannelDescription.setTextColor(
            context.getCompatColor(
                if (item.channelDescription.isNullOrEmpty()) R.color.daynight_gray500s else R.color.daynight_gray600s
            )
        )

        val statusMessage = item.channelStatusMessage
        // Only null hides the banner; an empty but non-null message still shows it.
        if (statusMessage != null) {
            binding.channelStatusLayout.visible()
            binding.tvChannelStatus.text = statusMessage
            bindChannelStatusStyle(item.isChannelStatusInhouse)
        } else {
            binding.channelStatusLayout.gone()
        }

        // The listener is set even when onClick is null, so a tap then does nothing.
        binding.root.setOnClickListener { item.onClick?.invoke() }
    }

    private fun bindChannelStatusStyle(isInhouse: Boolean) {
        binding.channelStatusLayout.setBackgroundResource(
            if (isInhouse) R.drawable.bg_bottom_round_rect_blue_500s_2per_r8
            else R.drawable.bg_bottom_round_rect_outlined_red_120a_r8
        )
        // Horizontal padding is 16 for the in-house style and 17 otherwise; both it and the
        // vertical 13 are passed through Metrics.toPx.
        val horizontalPadding = Metrics.toPx(if (isInhouse) 16 else 17)
        val verticalPadding = Metrics.toPx(13)
        binding.channelStatusLayout.setPadding(
            horizontalPadding, verticalPadding, horizontalPadding, verticalPadding
        )
        binding.ivChannelStatusNoti.setImageResource(
            if (isInhouse) R.drawable.ico_banner_notice_blue
            else R.drawable.ico_banner_caution_red
        )
        binding.tvChannelStatus.setTextColor(
            context.getCompatColor(if (isInhouse) R.color.daynight_blue500s else R.color.daynight_red500s)
        )
    }
}
