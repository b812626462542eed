/*
 * Shows a carousel attachment as a horizontal RecyclerView of cards inside a chat bubble.
 * updateLayout finds the recycler, and bindItem then sets up its layout manager, adapter,
 * decoration, padding and snap helper, and computes the end margin that updateLayout applies to
 * the time and ad footer views. Measured card heights are cached by chat log id in a
 * companion-level cache shared by every instance. An entry is reused only while the display's long
 * side and density match the values recorded at the last measurement; otherwise the whole cache is
 * cleared.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCarouselContent
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardRecyclerAdapter
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardRecyclerDecoration
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardRecyclerLayoutManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.MetricsUtils

class PlusCarouselViewItem(context: Context, leverageAttachment: PlusLeverageAttachment) : PlusLeverageViewItem(context, leverageAttachment.leverageInfo) {

    /**
     * Set by the cast in init, which throws ClassCastException if the attachment content is not a
     * PlusCarouselContent.
     */
    var carouselContent: PlusCarouselContent
    /**
     * Assigned only in updateLayout, so bindItem and both highlight methods must not run before it
     * or the lateinit access throws.
     */
    lateinit var recycler: RecyclerView

    private var snapHelper: SnapHelper? = null
    private var leftPadding: Int = 0
    /**
     * Zero means not yet computed; calculateFooterMargin fills it once per instance and then keeps
     * it.
     */
    private var footerMargin: Int = 0
    private lateinit var decoration: PlusCarouselCardRecyclerDecoration

    init {
        carouselContent = leverageAttachment.content as PlusCarouselContent
    }

    private fun bindItem() {
        // The adapter type check means a recycler that already has a carousel adapter skips all of
        // this setup.
        if (recycler.adapter !is PlusCarouselCardRecyclerAdapter) {
            val layoutManager = PlusCarouselCardRecyclerLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // Reuse the measured height of this chat log only while the display metrics are unchanged
            val fixedHeight = chatLog?.let {
                // fixedHeight is 0 when there is no chat log, when the display metrics changed, or
                // when the id has no cache entry, because get falls back to 0.
                if (isSameDisplayHeight(context)) {
                    Logger.i("@@@ viewHeightCache[" + it.id + "-0]")
                    viewHeightCache.get(it.id, 0)
                } else {
                    if (viewHeightCache.size() > 0) {
                        clearViewHeightCache()
                        Logger.i("@@@ viewHeightCache Clear")
                    }
                    0
                }
            } ?: 0
            layoutManager.setFixedHeight(fixedHeight)
            recycler.layoutManager = layoutManager
            recycler.setItemViewCacheSize(10)

            recycler.adapter = PlusCarouselCardRecyclerAdapter(
                    context, chatLog, leverageInfo, carouselContent, fixedHeight, onClickEvent)

            // The decoration must exist before calculateFooterMargin runs, because that method
            // writes the right padding into it.
            decoration = PlusCarouselCardRecyclerDecoration(context, carouselContent.hasTail())
            recycler.addItemDecoration(decoration)

            // leftPadding is computed before calculateFooterMargin because that method reads it
            // and may reduce it; setPadding below applies the adjusted value.
            leftPadding = PlusCarouselCardRecyclerDecoration.calculateLeftPaddingWithCount(context, carouselContent.count)
            calculateFooterMargin()

            recycler.setPadding(leftPadding, 0, 0, 0)

            // Each measured height records the current display metrics and caches the height for
            // this chat log. The equality check rebinds the cards only when maxHeight actually
            // changes, so measuring the same height again does not start another round of
            // notifications.
            layoutManager.setOnHeightMeasureListener(object : PlusCarouselCardRecyclerLayoutManager.OnHeightMeasuredListener {
                override fun onHeightMeasured(height: Int) {
                    chatLog?.let {
                        updateDisplayHeight(context)
                        viewHeightCache.append(it.id, height)
                    }

                    if ((recycler.adapter as PlusCarouselCardRecyclerAdapter).maxHeight != height) {
                        (recycler.adapter as PlusCarouselCardRecyclerAdapter).maxHeight = height
                        recycler.adapter?.notifyDataSetChanged()
                    }
                }
            })

            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        // SnapHelper.attachToRecyclerView throws if the recycler already has a different fling
        // listener, so one is attached only when this item has none and the recycler's listener
        // slot is empty.
        if (snapHelper == null && recycler.onFlingListener == null) {
            snapHelper = PlusCarouselSnapHelper()
            snapHelper?.attachToRecyclerView(recycler)
        }
    }

    // Fits as many cards as the display width allows and uses the remaining space as the end margin
    private fun calculateFooterMargin() {
        // Runs only while footerMargin is still 0, so later display changes do not recompute it.
        if (footerMargin == 0) {
            val displayWidth = MetricsUtils.getDisplayWidth(context)
            val cardWidth = context.resources.getDimension(R.dimen.bubble_width_max).toInt()
            val cardPadding = context.resources.getDimension(R.dimen.chat_room_item_other_info_padding).toInt()

            var totalWidth = leftPadding + cardWidth
            var count = 0

            // Example: with displayWidth 1080, leftPadding 40, cardWidth 300 and cardPadding 20,
            // totalWidth starts at 340, grows to 660 and then to 980, and stops because 1300 >
            // 1080, which gives footerMargin 100. The loop also adds no more than
            // carouselContent.count cards.
            while (totalWidth + cardWidth + cardPadding <= displayWidth
                    && count < carouselContent.count) {
                totalWidth += cardWidth + cardPadding
                count++
            }

            // When the first card alone fills the display, leftPadding shrinks by the carousel
            // right-padding dimension and that same dimension becomes the footer margin.
            if (displayWidth - totalWidth <= 0) {
                leftPadding -= context.resources.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()
                footerMargin = context.resources.getDimension(R.dimen.chat_room_carousel_right_padding).toInt()
            } else {
                footerMargin = displayWidth - totalWidth
            }

            decoration.setRightPadding(footerMargin)
        }
    }

    override fun bindTextHighlight(chatLog: ChatLog?, itemView: View) {
        // Highlight changes are shown by rebinding every card.
        recycler.adapter?.notifyDataSetChanged()
    }

    override fun buildLayout(layout: ViewGroup) {
        // Removes the bubble background, leaving only the inflated carousel.
        layout.setBackgroundResource(0)
        val carousel = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_carousel_layout, layout, false)
        carousel?.let { layout.addView(carousel) }
    }

    override fun unbindTextHighlight(chatLog: ChatLog?, itemView: View) {
        recycler.adapter?.notifyDataSetChanged()
    }

    override fun updateLayout(layout: ViewGroup) {
        recycler = layout.findViewById(R.id.leverage_carousel)
        // bindItem must run before updateMargin because it computes the footerMargin that
        // updateMargin applies.
        bindItem()
        val time = layout.rootView.findViewById<View>(R.id.time)
        updateMargin(time)
        val adFooter = layout.rootView.findViewById<View>(R.id.ad_footer)
        updateMargin(adFooter)
    }

    override fun updateMargin(view: View) {
        (view.layoutParams as RelativeLayout.LayoutParams).apply {
            marginEnd = footerMargin
        }
    }


    companion object {
        private var displayLongPixels: Int = 0
        private var displayDensity: Float = 0.0f

        /**
         * Maps chat log id to its measured card height; as a companion value, it outlives any
         * single view item.
         */
        private val viewHeightCache = LongSparseArray<Int>()

        fun clearViewHeightCache() {
            viewHeightCache.clear()
        }

        private fun getDisplayDensity(context: Context) : Float {
            return context.resources.displayMetrics.density
        }

        private fun getDisplayLongPixels(context: Context) : Int {
            return Math.max(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
        }

        /**
         * Comparing the longer side means a rotation alone does not count as a change. Both
         * recorded values start at 0, so this returns false until updateDisplayHeight has run.
         */
        fun isSameDisplayHeight(context: Context) : Boolean {
            val displayDensity = getDisplayDensity(context)
            val displayLongPixels = getDisplayLongPixels(context)

            if ((Companion.displayLongPixels != displayLongPixels || Companion.displayDensity != displayDensity)) {
                Logger.i("@@@ DLP[" + Companion.displayLongPixels + "-" + displayLongPixels + "] DD[" + Companion.displayDensity + "-" + displayDensity)
            }

            return Companion.displayLongPixels == displayLongPixels && Companion.displayDensity == displayDensity
        }

        /**
         * Drops a single chat log's cached height and leaves the other entries.
         */
        fun removeViewHeightCache(id: Long) {
            viewHeightCache.remove(id)
        }

        fun updateDisplayHeight(context: Context) {
            Companion.displayLongPixels = getDisplayLongPixels(context)
            Companion.displayDensity = getDisplayDensity(context)
        }
    }
}
