/*
 * Shows coupon template images in a RecyclerView list, inflating one item binding per view holder
 * and passing the click callback to each bind. The diff callback lets ListAdapter update only the
 * rows that changed when a new list is submitted.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.CouponTemplateImageItemBinding
import com.kakao.rocket.model.SimpleCouponTemplateImage

class CouponTemplateImageAdapter(private val onClick: (SimpleCouponTemplateImage) -> Unit): ListAdapter<SimpleCouponTemplateImage, CouponTemplateImageViewHolder>(CouponTemplateImageDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponTemplateImageViewHolder {
        val binding = CouponTemplateImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponTemplateImageViewHolder(binding)
    }
    override fun onBindViewHolder(holder: CouponTemplateImageViewHolder, position: Int) {
        val template = getItem(position)
        holder.bind(template, onClick)
    }

    object CouponTemplateImageDiffUtil : DiffUtil.ItemCallback<SimpleCouponTemplateImage>() {
        override fun areContentsTheSame(oldItem: SimpleCouponTemplateImage, newItem: SimpleCouponTemplateImage): Boolean {
            return oldItem == newItem
        }
        /**
         * Rows count as the same item when their ids match, even if other fields differ;
         * areContentsTheSame then uses equals to decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: SimpleCouponTemplateImage, newItem: SimpleCouponTemplateImage): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
