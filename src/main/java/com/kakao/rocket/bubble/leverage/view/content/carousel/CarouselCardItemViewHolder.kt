/*
 * Holds one card of a carousel bubble and rebuilds the card's content on every bind. The adapter
 * calls bind with per-position values, which are stored in fields. bindItem then picks a
 * CarouselCardViewItem by the content's runtime class: a head, a tail, or, for anything else, an
 * item built by LeverageType.getItem from a carousel attachment. That item receives the chat info,
 * the click callbacks and a 1-based card position, and is then inflated and drawn into the
 * layout's cleared and resized container. The holder listens for clicks and long clicks on its
 * root view, and is also handed to each card item as its long-click listener.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.manager.ProfileManager

class CarouselCardItemViewHolder(
    itemView: View,
    var chatLog: ChatLog?,
    var info: LeverageInfo,
    val onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
    var aspectRatio: Float = 0.toFloat()
    /**
     * Both are lateinit and are read by bindItem and initContainer, so calling bindItem before
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var itemType: String
    lateinit var item: Content
    var pos: Int = 0

    /**
     * Set by bindItem to the category matching the branch that built the card view item.
     */
    private var cardViewCategory: CarouselCardCategory? = null
    private var showFixedAmount: Boolean = false

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    /**
     * A tail card gets the narrower carousel_tail_width and a transparent background. Every other
     * card gets bubble_width_max and the carousel bubble background. The tail width comes from
     * getDimension truncated with toInt, while the other width comes from getDimensionPixelSize,
     * which rounds.
     */
    private fun initContainer(linearLayout: LinearLayout) {
        val resources = GlobalApplication.getInstance().resources
        if (item is CarouselTail) {
            linearLayout.layoutParams.width =
                resources.getDimension(R.dimen.carousel_tail_width).toInt()
            linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.op_transparent))
        } else {
            linearLayout.layoutParams.width =
                resources.getDimensionPixelSize(R.dimen.bubble_width_max)
            linearLayout.setBackgroundResource(R.drawable.bubble_leverage_carousel)
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Returning true marks the long press as consumed, so it is not handled further.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }

    /**
     * The values are stored before bindItem runs because bindItem reads them all from the fields
     * rather than from parameters.
     */
    fun bind(
        aspectRatio: Float,
        itemType: String,
        cardItem: Content,
        position: Int,
        showFixedAmount: Boolean
    ) {
        this.aspectRatio = aspectRatio
        this.itemType = itemType
        this.item = cardItem
        this.pos = position
        this.showFixedAmount = showFixedAmount

        bindItem()
    }

    fun bindItem() {
        var carouselItem: CarouselCardViewItem
        // Head and tail are checked before the generic branch. Any other content goes through
        // LeverageType.getItem, and the result is cast; a result that is not a
        // CarouselCardViewItem throws ClassCastException.
        if (item is CarouselHead) {
            carouselItem =
                CarouselCardHeadViewItem(itemView.context, info, item as CarouselHead)
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_HEAD
        } else if (item is CarouselTail) {
            carouselItem =
                CarouselCardTailViewItem(itemView.context, info, item as CarouselTail)
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_TAIL
        } else {
            carouselItem =
                LeverageType.getItem(
                    itemView.context,
                    LeverageUtils.newCarouselLeverageAttachment(
                        itemType,
                        info,
                        item
                    )
                ) as CarouselCardViewItem
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_ITEM
        }

        // A null chatLog yields isMine false and ChatMessageType.UNDEFINED.
        val isMine = chatLog?.isMine(ProfileManager.currentProfileId) ?: false
        val msgType = chatLog?.chatMessageType ?: ChatMessageType.UNDEFINED
        carouselItem.setChatInfo(chatLog, isMine, msgType)
        carouselItem.onLongClickListener = this
        carouselItem.onClickEvent = onChatLogClick
        carouselItem.setClickListener(itemView, info.link)
        // The card position shown is 1-based, so adapter position 0 becomes card 1.
        carouselItem.cardPosition = pos + 1

        val container = itemView.findViewById<LinearLayout>(R.id.container)
        // Holders are recycled, so the container is emptied first; otherwise the views of the
        // previous card would remain alongside the new ones.
        container.removeAllViews()
        initContainer(container)
        // Inflation must come before setParams and draw, which work on the views it creates.
        carouselItem.inflate(container)
        carouselItem.setParams(aspectRatio, showFixedAmount)
        carouselItem.draw(container)
    }

    fun getContext(): Context {
        return itemView.context
    }
}
