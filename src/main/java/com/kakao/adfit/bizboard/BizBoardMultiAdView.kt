/*
 * Shows a multi-item ad as a looping card pager over a full-width image backdrop. While the pager
 * scrolls, two stacked ImageMediaViews cross-fade: the primary holds the left page's image and the
 * secondary holds the next page's image. When the settled page is already in the secondary, the
 * two swap roles instead of reloading. A third view holds a cropped still of the current page and
 * stands in during expand and collapse animations. Refreshes are queued as message 0 on a
 * main-thread handler and deferred in 500 ms steps while an animation runs.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.widget.ImageMediaView
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.nativead.CardPagerView
import com.kakao.adfit.nativead.ImageLoadState
import com.kakao.adfit.nativead.LoopPagerAdapter
import com.kakao.adfit.nativead.MultiAdViewModel
import com.kakao.adfit.nativead.MultiAdViewModel.MultiAdItem
import kotlin.math.roundToInt

internal class BizBoardMultiAdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatedBizBoardView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener,
    CardPagerView {

    /**
     * Pages are ExpandableMultiItemView instances, and the position it receives is a pager
     * position that is mapped to a list index through getRealPosition.
     */
    private class CardPagerAdapter(
        items: List<MultiAdItem>,
        private val defaultImageDrawable: Drawable
    ) : LoopPagerAdapter<MultiAdItem>(items) {
        override fun createView(container: ViewGroup): View {
            return ExpandableMultiItemView(container.context)
        }

        override fun bindView(view: View, position: Int) {
            // The mapped index is used for the lookup, but the raw pager position goes to the
            // click callbacks; if the index has no item, the recycled view keeps whatever it
            // showed before.
            val realPosition = getRealPosition(position)
            val item = items.getOrNull(realPosition) ?: return
            with(view as ExpandableMultiItemView) {
                bindImage(item)
                bindTexts(item)
                bindCtaButton(item)
                bindContentDescription(item)
                bindClickListeners(item, position)
            }
        }

        /**
         * A loaded image hides both indicators. With no image, the transparent default is shown
         * with a spinner for LOADING, the error layout for ERROR, and neither in any other state.
         */
        private fun ExpandableMultiItemView.bindImage(item: MultiAdItem) {
            val image = item.image
            if (image != null) {
                imageView.setImageDrawable(image)
                loadingProgressBar.isVisible = false
                errorLayout.isVisible = false
            } else {
                imageView.setImageDrawable(defaultImageDrawable)
                when (item.loadState) {
                    ImageLoadState.LOADING -> {
                        loadingProgressBar.isVisible = true
                        errorLayout.isVisible = false
                    }
                    ImageLoadState.ERROR -> {
                        loadingProgressBar.isVisible = false
                        errorLayout.isVisible = true
                    }
                    else -> {
                        loadingProgressBar.isVisible = false
                        errorLayout.isVisible = false
                    }
                }
            }
        }

        /**
         * Whether a price exists sets the title height: one line with a price, two lines without.
         */
        private fun ExpandableMultiItemView.bindTexts(item: MultiAdItem) {
            if (item.title.isNotBlank()) {
                titleTextView.text = item.title
                titleTextView.isVisible = true
            } else {
                titleTextView.isVisible = false
            }

            if (item.originalPrice.isNotBlank()) {
                titleTextView.isSingleLine = true
                titleTextView.maxLines = 1
                // A sale price becomes the main price and the original is shown beside it;
                // otherwise the original is the main price.
                if (item.salePrice.isNotBlank()) {
                    // Discount is available
                    priceTextView.text = item.salePrice
                    priceTextView.isVisible = true
                    originalPriceTextView.text = item.originalPrice
                    originalPriceTextView.isVisible = true
                } else {
                    // No discount
                    priceTextView.text = item.originalPrice
                    priceTextView.isVisible = true
                    originalPriceTextView.isVisible = false
                }
            } else {
                titleTextView.isSingleLine = false
                titleTextView.maxLines = 2
                priceTextView.isVisible = false
                originalPriceTextView.isVisible = false
            }
        }

        /**
         * A blank CTA hides the button and leaves its color and text from the last binding.
         */
        private fun ExpandableMultiItemView.bindCtaButton(item: MultiAdItem) {
            if (item.ctaText.isBlank()) {
                ctaButton.isVisible = false
                return
            }

            ctaButtonBackgroundDrawable.setColor(item.ctaColor)
            ctaButtonBackgroundDrawable.alpha = 230
            ctaButton.text = item.ctaText
            ctaButton.isVisible = true
        }

        /**
         * Joins title, price and CTA with ", " and skips blank parts, so a separator only follows
         * text already written; for example, a blank title, sale price "9,900" and CTA "Buy" give
         * "9,900, Buy".
         */
        private fun ExpandableMultiItemView.bindContentDescription(item: MultiAdItem) {
            this.cardView.contentDescription = buildString {
                if (item.title.isNotBlank()) {
                    append(item.title)
                }
                if (item.originalPrice.isNotBlank()) {
                    if (isNotBlank()) {
                        append(", ")
                    }
                    if (item.salePrice.isNotBlank()) {
                        // Discount is available
                        append(item.salePrice)
                    } else {
                        // No discount
                        append(item.originalPrice)
                    }
                }
                if (item.ctaText.isNotBlank()) {
                    if (isNotBlank()) {
                        append(", ")
                    }
                    append(item.ctaText)
                }
            }
        }

        /**
         * The whole-page click depends on the image: a loaded image gives the primary click, a
         * LOADING image gives no click, and any other state gives the placeholder click. The card
         * and CTA listeners are set in every case.
         */
        private fun ExpandableMultiItemView.bindClickListeners(item: MultiAdItem, position: Int) {
            with(item) {
                if (image != null) {
                    setOnClickListener { onPrimaryClick(position) }
                    imageView.setOnClickListener { onPrimaryClick(position) }
                } else if (loadState == ImageLoadState.LOADING) {
                    setOnClickListener(null)
                    imageView.setOnClickListener(null)
                } else {
                    setOnClickListener { onPlaceholderClick() }
                    imageView.setOnClickListener(null)
                }
                cardView.setOnClickListener { onCardClick(position) }
                ctaButton.setOnClickListener { onCtaClick(position) }
            }
        }
    }

    /**
     * These two fields are the cross-fade layers; both start gone, and they are vars because
     * swapImageViews exchanges them.
     */
    private var primaryImageView = ImageMediaView(context, attrs, defStyleAttr).apply {
        setImageDrawable(defaultImageDrawable)
        setScaleType(ImageView.ScaleType.CENTER_CROP)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        isGone = true
    }
    private var secondaryImageView = ImageMediaView(context, attrs, defStyleAttr).apply {
        setImageDrawable(defaultImageDrawable)
        setScaleType(ImageView.ScaleType.CENTER_CROP)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        isGone = true
    }
    /**
     * Unlike the CENTER_CROP layers, the animation still uses FIT_CENTER and starts visible.
     */
    override val imageView: ImageMediaView = ImageMediaView(context, attrs, defStyleAttr).apply {
        setImageDrawable(defaultImageDrawable)
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
    }
    override val panelLayout =
        LayoutInflater.from(context).inflate(R.layout.adfit_bizboard_multi_ad_layout, wrapperLayout, false)
    override val bottomPanelLayout: View = panelLayout.findViewById(R.id.bottomPanelLayout)
    /**
     * Starts empty with a transparent placeholder; updateItems supplies the real list.
     */
    private val cardAdapter: CardPagerAdapter = CardPagerAdapter(emptyList(), ColorDrawable(Color.TRANSPARENT))
    private val cardViewPager = bottomPanelLayout.findViewById<ViewPager>(R.id.cardViewPager).apply {
        adapter = cardAdapter
    }
    private val closeButton = panelLayout.findViewById<ImageView>(R.id.closeButton)

    /**
     * 360:290 matches the crop in updateImageFromCurrentPage, and init applies it to the wrapper
     * and all three image views.
     */
    override var aspectRatio = 360f / 290f
        protected set

    /**
     * Message 0 is the only message used; handling it runs refreshPages on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        refreshPages()
        true
    }

    /**
     * Pager positions whose images are loaded in the primary and secondary layers; -1 means none
     * yet.
     */
    private var primaryPosition: Int = -1
    private var secondaryPosition: Int = -1

    override var currentItemPosition: Int
        get() = cardViewPager.currentItem
        set(value) {
            cardViewPager.currentItem = value
        }

    /**
     * Pager position when the current drag began, reset to -1 when scrolling goes idle.
     */
    override var draggingStartPosition: Int = -1
        private set

    private var dragging = false

    val isDragging get() = dragging

    /**
     * Children are added bottom to top, so the secondary layer draws over the primary, the still
     * over both, and the panel over everything.
     */
    init {
        wrapperLayout.addView(primaryImageView)
        wrapperLayout.addView(secondaryImageView)
        wrapperLayout.addView(imageView)
        wrapperLayout.addView(panelLayout)

        wrapperLayout.aspectRatio = aspectRatio
        primaryImageView.aspectRatio = aspectRatio
        secondaryImageView.aspectRatio = aspectRatio
        imageView.aspectRatio = aspectRatio

        cardViewPager.addOnPageChangeListener(this)
        cardViewPager.setAccessibilityDelegate(NodeInfoDelegate())

        closeButton.setOnClickListener {
            viewModel?.close()
        }
    }

    override fun onExpandEnd() {
    }

    /**
     * Only the still is visible while the animation runs.
     */
    override fun onExpandStart() {
        primaryImageView.isGone = true
        secondaryImageView.isGone = true
        imageView.isVisible = true
    }

    /**
     * A refresh deferred during the animation fires at once here. Otherwise, if the still still
     * shows the placeholder, a refresh is queued to replace it with the real layers.
     */
    override fun onCollapseEnd() {
        if (handler.hasMessages(0)) {
            handler.removeMessages(0)
            handler.sendEmptyMessage(0)
        } else if (imageView.isVisible && imageView.drawable == defaultImageDrawable) {
            scheduleUpdate()
        }
        super.onCollapseEnd()
    }

    /**
     * Collapsing also hides the card panel, unlike onExpandStart.
     */
    override fun onCollapseStart() {
        primaryImageView.isGone = true
        secondaryImageView.isGone = true
        imageView.isVisible = true
        panelLayout.isGone = true
    }

    /**
     * Snapshots the current page into the still before the animation starts.
     */
    override fun expand() {
        updateImageFromCurrentPage()
        super.expand()
    }

    override fun collapse() {
        updateImageFromCurrentPage()
        super.collapse()
    }

    /**
     * Only when the view already has a size and a model, the pager is re-laid out on the next loop
     * after reattaching.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (measuredWidth > 0 && measuredHeight > 0 && viewModel != null) {
            post {
                cardViewPager.requestLayout()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                draggingStartPosition = cardViewPager.currentItem
                dragging = true
                viewModel?.onDragStart()
            }
            // On settling, the layers are lined up with the final page, either by swapping when
            // the secondary already holds it or by loading it into the primary. The primary is
            // then made fully opaque and the secondary hidden but kept in layout.
            ViewPager.SCROLL_STATE_IDLE -> {
                val position = currentItemPosition
                if (primaryPosition != position) {
                    if (secondaryPosition == position) {
                        swapImageViews()
                    } else {
                        showPrimaryPage(position)
                    }
                }
                primaryImageView.alpha = 1f
                primaryImageView.isVisible = true
                secondaryImageView.isInvisible = true
                dragging = false
                viewModel?.onDragEnd()
                draggingStartPosition = -1
            }
        }
    }

    /**
     * position is the left page and positionOffset the fraction toward position + 1; the primary
     * tracks position and the secondary tracks position + 1. Skipped during animations so the
     * still stays in place.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (isAnimating) {
            return
        }
        if (imageView.isVisible) {
            imageView.isGone = true
        }
        if (primaryPosition != position) {
            if (secondaryPosition == position) {
                swapImageViews()
            } else {
                // Dragging backward, the primary holds position + 1, so it is swapped into the
                // secondary slot before loading position. For example, with primary 5 and a drag
                // back to position 4 at offset 0.9, page 5 keeps 0.9 alpha with no jump.
                if (primaryPosition == position + 1) {
                    swapImageViews()
                }
                showPrimaryPage(position)
            }
        }
        // An offset of 0 means the pager rests exactly on position, so only the primary shows.
        if (positionOffset <= 0f) {
            primaryImageView.alpha = 1f
            primaryImageView.isVisible = true
            secondaryImageView.isInvisible = true
        } else {
            if (secondaryPosition != position + 1) {
                showSecondaryPage(position + 1)
            }
            primaryImageView.alpha = 1f - positionOffset
            primaryImageView.isVisible = true
            secondaryImageView.alpha = positionOffset
            secondaryImageView.isVisible = true
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun scheduleUpdate() {
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw && w > 0) {
            // Side padding is 16/360 of the width plus 5 dp; for example, a width of 1080 gives 48
            // px plus 5 dp on each side.
            val side = (w * 16 / 360f).roundToInt() + DensityUtils.dpToPx(context, 5)
            cardViewPager.setPadding(side, 0, side, 0)
        }
    }

    /**
     * Only acts when the new list differs from the adapter's by equality.
     */
    fun updateItems() {
        val items = viewModel?.items
        if (items != null && items != cardAdapter.items) {
            cardAdapter.items = items
            cardAdapter.notifyDataSetChanged()
            // Jumps to a multiple of items.size near Int.MAX_VALUE / 2, leaving room to scroll
            // both ways; for example, 4 items give 1073741820.
            if (cardAdapter.isLooping) {
                val middle = Int.MAX_VALUE / 2
                val targetItemPosition = middle - middle % items.size
                cardViewPager.currentItem = targetItemPosition
            }
            refreshPages()
        }
    }

    /**
     * Setting an equal model does nothing.
     */
    fun setMultiAdViewModel(viewModel: MultiAdViewModel?) {
        if (this.viewModel == viewModel) {
            return
        }
        this.viewModel = viewModel
        updateItems()
    }

    /**
     * Exchanges the layer references and positions. The new secondary is then re-inserted at child
     * index 1 so it stays drawn just above the primary.
     */
    private fun swapImageViews() {
        primaryImageView.also { image1 ->
            secondaryImageView.also { image2 ->
                primaryImageView = image2
                secondaryImageView = image1
            }
        }
        primaryPosition = secondaryPosition.also { pos1 ->
            secondaryPosition = primaryPosition
            primaryPosition = pos1
        }
        wrapperLayout.removeView(secondaryImageView)
        wrapperLayout.addView(secondaryImageView, 1)
    }

    /**
     * Keeps the full width and the central 290/360 of the height; a 720×720 bitmap gives
     * cropHeight 580 and top 70. Non-bitmap drawables are set uncropped, and null falls back to
     * the default.
     */
    private fun updateImageFromCurrentPage() {
        val drawable = getItemDrawable(cardViewPager.currentItem)
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        if (bitmap == null) {
            imageView.setImageDrawable(drawable ?: defaultImageDrawable)
            return
        }
        val width = bitmap.width
        val cropHeight = bitmap.height * 290 / 360
        val top = (bitmap.height - cropHeight) / 2
        val croppedBitmap = Bitmap.createBitmap(bitmap, 0, top, width, cropHeight)
        imageView.setImageBitmap(croppedBitmap)
    }

    /**
     * Returns null when the position has no item or the item's image is not loaded yet.
     */
    private fun getItemDrawable(position: Int): Drawable? {
        val item = cardAdapter.getItem(position)
        return item?.image
    }

    override fun getAdapterPosition(position: Int): Int {
        return cardAdapter.getRealPosition(position)
    }

    private fun showPrimaryPage(position: Int) {
        val drawable = getItemDrawable(position)
        primaryImageView.setImageDrawable(drawable ?: defaultImageDrawable)
        primaryPosition = position
    }

    private fun showSecondaryPage(position: Int) {
        val drawable = getItemDrawable(position)
        secondaryImageView.setImageDrawable(drawable ?: defaultImageDrawable)
        secondaryPosition = position
    }

    /**
     * While animating, any pending message is replaced by one delayed 500 ms, so repeated calls
     * collapse into one later refresh.
     */
    private fun refreshPages() {
        if (isAnimating) {
            if (handler.hasMessages(0)) {
                handler.removeMessages(0)
            }
            handler.sendEmptyMessageDelayed(0, 500)
            return
        }
        // If the still still shows the placeholder, the current page moves into the primary layer
        // and the still is hidden. Otherwise the loaded layers are reloaded so newly arrived
        // images appear, and then the pages are rebound.
        if (imageView.isVisible && imageView.drawable == defaultImageDrawable) {
            primaryPosition = cardViewPager.currentItem
            showPrimaryPage(primaryPosition)
            primaryImageView.isVisible = true
            imageView.isGone = true
        } else if (primaryPosition >= 0) {
            showPrimaryPage(primaryPosition)
        }
        if (secondaryPosition >= 0) {
            showSecondaryPage(secondaryPosition)
        }
        cardViewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Reports horizontal scrollability whenever the pager can scroll that way, and otherwise
     * defers to the superclass.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (cardViewPager.canScrollHorizontally(direction)) {
            true
        } else {
            super.canScrollHorizontally(direction)
        }
    }

    /**
     * Removes the collection and collection-item info from the pager's accessibility node.
     */
    private class NodeInfoDelegate : AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.collectionInfo = null
            info.collectionItemInfo = null
        }
    }
}
