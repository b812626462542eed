/*
 * Shows the fixed add-post-or-coupon prompt card: its title and subtitle come from string
 * resources once at construction, and bind only attaches a click listener that hands the
 * AddPostCoupon template to the callback.
 */
package com.kakao.rocket.aimessage.adapter

import com.kakao.rocket.R
import com.kakao.rocket.aimessage.model.AIMessagePromptTemplate
import com.kakao.rocket.databinding.ItemAiMessagePromptTemplateBinding

class AddPostCouponPromptViewHolder(
    binding: ItemAiMessagePromptTemplateBinding,
    private val onClickItem: (AIMessagePromptTemplate.AddPostCoupon) -> Unit,
) : AiMessagePromptTemplateAdapter.BasePromptViewHolder(binding) {
    init {
        binding.tvTitle.text = binding.root.context.getString(R.string.ai_message_add_prompt_template_title)
        binding.tvDescription.text = binding.root.context.getString(R.string.ai_message_add_prompt_template_sub_title)
    }

    override fun bind(template: AIMessagePromptTemplate) {
        // Other template types return here without touching the view.
        if (template !is AIMessagePromptTemplate.AddPostCoupon) return
        binding.root.setOnClickListener {
            onClickItem.invoke(template)
        }
    }
}
