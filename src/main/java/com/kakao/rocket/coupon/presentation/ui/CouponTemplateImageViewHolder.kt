/*
 * Binds one coupon template image to a recycled list row, loading its thumbnail with Glide and
 * making the row clickable only when a thumbnail URL exists.
 */
package com.kakao.rocket.coupon.presentation.ui

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.CouponTemplateImageItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.SimpleCouponTemplateImage

class CouponTemplateImageViewHolder(val binding: CouponTemplateImageItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SimpleCouponTemplateImage, onClick: (SimpleCouponTemplateImage) -> Unit) {
        // Recycled holders keep the previous item's image and listener, so both are reset before
        // binding.
        Glide.with(binding.image).clear(binding.image)
        binding.root.setOnClickListener(null)
        // Without a thumbnail URL, the row stays blank and unclickable.
        item.thumbnailImage?.thumbUrl?.let {
            Glide
                .with(binding.image)
                .load(it)
                .into(binding.image)
            binding.root.onClick {
                onClick(item)
            }
        }
    }
}
