/*
 * Fills one banner row with its title, its subtitle shown as the button label, a Glide-loaded
 * image, and a button that opens the banner's link.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.MessageHomeRowItemBannerBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.util.LinkOpener

class MessageHomeBannerViewHolder(private val binding:MessageHomeRowItemBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(context: Context, item:MessageHomeBannerEntity) {
        binding.bannerTitle.text = item.title
        binding.btnMore.text = item.subTitle
        Glide.with(binding.bannerImage).load(item.imageUrl).into(binding.bannerImage)
        // The listener is replaced on each bind, so a recycled holder opens the newly bound item's
        // link.
        binding.btnMore.onClick {
            LinkOpener.open(context, item.linkUrl)
        }
    }
}
