/*
 * Feeds a RecyclerView with coupon image choices of three kinds: group titles, template thumbnails
 * and custom image slots. Each BaseViewItem carries its CouponImageItemViewType, and that type's
 * ordinal becomes the row's view type. onCreateViewHolder turns the view type back into one of
 * three holder classes, and both custom types share one layout. Binding loads images through Glide
 * and sends taps to the lambdas stored in each item. Changes go through submitList, so the list
 * diff decides which rows rebind.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ItemCouponEntryImageBinding
import com.kakao.rocket.databinding.ItemCouponEntryWinMyImageBinding
import com.kakao.rocket.databinding.ItemCouponImageGroupBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.util.setOnGentleClickListener

class CouponImageListAdapter(private val onClick: (BaseViewItem) -> Unit) :
        ListAdapter<CouponImageListAdapter.BaseViewItem, RecyclerView.ViewHolder>(CouponDiffUtil()) {

    /**
     * Sets the warning state of the trailing custom slot by replacing that item with a copy, so
     * the diff sees a changed item and rebinds just that row. It reads the last item, so the list
     * must not be empty. If the last item is not a CustomItem, nothing happens. With five items,
     * the first four are kept and the fifth is swapped for its copy, which still gives five items.
     */
    fun updateWarning(isWarning: Boolean = false) {
        val item = currentList[currentList.size - 1]
        if (item is BaseViewItem.CustomItem) {
            submitList(currentList.subList(0, currentList.size - 1) + item.copy(isWarning = isWarning))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the current list fall back to view type 0.
        return if (position in 0 until currentList.size) {
            getItem(position).itemType.ordinal
        } else {
            // default
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts the item at its position to the item class it was created for, which
        // relies on the item's itemType matching its class.
        when (holder) {
            is GroupListViewHolder -> holder.bind(getItem(position) as BaseViewItem.GroupViewItem)
            is CouponEntryImageViewHolder -> holder.bind(getItem(position) as BaseViewItem.EntryTemplateImageItem)
            is CouponCustomImageViewHolder -> holder.bind(getItem(position) as BaseViewItem.CustomItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (CouponImageItemViewType.getViewType(viewType)) {
            CouponImageItemViewType.GROUP -> GroupListViewHolder(
                    ItemCouponImageGroupBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
            CouponImageItemViewType.ENTRY_IMAGE -> CouponEntryImageViewHolder(
                    ItemCouponEntryImageBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
            // Both custom types inflate the same layout and holder. They differ only in the
            // itemType stored on each CustomItem.
            CouponImageItemViewType.CUSTOM_ENTRY_IMAGE -> CouponCustomImageViewHolder(
                    ItemCouponEntryWinMyImageBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
            CouponImageItemViewType.CUSTOM_WIN_IMAGE -> CouponCustomImageViewHolder(
                    ItemCouponEntryWinMyImageBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                    )
            )
        }
    }

    class GroupListViewHolder(val binding: ItemCouponImageGroupBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseViewItem.GroupViewItem) {
            binding.tvGroup.text =
                    itemView.context.getString(item.titleRes)
        }
    }

    class CouponEntryImageViewHolder(private val binding: ItemCouponEntryImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseViewItem.EntryTemplateImageItem) {
            Glide.with(binding.thumbnail)
                    .load(item.templateImage.thumbnailImage?.url)
                    .into(binding.thumbnail)
            binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

            binding.selectedView.visibility =
                    if (item.isSelected) View.VISIBLE else View.GONE

            // Tapping the row calls the item's own onClick, so the selection logic lives with
            // whoever built the item.
            binding.root.setOnGentleClickListener {
                item.onClick()
            }
        }
    }

    class CouponCustomImageViewHolder(private val binding: ItemCouponEntryWinMyImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseViewItem.CustomItem) {
            val image = item.image
            if (image != null) {
                // A recycled holder may still carry the gray or red tint from the empty state, so
                // the tint is cleared before the photo loads.
                ImageViewCompat.setImageTintList(binding.thumbnail, null)
                Glide.with(binding.thumbnail)
                        .load(image.url)
                        .into(binding.thumbnail)
                binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // With no image, the slot shows a plus icon centered without scaling. Its
                // background and tint show whether updateWarning has flagged the empty slot.
                binding.thumbnail.setImageDrawable(
                        AppCompatResources.getDrawable(binding.root.context, R.drawable.message_preview_image_plus)
                )
                binding.thumbnail.scaleType = ImageView.ScaleType.CENTER

                binding.btnRemove.gone()
                if (item.isWarning) {
                    binding.thumbnail.setBackgroundResource(R.drawable.selector_coupon_image_empty_warning_bg)
                    ImageViewCompat.setImageTintList(binding.thumbnail, ContextCompat.getColorStateList(binding.root.context, R.color.daynight_red500s))
                } else {
                    binding.thumbnail.setBackgroundResource(R.drawable.selector_coupon_image_empty_bg)
                    ImageViewCompat.setImageTintList(binding.thumbnail, ContextCompat.getColorStateList(binding.root.context, R.color.daynight_gray550s))
                }
            }

            binding.selectedView.visibility =
                    if (item.isSelected) View.VISIBLE else View.GONE

            binding.btnRemove.visibility =
                    if (item.image != null) View.VISIBLE else View.GONE

            // The whole slot reports onClick(false) and the remove button reports onClick(true),
            // so one callback can tell picking from removing.
            binding.root.setOnGentleClickListener {
                item.onClick(false)
            }

            binding.btnRemove.setOnGentleClickListener {
                item.onClick(true)
            }
        }
    }

    /**
     * Every row model names its view type through itemType. CustomItem overrides it so that one
     * class can serve both custom view types.
     */
    sealed class BaseViewItem(open val itemType: CouponImageItemViewType) {

        data class GroupViewItem(@StringRes val titleRes: Int) :
                BaseViewItem(CouponImageItemViewType.GROUP)

        data class EntryTemplateImageItem(
                val templateImage: SimpleCouponTemplateImage,
                var isSelected: Boolean = false,
                var onClick: () -> Unit
        ) : BaseViewItem(CouponImageItemViewType.ENTRY_IMAGE)

        data class CustomItem(
                override val itemType: CouponImageItemViewType,
                val image: Image? = null,
                val isSelected: Boolean = false,
                val isWarning: Boolean = false,
                var onClick: (isRemove: Boolean) -> Unit
        ) : BaseViewItem(itemType)
    }

}
