/*
 * Binds a navigation row with a title, optional sub-content, content text and an optional
 * thumbnail. The item's enabled state sets the content color and decides whether taps reach the
 * item's onClick.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.content.Context
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.SettingNavigationItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.setOnGentleClickListener

class NavigationViewHolder(
    private val binding: SettingNavigationItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Navigation>(binding) {
    private val context: Context = binding.root.context

    override fun bind(item: BaseSettingListItem.Navigation) {
        binding.tvTitle.text = item.title
        // Invisible keeps the title's space, unlike the sub-content below, which collapses when
        // empty.
        Views.visibleOrInvisible(binding.tvTitle, item.isTitleVisible)

        binding.tvSubContent.text = item.subContent
        Views.visibleOrGone(binding.tvSubContent, item.subContent.isNotEmpty())

        binding.tvContent.text = item.content

        item.thumbnailUrl.let {
            // A null thumbnailUrl hides the image. A blank but non-null one still shows it, using
            // the default drawable.
            val hasThumbnail = it != null
            Views.visibleOrGone(binding.ivThumbnail, hasThumbnail)
            if (hasThumbnail) {
                Glide.with(context)
                    .load(it.takeIf { !it.isNullOrBlank() } ?: R.drawable.imgs_ch_create_profile)
                    .placeholder(R.drawable.imgs_ch_create_profile)
                    .centerCrop()
                    .into(binding.ivThumbnail)
            }
        }

        // Both branches set the color and listener, so a recycled holder never keeps an earlier
        // item's enabled state.
        if (item.isEnabled) {
            binding.tvContent.setTextColor(context.getCompatColor(R.color.daynight_gray600s))
            binding.root.setOnGentleClickListener { item.onClick() }
        } else {
            binding.tvContent.setTextColor(context.getCompatColor(R.color.daynight_gray400s))
            // Passing null clears a listener left from an earlier enabled item.
            binding.root.setOnGentleClickListener(null)
        }
    }
}
