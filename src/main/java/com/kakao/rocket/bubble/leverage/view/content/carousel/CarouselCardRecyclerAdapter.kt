/*
 * Supplies a carousel's cards to a RecyclerView, using one layout and one holder type for every
 * row. At construction it flattens the CarouselContent into a single list: a valid head, then
 * every item, then a valid tail. It also caches the aspect ratio and the flags read from the
 * content. On each bind it forces the row height to maxHeight when that value is positive and
 * hands the card to CarouselCardItemViewHolder. It then applies or clears search highlighting,
 * using a view id chosen by card kind and leverage type.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.util.Strings

class CarouselCardRecyclerAdapter(
    val context: Context,
    val chatLog: ChatLog?,
    val info: LeverageInfo,
    val carouselContent: CarouselContent,
    var maxHeight: Int,
    var onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This may be null; onBindViewHolder then passes LeverageType.UPDATE's type to the holder.
     */
    private val itemType: String? = carouselContent.type
    private val itemList: List<Content>
    private val aspectRatio: Float
    private val isFixedRatio: Boolean
    private val showFixedAmount: Boolean

    init {
        itemList = getItemList(carouselContent)
        aspectRatio = carouselContent.aspectRatio
        isFixedRatio = carouselContent.isFixedRatio()
        showFixedAmount = carouselContent.needShowFixedAmount()
    }

    private fun getItem(position: Int): Content {
        return itemList[position]
    }

    /**
     * The head and tail are added only when isValid returns true, and a null itemList adds
     * nothing. For example, a valid head, three items and an invalid tail give four entries, with
     * the head at position 0 and the last item at position 3.
     */
    private fun getItemList(carouselContent: CarouselContent): ArrayList<Content> {
        val items = ArrayList<Content>()

        carouselContent.head?.let {
            if (it.isValid()) {
                items.add(it)
            }
        }

        carouselContent.itemList?.let {
            items.addAll(it)
        }

        carouselContent.tail?.let {
            if (it.isValid()) {
                items.add(it)
            }
        }

        return items
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rvParam = holder.itemView.layoutParams
        val holderHeight = rvParam.height
        // A maxHeight of zero or less keeps the inflated height. Otherwise the row is forced to
        // maxHeight, which is assigned only when it differs from the current height.
        if (maxHeight > 0 && holderHeight != maxHeight) {
            rvParam.height = maxHeight
        }

        (holder as CarouselCardItemViewHolder).bind(
            aspectRatio,
            itemType ?: LeverageType.UPDATE.type,
            getItem(position),
            position,
            showFixedAmount
        )


        // Search keyword highlighting
        val searchableId = when (getItem(position)) {
            is CarouselHead -> {
                // Head and tail cards use their own search ids, whatever the leverage type is.
                TextDecorator.Companion.SearchableViewId.LEVERAGE_CAROUSEL_HEAD
            }
            is CarouselTail -> {
                TextDecorator.Companion.SearchableViewId.LEVERAGE_CAROUSEL_TAIL
            }
            else -> {
                // Regular cards take their id from LeverageType.getType(info). When that gives
                // another type, carouselContent.type is compared case-insensitively instead, so
                // "feed" maps to LEVERAGE_FEED and an unmatched or null type maps to
                // LEVERAGE_NONE.
                when (LeverageType.getType(info)) {
                    LeverageType.FEED -> TextDecorator.Companion.SearchableViewId.LEVERAGE_FEED
                    LeverageType.COMMERCE -> TextDecorator.Companion.SearchableViewId.LEVERAGE_COMMERCE
                    LeverageType.LIST -> TextDecorator.Companion.SearchableViewId.LEVERAGE_LIST
                    LeverageType.UPDATE -> TextDecorator.Companion.SearchableViewId.LEVERAGE_UPDATE
                    else -> {
                        when {
                            Strings.equalsIgnoreCase(carouselContent.type, "FEED") -> {
                                TextDecorator.Companion.SearchableViewId.LEVERAGE_FEED
                            }
                            Strings.equalsIgnoreCase(carouselContent.type, "LIST") -> {
                                TextDecorator.Companion.SearchableViewId.LEVERAGE_LIST
                            }
                            Strings.equalsIgnoreCase(carouselContent.type, "COMMERCE") -> {
                                TextDecorator.Companion.SearchableViewId.LEVERAGE_COMMERCE
                            }
                            else -> {
                                TextDecorator.Companion.SearchableViewId.LEVERAGE_NONE
                            }
                        }
                    }
                }
            }
        }

        // Highlighting is applied only for a non-null, non-empty keyword, using the keyword from
        // getReplaceNBSPKeyword. Otherwise excludeHighlight is called with the same id, so every
        // bind sets the highlight state anew.
        val searchKeyword = ChatLogSearchHelper.keyword
        if (searchKeyword?.isNotEmpty() == true) {
            TextDecorator.applyHighlightRecursive(
                holder.itemView,
                searchableId,
                ChatLogSearchHelper.getReplaceNBSPKeyword()
            )
        } else {
            TextDecorator.excludeHighlight(holder.itemView, searchableId)
        }
    }

    /**
     * The view is inflated without being attached to the parent, and viewType is ignored. Every
     * holder shares the adapter's chatLog, info and click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.carousel_card_common_layout, parent, false)

        return CarouselCardItemViewHolder(view, chatLog, info, onChatLogClick)
    }
}
