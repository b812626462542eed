/*
 * Renders a commerce card for a leverage bubble that can also sit in a carousel. buildLayout
 * clears the layout and adds the thumbnail, info and button sections once, and updateLayout fills
 * them from the CommerceContent taken from the attachment. Info is filled before images: the
 * profile, text-item and button setters can switch on commerceInfoVisible, and updateImageLayout
 * reads it for corner rounding. Prices arrive as numeric strings; they are parsed as integers and
 * grouped in US style with an optional currency unit. The whole price block is then exposed to
 * accessibility as a single focusable description.
 */
package com.kakao.rocket.bubble.leverage.view.content

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Commerce
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Profile
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.content.CommerceContent
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.component.ThumbnailListLayout
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardViewItem
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.Strings
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class CommerceViewItem(context: Context, leverageAttachment: LeverageAttachment) :
        CarouselCardViewItem(context, leverageAttachment.leverageInfo) {

    /**
     * The cast throws ClassCastException if the attachment content is not a CommerceContent.
     */
    var commerceContent: CommerceContent = leverageAttachment.content as CommerceContent
    /**
     * Only ever set to true, by the profile, text-item and button setters; updateImageLayout
     * passes its negation to setImageLayoutCornerRound.
     */
    private var commerceInfoVisible = false
    /**
     * Built once from the content's thumbnail count and list, then shared by buildImageLayout and
     * updateImageLayout.
     */
    private var thumbnailListLayout = ThumbnailListLayout(commerceContent.thumbnailCnt, commerceContent.thumbnailList)

    private inner class CommerceViewHolder(layout: ViewGroup) {
        val title: TextView = layout.findViewById(R.id.title)
        val priceInfo: LinearLayout = layout.findViewById(R.id.price_info)
        val price: TextView = layout.findViewById(R.id.price)
        val regularPrice: TextView = layout.findViewById(R.id.regular_price)
        val discountRate: TextView = layout.findViewById(R.id.discount_rate)
        val discountAmount: TextView = layout.findViewById(R.id.discount_amount)
    }

    override fun getCarouselDefaultLink(): Link? = commerceContent.link

    /**
     * A null or invalid commerce hides the whole commerce_info block; otherwise title, prices,
     * rate, amount and layout direction are filled, then the accessibility text is built from the
     * filled views.
     */
    private fun setCommerceView(layout: ViewGroup, commerce: Commerce?) {
        val commerceInfo = layout.findViewById<View>(R.id.commerce_info)

        if (commerce == null || !commerce.isValid()) {
            Views.gone(commerceInfo)
            return
        }

        val viewHolder = CommerceViewHolder(layout)
        val priceInfo = viewHolder.priceInfo
        val price = viewHolder.price
        val regularPrice = viewHolder.regularPrice
        val discountRate = viewHolder.discountRate
        val discountAmount = viewHolder.discountAmount

        if (commerce.title == null) {
            Views.gone(viewHolder.title)
        } else {
            Views.visible(viewHolder.title)
            viewHolder.title.text = commerce.title
        }

        val discountPrice = setPriceTextView(commerce.discountPrices, true, commerce)

        // The regular price carries the currency unit only when there is no discount price,
        // because it then becomes the main price; e.g. discount "9000", regular "12000", unit "원"
        // behind the price gives price "9,000원" and a struck-through "12,000".
        val regularPriceText = setPriceTextView(commerce.regularPrices, commerce.discountPrices.isBlank(), commerce)
        price.text = if (commerce.discountPrices.isBlank()) regularPriceText else discountPrice

        regularPrice.text = regularPriceText

        // Strike-through is always added, but the regular price is shown only when a discount
        // price exists.
        regularPrice.paintFlags = regularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        Views.visibleOrGone(regularPrice, commerce.discountPrices.length > 0)

        // A blank or zero rate hides the rate view; otherwise fixedRate is converted with toInt()
        // and suffixed with "%".
        if (commerce.fixedRates.isBlank() || Integer.parseInt(commerce.fixedRates) == 0) {
            Views.gone(discountRate)
        } else {
            Views.visible(discountRate)

            val fixedRate = commerce.fixedRate
            val rateText = fixedRate?.let { it.toInt().toString() + "%" } ?: ""
            discountRate.text = rateText
        }

        // When the amount is required by the content or by this item but is empty, the view
        // becomes INVISIBLE rather than GONE, so it still keeps its space in the row.
        if (commerceContent.needShowFixedAmount() || needShowFixedAmount()) {
            val fixedAmountText = if (commerce.hasFixedAmount()) addCurrencyUnit(commerce.fixedAmounts, true, commerce) else ""
            discountAmount.text = fixedAmountText
            discountAmount.visibility = if (fixedAmountText.isEmpty()) View.INVISIBLE else View.VISIBLE
        } else {
            Views.gone(discountAmount)
        }

        if (splitPrice(commerce)) {
            priceInfo.orientation = LinearLayout.VERTICAL
        } else {
            priceInfo.orientation = LinearLayout.HORIZONTAL
        }

        applyAccessibility(commerceInfo, makeContentDescriptionForCommerceView(viewHolder))
    }

    /**
     * Uses raw string lengths, not formatted text, and the amount counts only when no rate is
     * given; e.g. regular "120000" (6) plus rate "15" (2) gives 8, which stays horizontal, while
     * the same price with amount "15000" (5) gives 11 and stacks vertically when a discount price
     * exists.
     */
    private fun splitPrice(commerce: Commerce): Boolean {
        val length = commerce.regularPrices.length + if (!commerce.fixedRates.isBlank()) commerce.fixedRates.length else commerce.fixedAmounts.length
        return commerce.discountPrices.length > 0 && length > 10
    }

    /**
     * The view must be a ViewGroup; after the container takes the description and focus, its leaf
     * children lose focusability, so the block is read as one item.
     */
    private fun applyAccessibility(view: View?, desc: CharSequence) {
        view?.let {
            view.contentDescription = desc
            view.isFocusable = true
            disableChildAccessibility(view as ViewGroup)
        }

    }

    /**
     * Reads text and visibility back from the views, so it must run after setCommerceView has
     * filled them; an empty main price yields an empty description, and the discount rate wins
     * over the discount amount when both are visible.
     */
    private fun makeContentDescriptionForCommerceView(viewHolder: CommerceViewHolder): CharSequence {
        val price = viewHolder.price
        val regularPrice = viewHolder.regularPrice
        val discountRate = viewHolder.discountRate
        val discountAmount = viewHolder.discountAmount
        val description = StringBuffer()

        if (price.text == null || price.text.toString().isEmpty()) {
            return ""
        }

        if (regularPrice.visibility == View.VISIBLE) {
            description.append(context.getText(R.string.text_for_discount_price))
            description.append(price.text)
            description.append(" ").append(context.getText(R.string.text_for_regular_price))
            description.append(regularPrice.text)

            if (Views.isVisible(discountRate)) {
                description.append(" ").append(context.getText(R.string.text_for_discount_rate))
                description.append(discountRate.text)
            } else if (Views.isVisible(discountAmount)) {
                description.append(" ")
                description.append(context.getText(R.string.text_for_discount_amount))
                description.append(discountAmount.text)
            }

        } else {
            description.append(price.text)
        }

        return description
    }

    /**
     * Both the text item and its divider are hidden when title and description are both blank; the
     * divider is shown only if commerce_info is already visible, so this must run after
     * setCommerceView.
     */
    private fun setTextItemView(layout: ViewGroup, textItem: TextItem?) {
        val textItemView = layout.findViewById<View>(R.id.leverage_item_ti)

        if (textItem == null || Strings.isBlankOrNull(textItem.title) && Strings.isBlankOrNull(textItem.description)) {
            Views.gone(textItemView)
            Views.gone(layout.findViewById(R.id.commerce_info_under_divider))
        } else {
            if (layout.findViewById<View>(R.id.commerce_info).visibility == View.VISIBLE) {
                Views.visible(layout.findViewById(R.id.commerce_info_under_divider))
            }

            setClickListener(textItemView, textItem.link)

            val title = textItemView.findViewById<View>(R.id.leverage_item_ti_title) as TextView?
            val desc = textItemView.findViewById<View>(R.id.leverage_item_ti_desc) as TextView?

            // title 만 있거나 desc 만 있을 경우는 title로 출력한다.
            if (Strings.isNotBlankOrNull(textItem.title)) {
                setChatMessageText(title!!, textItem.title)
            } else {
                setChatMessageText(title!!, textItem.description)
            }

            // The description view is used only when both strings are present; otherwise the
            // single string already went into the title.
            if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                setChatMessageText(desc!!, textItem.description)
            } else {
                Views.gone(desc)
            }

            setClickListener(title, textItem.link)
            setClickListener(desc, textItem.link)

            // A shown text item counts as info content for image corner rounding.
            if (textItemView.visibility == View.VISIBLE && !commerceInfoVisible) {
                commerceInfoVisible = true
            }
        }

    }

    private fun setButtonView(layout: ViewGroup, buttonListItems: List<ButtonListItem>?) {
        val buttonLayout = layout.findViewById<View>(R.id.button_layout)
        // The returned flag from updateButtonViews decides whether buttons count as visible info
        // content.
        val isButtonViewUpdated = updateButtonViews(buttonLayout as ViewGroup, buttonListItems, commerceContent.buttonType)

        if (!commerceInfoVisible && isButtonViewUpdated) {
            commerceInfoVisible = true
        }
    }

    /**
     * A null or invalid profile hides the profile and its divider; otherwise the image gets a
     * default background color before Glide loads the thumbnail into it.
     */
    private fun setProfileView(layout: ViewGroup, profile: Profile?) {
        val profileView = layout.findViewById<View>(R.id.leverage_item_profile)

        if (profile == null || !profile.isValid()) {
            Views.gone(profileView)
            Views.gone(layout.findViewById(R.id.profile_under_divider))
        } else {
            val profileImage = layout.findViewById<View>(R.id.profile_image) as ImageView
            profileImage.setBackgroundResource(R.color.profile_bubble_leverage_default)
            Glide.with(context)
                    .load(profile.thumbnailUrl)
                    .into(profileImage)

            val profileTitle = layout.findViewById<View>(R.id.leverage_item_profile_title) as TextView
            if (Strings.isNotBlankOrNull(profile.title)) {
                profileTitle.text = profile.title
            }

            // The divider under the profile appears only when the content has a commerce section
            // to separate.
            Views.visibleOrGone(layout.findViewById(R.id.profile_under_divider), commerceContent.commerce != null)

            setClickListener(profileView, profile.link)
        }

        if (Views.isVisible(profileView) && !commerceInfoVisible) {
            commerceInfoVisible = true
        }

    }

    /**
     * Prices below zero or at or above 100,000,000 yield an empty string; e.g. "1234567" becomes
     * "1,234,567", with a non-blank unit placed before or after it only when showCurrencyUnit is
     * true.
     */
    private fun addCurrencyUnit(priceValue: String, showCurrencyUnit: Boolean, commerce: Commerce): String {
        val price = Integer.parseInt(priceValue)
        if (price < 0 || price >= 100000000) return ""

        return if (Strings.isNotBlankOrNull(commerce.currencyUnit) && showCurrencyUnit) {
            if (commerce.isCurrencyUnitBehindThePrice()) {
                NumberFormat.getNumberInstance(Locale.US).format(price.toLong()) + commerce.currencyUnit
            } else {
                commerce.currencyUnit + NumberFormat.getNumberInstance(Locale.US).format(price.toLong())
            }
        } else {
            NumberFormat.getNumberInstance(Locale.US).format(price.toLong())
        }
    }

    /**
     * A blank or null value returns an empty string without parsing.
     */
    private fun setPriceTextView(priceValue: String, showCurrencyUnit: Boolean, commerce: Commerce): String {
        var priceText = ""

        if (Strings.isNotBlankOrNull(priceValue)) {
            priceText = addCurrencyUnit(priceValue, showCurrencyUnit, commerce)
        }
        return priceText
    }

    private fun setChatMessageText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    private fun buildInfoLayout(layout: ViewGroup) {
        // Inflated with attachToRoot false and then added explicitly, so the info section is
        // appended after the image section.
        val itemLayoutView = inflater.inflate(R.layout.chat_room_item_element_leverage_commerce_info, layout, false)
        layout.addView(itemLayoutView)
    }

    private fun updateInfoLayout(layout: ViewGroup) {
        setProfileView(layout, commerceContent.profile)
        setCommerceView(layout, commerceContent.commerce)
        setTextItemView(layout, commerceContent.textItem)
        setButtonView(layout, commerceContent.buttonList)
    }

    /**
     * Bottom padding is zeroed and old children removed before the sections are added in image,
     * info, button order; buildButtonLayout looks up button_layout inside layout, so it runs after
     * the other sections are added.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        // layout의 padding-bottom값을 setting
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        layout.removeAllViews()

        buildImageLayout(layout)
        buildInfoLayout(layout)
        buildButtonLayout(layout)

    }

    private fun buildButtonLayout(layout: ViewGroup) {
        val buttonLayout = layout.findViewById<View>(R.id.button_layout) as ViewGroup
        buildButtonView(buttonLayout, commerceContent.buttonList, commerceContent.buttonType)
    }

    private fun buildImageLayout(layout: ViewGroup) {
        thumbnailListLayout.buildImageLayout(inflater, layout)
    }

    private fun updateImageLayout(layout: ViewGroup) {
        thumbnailListLayout.setOnAspectRatioListener(object : ThumbnailListLayout.ThumbnailAspectRatioListener {
            override fun onCalculateAspectRatio(thumbnail: Thumbnail?, viewItem: Any): Float {
                // Width over height, or 1 when there is no thumbnail or its width is 0; unless a
                // fixed 1:1 ratio is set, it is clamped to 0.75–2.0, so 1200x400 (3.0) gives 2.0
                // and 300x600 (0.5) gives 0.75.
                val ratio = if (thumbnail == null || thumbnail.width == 0) 1f else thumbnail.width.toFloat() / thumbnail.height.toFloat()

                val result: Float


                if (isCarouselSubItem) {
                    if (commerceContent.isFixedRatio()) {
                        result = 1f
                    } else {
                        // MIN_IMAGE_VIEW_RATIO ~ MAX_IMAGE_VIEW_RATIO 사이로 이미지 계산
                        result = min(max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                    }
                } else {
                    if (commerceContent.isFixedRatio()) {
                        // 1:1 로 고정
                        result = 1f
                    } else {
                        // MIN_IMAGE_VIEW_RATIO ~ MAX_IMAGE_VIEW_RATIO 사이로 이미지 계산
                        result = min(max(ratio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
                    }
                }

                return result
            }
        })

        // Runs after updateInfoLayout so the rounding flag reflects the shown profile, text and
        // buttons.
        thumbnailListLayout.setImageLayout(layout, this)
        thumbnailListLayout.setImageLayoutCornerRound(layout, !commerceInfoVisible, this)
    }

    /**
     * Order matters: info setters update commerceInfoVisible before the image layout reads it.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateInfoLayout(layout)
        updateImageLayout(layout)
        updatePadding(layout)
    }

    override fun updatePadding(layout: ViewGroup) {
        // Only the service footer type gets a bottom padding of Metrics.toPx(11); every other type
        // gets 0.
        val bottomPadding = if (footerType == LeverageViewItem.FOOTER_TYPE_SERVICE) Metrics.toPx(11) else 0
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottomPadding)
    }

    /**
     * Highlighting is a no-op for commerce cards.
     */
    override fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean) {}

    companion object {
        /**
         * Bounds for the width/height ratio applied to thumbnails without a fixed ratio.
         */
        private val MIN_IMAGE_VIEW_RATIO = 0.75f
        private val MAX_IMAGE_VIEW_RATIO = 2.0f

        /**
         * Recurses into nested groups and clears focusability only on leaf views; nested
         * ViewGroups themselves are left unchanged.
         */
        private fun disableChildAccessibility(viewGroup: ViewGroup?) {
            viewGroup?.let {
                (0 until it.childCount)
                        .map { viewGroup.getChildAt(it) }
                        .forEach {
                            if (it is ViewGroup) {
                                disableChildAccessibility(it)
                            } else {
                                it.isFocusable = false
                            }
                        }
            }
        }
    }

}
