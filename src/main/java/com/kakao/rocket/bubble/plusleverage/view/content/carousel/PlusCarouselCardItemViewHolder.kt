/*
 * Holds one carousel card in a RecyclerView and rebuilds its content on every bind. bind stores
 * the ratio, type, content and position, then bindItem picks a view item by content type: head,
 * tail, or any other content built through PlusLeverageType. The view item receives the chat log
 * details, click handlers, link and 1-based position. The container is then emptied and resized,
 * and only after that are inflate, setParams and draw called in that order.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardCategory
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.manager.ProfileManager

class PlusCarouselCardItemViewHolder(itemView: View, var chatLog: ChatLog?, var info: PlusLeverageInfo, val onChatLogClick: ((ChatLogClickEvent) -> Unit)?)
    : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    var aspectRatio: Float = 0f
    var isFixedRatio: Boolean = false
    private var showFixedAmount: Boolean = false
    /**
     * Set only by bind; calling bindItem first throws UninitializedPropertyAccessException.
     */
    lateinit var itemType: String
    lateinit var item: PlusContent
    var pos: Int = 0
    private var cardViewCategory: CarouselCardCategory? = null

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    /**
     * Clicks on the holder itself do nothing, and long presses return true so they are consumed.
     */
    override fun onClick(v: View?) {}

    override fun onLongClick(v: View?): Boolean {
        return true
    }

    val context: Context
        get() = itemView.context

    private fun initContainer(layout: LinearLayout) {
        val resources = GlobalApplication.instance.resources
        // Tail cards are narrower with a transparent background, while others take the bubble's
        // maximum width and the carousel background; getDimension().toInt() truncates, while
        // getDimensionPixelSize rounds.
        if (item is PlusCarouselTail) {
            layout.layoutParams.width = resources.getDimension(R.dimen.carousel_tail_width).toInt()
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.op_transparent))
            return
        }
        layout.layoutParams.width = resources.getDimensionPixelSize(R.dimen.bubble_width_max)
        layout.setBackgroundResource(R.drawable.bubble_leverage_carousel)
    }

    fun bind(aspectRatio: Float, itemType: String, cardItem: PlusContent, position: Int, showFixedAmount: Boolean, isFixedRatio: Boolean) {
        this.aspectRatio = aspectRatio
        this.itemType = itemType
        this.item = cardItem
        this.pos = position
        this.showFixedAmount = showFixedAmount
        this.isFixedRatio = isFixedRatio
        bindItem()
    }

    fun bindItem() {
        val item = this.item

        val viewItem: PlusCarouselCardViewItem = if (item is PlusCarouselHead) {
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_HEAD
            PlusCarouselCardHeadViewItem(itemView.context, info, item)
        } else if (item is PlusCarouselTail) {
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_TAIL
            PlusCarouselCardTailViewItem(itemView.context, info, item)
        } else {
            cardViewCategory = CarouselCardCategory.CAROUSEL_CARD_CATEGORY_ITEM
            // The cast throws ClassCastException if getItem returns a view item of another type.
            PlusLeverageType.getItem(context, PlusLeverageUtils.newCarouselLeverageAttachment(itemType, info, item)) as PlusCarouselCardViewItem
        }

        // Without a chat log the card counts as not mine and its message type is UNDEFINED.
        val isMine = chatLog?.isMine(ProfileManager.currentProfileId) ?: false
        val chatMessageType = chatLog?.chatMessageType ?: ChatMessageType.UNDEFINED

        viewItem.setChatInfo(chatLog, isMine, chatMessageType)
        viewItem.onLongClickListener = this
        viewItem.onClickEvent = onChatLogClick
        viewItem.setClickListener(itemView, info.link)
        // Position is stored 1-based, so adapter position 0 becomes card 1.
        viewItem.cardPosition = pos + 1

        val container = itemView.findViewById<LinearLayout>(R.id.container)

        // A recycled holder still has the previous card's views, so they are removed before the
        // new card is inflated.
        container.removeAllViews()
        initContainer(container)

        viewItem.inflate(container)

        viewItem.setParams(aspectRatio, showFixedAmount, isFixedRatio)
        viewItem.draw(container)
    }
}
