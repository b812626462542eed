/*
 * Binds one Mystore row: the store photo through Glide, its name, a verified or not-verified
 * label, and a pair of link buttons. A store whose isProfileConnected is true shows the linking
 * button and is drawn faded. Otherwise it shows the link button at full opacity, and clicks on
 * that button pass the bound store to the action given to newInstance.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.StoreItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Mystore

class StoreItemViewHolder(
    val binding: StoreItemBinding,
    private val itemClickAction: (item: Mystore) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Mystore) {
        // A null or empty photo URL loads the default profile drawable directly. The placeholder
        // covers the wait while a real URL loads.
        Glide.with(itemView.context)
            .load(if (item.placePhotoUrl.isNullOrEmpty()) { R.drawable.img_basic_profileimage } else { item.placePhotoUrl })
            .placeholder(R.drawable.img_basic_profileimage)
            .into(binding.storeImage)
        binding.storeName.text = item.placeName
        binding.storeAuth.text = itemView.context.getString(if (item.isVerify()) { R.string.store_authentication } else { R.string.store_not_authentication })

        // isProfileConnected is nullable, and == true counts null as not connected. So null shows
        // the link button and hides the linking one.
        Views.visibleOrInvisible(binding.storeLinkBtn, !(item.isProfileConnected == true))
        Views.visibleOrInvisible(binding.storeLinkingBtn, item.isProfileConnected == true)

        if (item.isProfileConnected == true) {
            // 76 out of 255 is about 30 percent, matching the 0.3 alpha on the two texts.
            binding.storeImage.imageAlpha = 76
            binding.storeName.alpha = 0.3f
            binding.storeAuth.alpha = 0.3f
        } else {
            // Both branches set every alpha because holders are reused. Without this, a row bound
            // after a connected store would stay faded.
            binding.storeImage.imageAlpha = 255
            binding.storeName.alpha = 1f
            binding.storeAuth.alpha = 1f
        }

        // The listener is set again on each bind so it captures the current item, not one from an
        // earlier position.
        binding.storeLinkBtn.setOnClickListener {
            itemClickAction.invoke(item)
        }
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            itemClickAction: (item: Mystore) -> Unit
        ): StoreItemViewHolder {

            val binding = StoreItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return StoreItemViewHolder(
                binding,
                itemClickAction = itemClickAction
            )
        }
    }
}
