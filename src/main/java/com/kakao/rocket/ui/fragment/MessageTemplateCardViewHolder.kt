/*
 * Binds one template card: sets the title, routes a root click to the callback, and picks one
 * image source in a fixed priority.
 */
package com.kakao.rocket.ui.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageTemplateCardItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible

internal class MessageTemplateCardViewHolder(private val binding: MessageTemplateCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MessageTemplateCard, onClick: (MessageTemplateCard) -> Unit) {
        binding.title.text = item.name ?: ""
        binding.root.onClick {
            onClick(item)
        }

        when {
            item.imageFile?.drawableResId != null -> {
                binding.image.setImageResource(item.imageFile.drawableResId)
                binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.image.visible()
                binding.lottieImage.gone()
            }
            !item.imageFile?.fileUrl.isNullOrBlank() -> {
                Glide.with(binding.image).load(item.imageFile?.fileUrl).into(binding.image)
                binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.image.visible()
                binding.lottieImage.gone()
            }
            item.imageFile?.lottieResId != null -> {
                binding.lottieImage.setAnimation(item.imageFile.lottieResId)
                binding.lottieImage.playAnimation()
                // The still image becomes invisible rather than gone, so it keeps its space in the
                // layout while the animation plays.
                binding.image.invisible()
                binding.lottieImage.visible()
            }
            else -> {
                binding.image.setImageResource(R.drawable.no_img)
                binding.image.scaleType = ImageView.ScaleType.CENTER
                binding.image.visible()
                binding.lottieImage.gone()
            }
        }
    }
}
