/*
 * Shows an attached post or coupon inside the prompt list, with a remove button made from the
 * layout's add icon. bind picks the title string by attachment kind and fills the description from
 * the coupon title or, for posts, from titleOrFallback.
 */
package com.kakao.rocket.aimessage.adapter

import android.content.res.Resources
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.model.AIMessagePromptTemplate
import com.kakao.rocket.databinding.ItemAiMessagePromptTemplateBinding
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.util.Strings
import com.kakao.talk.getString
import java.text.SimpleDateFormat
import java.util.Locale

class AttachedPostCouponViewHolder(
    binding: ItemAiMessagePromptTemplateBinding,
    private val onClickItem: (AIMessagePromptTemplate) -> Unit,
    private val onClickRemove: () -> Unit
) : AiMessagePromptTemplateAdapter.BasePromptViewHolder(binding) {
    init {
        binding.root.setBackgroundResource(R.drawable.bg_round_outlined_2dp_gray900_radius7)
        // Caps the description at 112 dp, converted with the system display density, so a density
        // of 3.0 gives 336 px.
        binding.tvDescription.maxWidth = (112 * Resources.getSystem().displayMetrics.density).toInt()
        binding.ivAdd.apply {
            setImageResource(R.drawable.ico_post_coupon_prompt_remove_btn)
            setOnClickListener(::onRemoveAttachmentClick)
        }
    }

    /**
     * The remove callback takes no arguments, so this holder never says which attachment was
     * removed.
     */
    private fun onRemoveAttachmentClick(view: View) {
        onClickRemove.invoke()
    }

    /**
     * Returns a non-empty title as it is. Otherwise it formats publishedAt, or publishAt when that
     * is null, as a month and day without leading zeros, so March 5 gives 3월 5일의 소식. A post with
     * no title and no dates gets an empty string.
     */
    private fun titleOrFallback(post: PublishedPost): String {
        if (Strings.isNotEmptyOrNull(post.title)) return post.title.orEmpty()
        val date = post.publishedAt ?: post.publishAt
        return date?.let {
            SimpleDateFormat("M월 d일의 소식", Locale.KOREAN).format(it)
        } ?: ""
    }

    override fun bind(template: AIMessagePromptTemplate) {
        when (template) {
            is AIMessagePromptTemplate.AttachedCoupon -> {
                binding.tvTitle.text = binding.root.getString(R.string.ai_message_attached_coupon_title)
                binding.tvDescription.text = template.coupon.title
            }
            is AIMessagePromptTemplate.AttachedPost -> {
                binding.tvTitle.text = binding.root.getString(R.string.ai_message_attached_post_title)
                binding.tvDescription.text = titleOrFallback(template.post)
            }
            else -> {}
        }

        binding.root.setOnClickListener {
            onClickItem.invoke(template)
        }
    }
}
