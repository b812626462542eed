/*
 * Feeds a carousel's cards to a RecyclerView. The constructor flattens the carousel content into
 * one list (an optional valid head, then the items, then an optional valid tail) and caches the
 * content's type, aspect ratio and ratio flags. Each bind first forces the card's height to
 * maxHeight when it is positive. It then hands the item and cached values to
 * PlusCarouselCardItemViewHolder, and finally picks a searchable view id to clear or apply
 * search-keyword highlighting. onChatLogClick is passed to each holder when it is created, so
 * reassigning it later reaches only holders created afterwards.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.util.Strings

class PlusCarouselCardRecyclerAdapter(
    val context: Context,
    val chatLog: ChatLog?,
    val info: PlusLeverageInfo,
    val carouselContent: PlusCarouselContent,
    var maxHeight: Int,
    var onChatLogClick: ((ChatLogClickEvent) -> Unit)?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemType = carouselContent.type
    /**
     * Built once at construction, so items later added to or removed from carouselContent do not
     * change the count or positions.
     */
    private val itemList = getItemList(carouselContent)
    private val aspectRatio = carouselContent.aspectRatio
    private val isFixedRatio = carouselContent.isFixedRatio()
    private val showFixedAmount = carouselContent.needShowFixedAmount()

    private fun getItem(position: Int) = itemList[position]

    /**
     * Entries are ordered head, items, tail; for example a valid head, three items and an invalid
     * tail give four entries with the head at position 0. A null item list adds nothing, and
     * unlike head and tail the items are added without an isValid check.
     */
    private fun getItemList(carouselContent: PlusCarouselContent): ArrayList<PlusContent> {
        val itemList = ArrayList<PlusContent>()

        carouselContent.head?.let {
            if (it.isValid()) {
                itemList.add(it)
            }
        }
        carouselContent.itemList?.let {
            itemList.addAll(it)
        }
        carouselContent.tail?.let {
            if (it.isValid()) {
                itemList.add(it)
            }
        }

        return itemList
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val curHeight = holder.itemView.layoutParams.height
        // A zero or negative maxHeight leaves the inflated height untouched; otherwise the height
        // is written only when it differs.
        if (maxHeight > 0 && curHeight != this.maxHeight) {
            holder.itemView.layoutParams.height = this.maxHeight
        }
        (holder as PlusCarouselCardItemViewHolder).bind(this.aspectRatio, itemType ?: PlusLeverageType.UPDATE.type,
            getItem(position), position, showFixedAmount, this.isFixedRatio)

        // search keyword highlight
        val searchViewId = when (getItem(position)) {
            is PlusCarouselHead -> TextDecorator.Companion.SearchableViewId.LEVERAGE_CAROUSEL_HEAD
            is PlusCarouselTail -> TextDecorator.Companion.SearchableViewId.LEVERAGE_CAROUSEL_TAIL
            else -> {
                // Reached only for items that are neither head nor tail; the view id follows the
                // leverage type derived from info.
                when (PlusLeverageType.getType(info)) {
                    PlusLeverageType.FEED -> TextDecorator.Companion.SearchableViewId.LEVERAGE_FEED
                    PlusLeverageType.COMMERCE -> TextDecorator.Companion.SearchableViewId.LEVERAGE_COMMERCE
                    PlusLeverageType.LIST -> TextDecorator.Companion.SearchableViewId.LEVERAGE_LIST
                    PlusLeverageType.UPDATE -> TextDecorator.Companion.SearchableViewId.LEVERAGE_UPDATE
                    else -> {
                        // When info maps to none of the four types, the carousel's own type string
                        // decides, matched case-insensitively; "feed" gives LEVERAGE_FEED and any
                        // unmatched or missing string gives LEVERAGE_NONE.
                        val contentType = carouselContent.type
                        when {
                            Strings.equalsIgnoreCase(contentType, "FEED") -> TextDecorator.Companion.SearchableViewId.LEVERAGE_FEED
                            Strings.equalsIgnoreCase(contentType, "LIST") -> TextDecorator.Companion.SearchableViewId.LEVERAGE_LIST
                            Strings.equalsIgnoreCase(contentType, "COMMERCE") -> TextDecorator.Companion.SearchableViewId.LEVERAGE_COMMERCE
                            else -> TextDecorator.Companion.SearchableViewId.LEVERAGE_NONE
                        }
                    }
                }
            }
        }

        val keyword = ChatLogSearchHelper.keyword
        // Both branches run on every bind, so a reused view never keeps highlights left from an
        // earlier item or search.
        if (keyword.isNullOrEmpty()) {
            TextDecorator.excludeHighlight(holder.itemView, searchViewId)
        } else {
            // Highlighting uses the form returned by getReplaceNBSPKeyword rather than the raw
            // keyword checked above.
            val replaceKeyword = ChatLogSearchHelper.getReplaceNBSPKeyword()
            TextDecorator.applyHighlightRecursive(holder.itemView, searchViewId, replaceKeyword)
        }
    }

    /**
     * viewType is ignored, so head, items and tail all share one inflated layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.plus_leverage_carousel_card_common_layout, parent, false)

        return PlusCarouselCardItemViewHolder(view, chatLog, info, onChatLogClick)
    }


}
