/*
 * Compares coupon image list rows for DiffUtil. Rows count as the same item only when their
 * itemType matches. Content is then compared field by field for each subtype, and rows of
 * different subtypes are never equal.
 */
package com.kakao.rocket.coupon.presentation.ui

import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.CustomItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.EntryTemplateImageItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.GroupViewItem

class CouponDiffUtil : DiffUtil.ItemCallback<CouponImageListAdapter.BaseViewItem>() {

    /**
     * Identity rests on itemType alone, so two rows of the same type count as the same item
     * whatever their other fields hold.
     */
    override fun areItemsTheSame(
        oldItem: CouponImageListAdapter.BaseViewItem,
        newItem: CouponImageListAdapter.BaseViewItem
    ) = oldItem.itemType == newItem.itemType

    override fun areContentsTheSame(
        oldItem: CouponImageListAdapter.BaseViewItem,
        newItem: CouponImageListAdapter.BaseViewItem
    ): Boolean {
        return when {
            oldItem is GroupViewItem && newItem is GroupViewItem -> {
                oldItem.titleRes == newItem.titleRes
            }

            oldItem is EntryTemplateImageItem && newItem is EntryTemplateImageItem -> {
                // Only the thumbnail URL and the selection state are compared; two missing
                // thumbnails count as equal.
                oldItem.templateImage.thumbnailImage?.url == newItem.templateImage.thumbnailImage?.url
                        && oldItem.isSelected == newItem.isSelected
            }

            oldItem is CustomItem && newItem is CustomItem -> {
                // Custom rows also compare the image URL, the selection state and the warning
                // flag.
                oldItem.itemType == newItem.itemType
                        && oldItem.image?.url == newItem.image?.url
                        && oldItem.isSelected == newItem.isSelected
                        && oldItem.isWarning == newItem.isWarning
            }

            else -> false
        }
    }
}
