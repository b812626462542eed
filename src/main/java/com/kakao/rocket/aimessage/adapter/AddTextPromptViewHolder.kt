/*
 * Shows a text prompt template whose title and description come from each AddText item, and a
 * click on the card passes that template to the callback.
 */
package com.kakao.rocket.aimessage.adapter

import com.kakao.rocket.aimessage.model.AIMessagePromptTemplate
import com.kakao.rocket.databinding.ItemAiMessagePromptTemplateBinding
import com.kakao.rocket.extension.Views

class AddTextPromptViewHolder(
    binding: ItemAiMessagePromptTemplateBinding,
    private val onClickItem: (AIMessagePromptTemplate) -> Unit,
) : AiMessagePromptTemplateAdapter.BasePromptViewHolder(binding) {
    init {
        // The add icon is hidden once at creation, and bind never shows it again.
        Views.gone(binding.ivAdd)
    }

    override fun bind(template: AIMessagePromptTemplate) {
        if (template !is AIMessagePromptTemplate.AddText) return
        binding.tvTitle.text = template.title
        binding.tvDescription.text = template.description
        binding.root.setOnClickListener {
            onClickItem.invoke(template)
        }
    }
}
