/*
 * Binds a store's basic-info item into its row: a status banner, an edit icon and click handling
 * chosen by review status, plus the store name, category and address. Each optional part is shown
 * or hidden on every bind, so a recycled row never keeps a previous item's visibility or listener.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.databinding.SettingStoreBasicInfoItemBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.feature.mystore.core.ChannelManagementReviewStatus
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

class StoreBasicInfoViewHolder(
    private val binding: SettingStoreBasicInfoItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.StoreBasicInfo>(binding) {

    private val context: Context = binding.root.context

    override fun bind(item: BaseSettingListItem.StoreBasicInfo) {
        with(binding) {
            // The banner appears only for these three statuses; a null or any other status falls
            // to the else branch, which hides it.
            if (item.status != null && item.status in listOf(
                    ChannelManagementReviewStatus.NEW_REGISTRATION,
                    ChannelManagementReviewStatus.MODIFICATION,
                    ChannelManagementReviewStatus.REQUIRED_REVERIFICATION
                )
            ) {
                storeStatusLayout.visible()
                // Background, text and tint all come from resource ids carried by the status
                // value, and the icon is tinted with the same colour as the text.
                storeStatusLayout.setBackgroundResource(item.status.background)
                storeStatusNotiText.setText(item.status.text)
                storeStatusNotiText.setTextColor(context.getCompatColor(item.status.textColor))
                ImageViewCompat.setImageTintList(
                    storeStatusNotiImage,
                    ContextCompat.getColorStateList(
                        root.context,
                        item.status.textColor
                    )
                )

                // A store still under new registration gets no edit icon and a cleared click
                // listener, so tapping the row does nothing.
                if (item.status == ChannelManagementReviewStatus.NEW_REGISTRATION) {
                    ivStoreEdit.gone()
                    root.setOnClickListener(null)
                } else {
                    ivStoreEdit.visible()
                    root.setOnClickListener {
                        item.onClick?.invoke()
                    }
                }
            } else {
                storeStatusLayout.gone()
                ivStoreEdit.visible()
                root.setOnClickListener {
                    item.onClick?.invoke()
                }
            }

            // A null name falls back to a default string from the application resources.
            tvStoreName.setText(
                item.storeName ?: GlobalApplication.instance.getString(
                    R.string.my_store_basic_info_default_text
                )
            )

            // Category and address are each hidden when null.
            if (item.storeCategory != null) {
                tvStoreCategory.visible()
                tvStoreCategory.setText(item.storeCategory)
            } else {
                tvStoreCategory.gone()
            }

            if (item.storeAddress != null) {
                tvStoreAddress.visible()
                tvStoreAddress.setText(item.storeAddress)
            } else {
                tvStoreAddress.gone()
            }
        }
    }
}
