/*
 * Shows a carousel attachment as a horizontal RecyclerView of cards inside a chat bubble.
 * buildLayout inflates the carousel layout, then updateLayout finds the recycler and binds it. On
 * first bind the recycler gets its layout manager, adapter, decoration, left padding, height and
 * scroll listeners; a snap helper is added separately. The time and ad footer views then get the
 * computed footer margin as their end margin. Card heights reported by the layout manager go into
 * a cache shared by all instances and keyed by chat log id, reused only while the display's longer
 * side and density match those recorded when a height was last stored.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.utils.CarouselSnapHelper
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardRecyclerAdapter
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardRecyclerDecoration
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardRecyclerLayoutManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.MetricsUtils
import kotlin.math.max

class CarouselViewItem(
    context: Context,
    leverageAttachment: LeverageAttachment
) : LeverageViewItem(
    context,
    leverageAttachment.leverageInfo
) {
    /**
     * Set in init by casting the attachment content, so any content type other than
     * CarouselContent throws a ClassCastException at construction.
     */
    var carouselContent: CarouselContent
    lateinit var recycler: RecyclerView
    var profileView: SquircleImageView? = null

    /**
     * Created only on the first bind in bindItem, and calculateFooterMargin reads it, so the
     * margin cannot be computed before that.
     */
    private lateinit var decoration: CarouselCardRecyclerDecoration
    private var leftPadding = 0
    /**
     * Zero means not yet computed, so the calculation runs once per instance.
     */
    private var footerMargin = 0

    private var snapHelper: SnapHelper? = null

    init {
        carouselContent = leverageAttachment.content as CarouselContent
    }

    /**
     * Example: display 1080, leftPadding 40, maxWidth 600, padding 20 gives cardWidth 640; 640+620
     * exceeds 1080, so the loop never runs and the margin is 440.
     */
    private fun calculateFooterMargin() {
        if (footerMargin == 0) {
            val displayWidth = MetricsUtils.getDisplayWidth(context)
            val maxWidth = context.resources.getDimension(R.dimen.bubble_width_max).toInt()
            val padding = context.resources.getDimension(R.dimen.chat_room_item_other_info_padding).toInt()

            // Add cards after the first one while they still fit on the display
            var cardWidth = leftPadding + maxWidth
            var cardCount = 0
            // The loop also stops after as many extra cards as the carousel holds, so a short
            // carousel leaves a wider margin.
            while ((cardWidth + maxWidth + padding) <= displayWidth && cardCount < carouselContent.count) {
                cardWidth += maxWidth + padding
                ++cardCount
            }

            var remainMargin = displayWidth - cardWidth
            // With no room left, the right-padding dimension is taken out of the left padding and
            // used as the margin instead.
            if (remainMargin <= 0) {
                leftPadding -= context.resources.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()
                remainMargin = context.resources.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()
            }
            footerMargin = remainMargin

            // The same value becomes the decoration's right padding.
            decoration.setRightPadding(footerMargin)
        }
    }

    override fun buildLayout(layout: ViewGroup) {
        layout.setBackgroundResource(0)
        // Inflated without attaching, then added explicitly, and only when inflation returns a
        // view.
        val view = inflater.inflate(R.layout.chat_room_item_element_leverage_carousel_layout, layout, false)
        if (view != null) layout.addView(view)
    }

    override fun updateLayout(layout: ViewGroup) {
        recycler = layout.findViewById<RecyclerView>(R.id.leverage_carousel)
        // Must run before the margins are applied, because on first bind it computes footerMargin;
        // otherwise the end margins would be set to 0.
        bindItem()
        val time = layout.rootView.findViewById<View>(R.id.time)
        updateMargin(time)
        val adFooter = layout.rootView.findViewById<View>(R.id.ad_footer)
        updateMargin(adFooter)
    }

    /**
     * Assumes the view sits in a RelativeLayout, since its layout params are cast to that type.
     */
    override fun updateMargin(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).marginEnd = footerMargin
    }

    private fun bindItem() {
        var adapter = recycler!!.adapter
        // Setup runs only while the recycler lacks a CarouselCardRecyclerAdapter, so later updates
        // on the same recycler skip it.
        if (adapter !is CarouselCardRecyclerAdapter) {
            val layoutManager =
                CarouselCardRecyclerLayoutManager(context)
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            // Reuse the measured height only while the display size and density are unchanged
            var cardHeight = 0
            // Without a chat log, cardHeight stays 0.
            chatLog?.let {
                cardHeight = if (isSameDisplayHeight(context)) {
                    Logger.i("@@@ viewHeightCache[${it.id}-0]")
                    viewHeightCache.get(it.id, 0)
                } else {
                    if (viewHeightCache.size() > 0) {
                        // Every cached height is dropped, since all of them were measured under
                        // other display metrics.
                        clearViewHeightCache()
                        Logger.i("@@@ viewHeightCache Clear")
                    }
                    0
                }
            }
            layoutManager.setFixedHeight(cardHeight)
            recycler!!.layoutManager = layoutManager
            recycler!!.setItemViewCacheSize(10)

            adapter = CarouselCardRecyclerAdapter(
                context,
                chatLog,
                leverageInfo,
                carouselContent,
                cardHeight,
                onClickEvent
            )
            recycler!!.adapter = adapter

            decoration = CarouselCardRecyclerDecoration(context, carouselContent.hasTail())
            recycler!!.addItemDecoration(decoration)
            leftPadding = if (isMineChatLog) {
                CarouselCardRecyclerDecoration.calculateLeftPaddingWithCount(context, carouselContent.count)
            } else {
                CarouselCardRecyclerDecoration.calculateLeftPadding(context)
            }
            // Must follow the leftPadding assignment, because it reads leftPadding and may reduce
            // it; setPadding comes after so the adjusted value is applied.
            calculateFooterMargin()
            recycler!!.setPadding(leftPadding, 0, 0, 0)

            layoutManager.setOnHeightMeasureListener(object : CarouselCardRecyclerLayoutManager.OnHeightMeasuredListener {
                override fun onHeightMeasured(height: Int) {
                    // Storing a height also records the current display metrics, so later binds
                    // under the same display can reuse it.
                    chatLog?.let {
                        updateDisplayHeight(context)
                        viewHeightCache.append(it.id, height)
                    }
                    // Refreshing every card only when the measured height changes avoids rebinding
                    // on each measurement.
                    if ((recycler!!.adapter as CarouselCardRecyclerAdapter).maxHeight != height) {
                        (recycler!!.adapter as CarouselCardRecyclerAdapter).maxHeight = height
                        recycler!!.adapter?.notifyDataSetChanged()
                    }
                }
            })

            recycler!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    profileView?.let {
                        // Example: offset 40 gives alpha 0.6; any offset of 100 or more hides the
                        // profile view completely.
                        val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                        it.alpha = if (scrollOffset <= 100) {
                            max(
                                0f,
                                (100 - scrollOffset) / 100f
                            )
                        } else {
                            0f
                        }
                    }
                }
            })
        }
        // A recycler that already has a fling listener gets no snap helper, so attaching twice is
        // avoided.
        if (snapHelper == null && recycler!!.onFlingListener == null) {
            snapHelper = CarouselSnapHelper()
            snapHelper?.attachToRecyclerView(recycler)
        }
    }

    override fun bindTextHighlight(chatLog: ChatLog?, itemView: View) {
        // Highlight changes are shown by rebinding every card.
        recycler!!.adapter?.notifyDataSetChanged()
    }

    override fun unbindTextHighlight(chatLog: ChatLog?, itemView: View) {
        recycler!!.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Starts at 0, so isSameDisplayHeight returns false until updateDisplayHeight first runs.
         */
        private var displayLongPixels = 0
        private var displayDensity = 0f
        /**
         * Shared by all carousels and keyed by chat log id; removeViewHeightCache drops a single
         * entry.
         */
        private val viewHeightCache = LongSparseArray<Int>()

        fun clearViewHeightCache() {
            viewHeightCache.clear()
        }

        fun removeViewHeightCache(id: Long) {
            viewHeightCache.remove(id)
        }

        /**
         * Taking the larger side keeps the value unchanged when the device rotates.
         */
        private fun getDisplayLongPixels(context: Context): Int {
            return max(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )
        }

        private fun getDisplayDensity(context: Context): Float {
            return context.resources.displayMetrics.density
        }

        /**
         * Example: metrics recorded as 2400 and 2.75f match only if the current longer side is
         * 2400 and density 2.75f; a mismatch is logged.
         */
        fun isSameDisplayHeight(context: Context): Boolean {
            val longPixels = getDisplayLongPixels(context)
            val density = getDisplayDensity(context)
            if (displayLongPixels != longPixels || displayDensity != density) {
                Logger.i("@@@ DLP[${displayLongPixels}-${longPixels}] DD[${displayDensity}-${density}")
            }
            return displayLongPixels == longPixels && displayDensity == density
        }

        fun updateDisplayHeight(context: Context) {
            displayLongPixels = getDisplayLongPixels(context)
            displayDensity = getDisplayDensity(context)
        }
    }
}
