/*
 * Renders a commerce card inside a carousel card bubble from a PlusCommerceContent. buildLayout
 * creates the thumbnail area, the commerce info block and the button row once, and updateLayout
 * then fills them in. updateInfoLayout handles profile, commerce, text item and buttons in that
 * order, and the profile, text item and button steps may set commerceInfoVisible.
 * updateImageLayout runs after them and passes the negated flag to the thumbnail corner rounding.
 * Prices are parsed as integers and formatted with US digit grouping, with an optional currency
 * unit placed before or after the number.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCommerce
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusProfile
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.content.PlusCommerceContent
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.bubble.plusleverage.view.component.PlusThumbnailListLayout
import com.kakao.rocket.bubble.plusleverage.view.content.carousel.PlusCarouselCardViewItem
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.Strings
import java.text.NumberFormat
import java.util.Locale

class PlusCommerceViewItem(context: Context, leverageAttachment: PlusLeverageAttachment)
    : PlusCarouselCardViewItem(context, leverageAttachment.leverageInfo) {

    companion object {
        /**
         * Bounds for the thumbnail aspect ratio in onCalculateAspectRatio. For example, a 400x800
         * image gives 0.5, which is raised to 0.75, and a 3000x1000 image gives 3.0, which is
         * lowered to 2.0.
         */
        private const val MIN_IMAGE_VIEW_RATIO = 0.75f
        private const val MAX_IMAGE_VIEW_RATIO = 2.0f

        /**
         * Walks the tree recursively and clears isFocusable only on leaf views. Nested groups are
         * descended into but keep their own focusability, and a null group does nothing.
         */
        private fun disableChildAccessibility(viewGroup: ViewGroup?) {
            viewGroup?.let {
                (0 until it.childCount)
                        .map { position -> it.getChildAt(position) }
                        .forEach { child ->
                            if (child is ViewGroup) {
                                disableChildAccessibility(child)
                            } else {
                                child.isFocusable = false
                            }
                        }
            }
        }
    }

    /**
     * The cast throws ClassCastException when the attachment's content is not a
     * PlusCommerceContent.
     */
    var commerceContent: PlusCommerceContent = leverageAttachment.content as PlusCommerceContent

    /**
     * Built from commerceContent during initialization, so it must stay declared after
     * commerceContent.
     */
    private var thumbnailListLayout: PlusThumbnailListLayout = PlusThumbnailListLayout(
            commerceContent.thumbnailCnt, commerceContent.thumbnailList)

    /**
     * Set to true during updateInfoLayout when a profile, text item or visible button is shown,
     * and read afterwards by updateImageLayout.
     */
    private var commerceInfoVisible = false

    /**
     * toInt throws NumberFormatException for non-numeric text or values beyond Int range. Values
     * outside 0..99,999,999 yield an empty string. For example, "1234567" with unit "U" placed
     * behind gives "1,234,567U". A blank unit or showCurrencyUnit false gives just "1,234,567".
     */
    private fun addCurrencyUnit(priceValue: String, showCurrencyUnit: Boolean, commerce: PlusCommerce): String {
        val price = priceValue.toInt()
        if (price < 0 || price >= 100000000) {
            return ""
        }
        return if (Strings.isNotBlankOrNull(commerce.currencyUnit) && showCurrencyUnit) {
            if (commerce.isCurrencyUnitBehindThePrice) {
                NumberFormat.getNumberInstance(Locale.US).format(price) + commerce.currencyUnit
            } else {
                commerce.currencyUnit + NumberFormat.getNumberInstance(Locale.US).format(price)
            }
        } else {
            NumberFormat.getNumberInstance(Locale.US).format(price)
        }
    }

    /**
     * Makes the whole block a single accessibility stop. Its own description and focus are set,
     * and its leaf children stop taking focus. The cast throws if the view is not a ViewGroup.
     */
    private fun applyAccessibility(view: View?, desc: CharSequence?) {
        if (view == null) {
            return
        }
        view.contentDescription = desc
        view.isFocusable = true
        disableChildAccessibility(view as ViewGroup)
    }

    private fun buildButtonLayout(layout: ViewGroup) {
        val buttonLayout = layout.findViewById<View>(R.id.button_layout) as ViewGroup
        buildButtonView(buttonLayout, commerceContent.buttonList, commerceContent.buttonType)
    }

    /**
     * After removeAllViews, only the image and info views added here remain. buildButtonLayout
     * therefore runs last, because it searches those views for R.id.button_layout.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, 0)
        layout.removeAllViews()
        buildImageLayout(layout)
        buildInfoLayout(layout)
        buildButtonLayout(layout)
    }

    private fun buildImageLayout(layout: ViewGroup) {
        thumbnailListLayout.buildImageLayout(inflater, layout)
    }

    private fun buildInfoLayout(layout: ViewGroup) {
        layout.addView(inflater.inflate(R.layout.chat_room_item_element_plus_leverage_commerce_info, layout, false))
    }

    /**
     * Info comes first so that commerceInfoVisible is settled before the image corners are
     * configured.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateInfoLayout(layout)
        updateImageLayout(layout)
        updatePadding(layout)
    }

    override fun updatePadding(layout: ViewGroup) {
        // With the service footer, the bottom padding is Metrics.toPx(11). Otherwise it is 0, the
        // same value buildLayout set.
        val paddingBottom = if (footerType == PlusLeverageViewItem.FOOTER_TYPE_SERVICE) Metrics.toPx(11) else 0
        layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, paddingBottom)
    }

    /**
     * Reads the visibilities and texts that setCommerceView has just applied. With the
     * struck-through regular price shown, it joins discount label, price, regular label and
     * regular price, then adds the rate, or else the amount, if visible. With no price text it
     * returns an empty string.
     */
    private fun makeContentDescriptionForCommerceView(viewHolder: CommerceViewHolder): CharSequence {
        val price = viewHolder.price
        val regularPrice = viewHolder.regularPrice
        val discountRate = viewHolder.discountRate
        val discountAmount = viewHolder.discountAmount

        val buffer = StringBuffer()

        if (price.text?.isNotEmpty() == true) {
            if (regularPrice.visibility == View.VISIBLE) {
                buffer.append(context.getText(R.string.text_for_discount_price))
                        .append(price.text).append(" ")
                        .append(context.getText(R.string.text_for_regular_price))
                        .append(regularPrice.text)
                if (discountRate.isVisible()) {
                    buffer.append(" ")
                            .append(context.getText(R.string.text_for_discount_rate))
                            .append(discountRate.text)
                } else if (discountAmount.isVisible()) {
                    buffer.append(" ")
                            .append(context.getText(R.string.text_for_discount_amount))
                            .append(discountAmount.text)
                }
            } else {
                buffer.append(price.text)
            }
            return buffer
        }
        return ""
    }

    /**
     * Only turns the shared flag on, when updateButtonViews reports visible buttons.
     */
    private fun setButtonView(layout: ViewGroup,
                              buttonListItems: List<PlusButtonListItem>?) {
        val buttonLayout = layout.findViewById<View>(R.id.button_layout) as ViewGroup
        val visibleButtons = updateButtonViews(buttonLayout, buttonListItems, commerceContent.buttonType)
        if (!commerceInfoVisible && visibleButtons) {
            commerceInfoVisible = true
        }
    }

    private fun setChatMessageText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    /**
     * A null or invalid commerce hides the whole block and skips the accessibility setup.
     */
    private fun setCommerceView(layout: ViewGroup, commerce: PlusCommerce?) {
        val commerceLayout = layout.findViewById<View>(R.id.commerce_info)

        if (commerce == null || !commerce.isValid) {
            commerceLayout.gone()
            return
        }

        val viewHolder = CommerceViewHolder(layout)
        val priceInfo = viewHolder.priceInfo
        val price = viewHolder.price
        val regularPrice = viewHolder.regularPrice
        val discountRate = viewHolder.discountRate
        val discountAmount = viewHolder.discountAmount

        // setTitle
        if (commerce.title == null) {
            viewHolder.title.gone()
        } else {
            viewHolder.title.visible()
            viewHolder.title.text = commerce.title
        }
        // setPriceTextView
        val discountPriceText = setPriceTextView(commerce.discountPrices, true, commerce)
        // The currency unit is added to the regular price only when there is no discount price.
        // With discount "9000", regular "12000" and unit "U" behind, price shows "9,000U" and the
        // struck-through regular price shows "12,000".
        val regularPriceText = setPriceTextView(commerce.regularPrices, commerce.discountPrices.isBlank(), commerce)
        price.text = if (commerce.discountPrices.isBlank()) regularPriceText else discountPriceText
        regularPrice.text = regularPriceText
        regularPrice.paintFlags = regularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        regularPrice.visibleOrGone(commerce.discountPrices.isNotEmpty())
        // setDiscountRate
        if (commerce.fixedRates.isNotBlank() && commerce.fixedRates.toInt() != 0) {
            discountRate.visible()
            discountRate.text = commerce.fixedRate?.let { "${it.toInt()}%" } ?: ""
        } else {
            discountRate.gone()
        }
        // setDiscountAmount
        if (commerceContent.needShowFixedAmount() || needShowFixedAmount()) {
            val discountAmountText = if (commerce.hasFixedAmount()) {
                addCurrencyUnit(commerce.fixedAmounts, true, commerce)
            } else {
                ""
            }
            discountAmount.text = discountAmountText
            discountAmount.visibility = if (discountAmountText.isEmpty()) View.INVISIBLE else View.VISIBLE
        } else {
            discountAmount.gone()
        }
        // Long price strings stack vertically; see splitPrice.
        priceInfo.orientation = if (splitPrice(commerce)) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        applyAccessibility(commerceLayout, makeContentDescriptionForCommerceView(viewHolder))
        return
    }

    private fun setPriceTextView(priceValue: String, showCurrencyUnit: Boolean, commerce: PlusCommerce): String {
        return if (Strings.isNotBlankOrNull(priceValue)) {
            addCurrencyUnit(priceValue, showCurrencyUnit, commerce)
        } else {
            ""
        }
    }

    /**
     * Sets a default background colour before loading the thumbnail with Glide. The title is only
     * overwritten when it is non-blank. The divider under the profile shows only when the content
     * has a commerce.
     */
    private fun setProfileView(layout: ViewGroup, profile: PlusProfile?) {
        val profileLayout = layout.findViewById<View>(R.id.leverage_item_profile)
        if (profile == null || !profile.isValid) {
            profileLayout.gone()
            layout.findViewById<View>(R.id.profile_under_divider).gone()
        } else {
            val profileImageView = layout.findViewById<ImageView>(R.id.profile_image)
            profileImageView.setBackgroundResource(R.color.profile_bubble_leverage_default)
            Glide.with(context).load(profile.thumbnailUrl).into(profileImageView)
            val profileTitle = layout.findViewById<TextView>(R.id.leverage_item_profile_title)
            if (Strings.isNotBlankOrNull(profile.title)) {
                profileTitle.text = profile.title
            }
            layout.findViewById<View>(R.id.profile_under_divider).visibleOrGone(commerceContent.commerce != null)
            setClickListener(profileLayout, profile.link)
        }
        if (profileLayout.isVisible() && !commerceInfoVisible) {
            commerceInfoVisible = true
        }
    }

    private fun setTextItemView(layout: ViewGroup, textItem: PlusTextItem?) {
        val textItemLayout = layout.findViewById<View>(R.id.leverage_item_ti)
        // && binds tighter than ||, so the section hides when textItem is null or when both title
        // and description are blank.
        if (textItem == null || Strings.isBlankOrNull(textItem.title) && Strings.isBlankOrNull(textItem.description)) {
            layout.findViewById<View>(R.id.commerce_info_under_divider).gone()
            textItemLayout.gone()
        } else {
            // The divider depends on the commerce_info visibility that setCommerceView already
            // decided within updateInfoLayout.
            if (layout.findViewById<View>(R.id.commerce_info).visibility == View.VISIBLE) {
                layout.findViewById<View>(R.id.commerce_info_under_divider).visible()
            }
            setClickListener(textItemLayout, textItem.link)
            val title = textItemLayout.findViewById<TextView>(R.id.leverage_item_ti_title)
            val description = textItemLayout.findViewById<TextView>(R.id.leverage_item_ti_desc)
            // A blank title falls back to the description. The description line is used only when
            // both texts exist, so the same text never appears twice.
            if (Strings.isNotBlankOrNull(textItem.title)) {
                setChatMessageText(title, textItem.title)
            } else {
                setChatMessageText(title, textItem.description)
            }
            if (Strings.isNotBlankOrNull(textItem.title) && Strings.isNotBlankOrNull(textItem.description)) {
                setChatMessageText(description, textItem.description)
            } else {
                description.gone()
            }
            setClickListener(title, textItem.link)
            setClickListener(description, textItem.link)

            if (textItemLayout.visibility == View.VISIBLE && !commerceInfoVisible) {
                commerceInfoVisible = true
            }
        }
    }

    /**
     * Compares string lengths, not values. Regular "1200000" (7) plus rate "15" (2) is 9, so the
     * price stays horizontal. Regular "123456789" (9) plus rate "15" is 11, so it splits. When the
     * rate is blank, fixedAmounts is measured instead. Without a discount price it never splits.
     */
    private fun splitPrice(commerce: PlusCommerce): Boolean {
        return commerce.discountPrices.isNotEmpty() && commerce.regularPrices.length + (if (commerce.fixedRates.isBlank()) commerce.fixedAmounts else commerce.fixedRates).length > 10
    }

    override fun getCarouselDefaultLink(): PlusLink? = commerceContent.link

    /**
     * Looks up the commerce views in the whole layout and is created fresh on each setCommerceView
     * call.
     */
    private class CommerceViewHolder internal constructor(layout: ViewGroup) {

        val title: TextView = layout.findViewById(R.id.title)
        val priceInfo: LinearLayout = layout.findViewById(R.id.price_info)
        val price: TextView = layout.findViewById(R.id.price)
        val regularPrice: TextView = layout.findViewById(R.id.regular_price)
        val discountRate: TextView = layout.findViewById(R.id.discount_rate)
        val discountAmount: TextView = layout.findViewById(R.id.discount_amount)

    }

    private fun updateImageLayout(layout: ViewGroup) {
        thumbnailListLayout.setOnAspectRatioListener(object: PlusThumbnailListLayout.ThumbnailAspectRatioListener {
            override fun onCalculateAspectRatio(thumbnail: PlusThumbnail?, viewItem: Any?): Float {
                // Uses width divided by height. A null thumbnail or zero width gives 1.0, and a
                // zero height with non-zero width gives infinity, which the clamp turns into 2.0.
                // As a carousel sub-item, a fixed ratio forces 1, or else the value is capped at
                // this item's aspectRatio. Otherwise only the content's isFixedRatio forces 1. For
                // example, 1600x900 gives about 1.78, which is already within bounds.
                var aspectRatio = if (thumbnail == null || thumbnail.width == 0) 1.0f else thumbnail.width.toFloat() / thumbnail.height.toFloat()
                if (isCarouselSubItem()) {
                    if (isFixedRatio) {
                        aspectRatio = 1f
                    } else if (aspectRatio > this@PlusCommerceViewItem.aspectRatio) {
                        aspectRatio = this@PlusCommerceViewItem.aspectRatio
                    }
                } else {
                    if (commerceContent.isFixedRatio) {
                        aspectRatio = 1f
                    }
                }
                return Math.min(Math.max(aspectRatio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)

            }
        })
        thumbnailListLayout.setImageLayout(layout, this)
        thumbnailListLayout.setImageLayoutCornerRound(layout, !commerceInfoVisible, this)
    }

    private fun updateInfoLayout(layout: ViewGroup) {
        setProfileView(layout, commerceContent.profile)
        setCommerceView(layout, commerceContent.commerce)
        setTextItemView(layout, commerceContent.textItem)
        setButtonView(layout, commerceContent.buttonList)
    }

    /**
     * Left empty, so the commerce card applies no highlighting.
     */
    override fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean) {}

}
