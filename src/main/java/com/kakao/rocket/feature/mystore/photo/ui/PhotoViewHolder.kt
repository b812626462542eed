/*
 * Shows one store photo in a RecyclerView row and marks whether it is the representative photo.
 * The full onBind loads the image with Glide, sets the representative label and wires the delete
 * button. The one-argument onBind only changes the label, so a partial rebind leaves the image
 * alone. The image view's tag holds the last loaded uri, and the load is skipped when the uri is
 * unchanged.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.ItemMyStoreEditPhotoImageBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible

class PhotoViewHolder(
    private val binding: ItemMyStoreEditPhotoImageBinding,
    private val onDeleteClickListener: ((MyStorePhoto) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Clips the row's content to its outline, so the image follows the root's shape.
        binding.root.clipToOutline = true
    }

    /**
     * Label-only rebind that leaves the image and the delete listener untouched.
     */
    fun onBind(isRepresentative: Boolean) {
        if (isRepresentative) {
            binding.representativeTitle.visible()
        } else {
            binding.representativeTitle.gone()
        }
    }

    fun onBind(image: MyStorePhoto, isRepresentative: Boolean) {
        // 새로 등록되는 이미지인지 여부 확인
        if (binding.image.tag != image.uri) {
            Glide.with(binding.root.context)
                .load(image.uri)
                .into(binding.image)
            // Storing the uri lets a later bind with the same uri skip the Glide load.
            binding.image.tag = image.uri
        }

        if (isRepresentative) {
            binding.representativeTitle.visible()
        } else {
            binding.representativeTitle.gone()
        }

        // Set again on each bind, so a recycled holder deletes the photo it shows now.
        binding.deleteButton.setOnClickListener {
            onDeleteClickListener?.invoke(image)
        }
    }
}
