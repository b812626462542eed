/*
 * Binds a row that shows message template cards in a nested list. The card adapter and its click
 * routing are set up on the first bind only, and each later bind just submits a new card list. A
 * card with id -1L opens the AI message screen, and any other card goes to the caller's callback.
 */
package com.kakao.rocket.ui.fragment

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.aimessage.AiMessageActivity
import com.kakao.rocket.databinding.MessageHomeRowItemTemplatesBinding
import com.kakao.rocket.tracker.MessageTabAiCreateClickEvent
import com.kakao.rocket.tracker.Tracker

class MessageHomeTemplatesViewHolder(
    private val binding: MessageHomeRowItemTemplatesBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bind, then the same adapter is reused whenever this holder is
     * rebound.
     */
    private var templateCardAdapter: MessageTemplateCardAdapter? = null

    fun bind(cards: List<MessageTemplateCard>, onItemClick: ((MessageTemplateCard) -> Unit)?) {
        if (templateCardAdapter == null) {
            templateCardAdapter = MessageTemplateCardAdapter { templateCard ->
                if (templateCard.id == -1L) {
                    binding.root.context.startActivity(AiMessageActivity.newIntent(binding.root.context))
                    Tracker.track(MessageTabAiCreateClickEvent)
                } else {
                    onItemClick?.invoke(templateCard)
                }
            }
            binding.cardList.adapter = templateCardAdapter
            binding.cardList.itemAnimator = null
        }
        // The scroll runs in the commit callback, so it happens only after the new list has been
        // applied.
        templateCardAdapter?.submitList(cards) {
            binding.cardList.scrollToPosition(0)
        }
    }
}
