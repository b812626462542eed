/*
 * Lays out one item of a catalog ad as a vertical card: an image with an optional sale-percent
 * badge, above up to two text lines. It inflates its layout once and hands its image, badge and
 * text views to the inherited slots. onItemChanged then reassigns the text slots as the item moves
 * between three forms: sale, price-only and no-price. The line views' visibility and the current
 * slot assignments act as the state, so restyling happens only when the form changes. onMeasure
 * fixes the gap between a wrapped title's two lines, and onLayout sets vertical offsets given in
 * dp and scaled by density.
 */
package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.media.widget.FrameMediaLayout
import com.kakao.adfit.exposure.InternalApi
import com.kakao.adfit.exposure.getColor
import com.kakao.adfit.exposure.getDrawable
import com.kakao.adfit.exposure.isDarkTheme
import com.kakao.adfit.exposure.moveTranslationYTo

@InternalApi
internal class CatalogAdVerticalTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CatalogAdItemView(context, attrs, defStyleAttr) {

    /**
     * Pixels per dp, used to turn the fixed dp offsets in onMeasure and onLayout into pixels.
     */
    private val density = context.resources.displayMetrics.density

    private val imageFrameLayout: FrameMediaLayout
    private val itemMediaAdView: MediaAdView
    private val salePercentLayout: FrameLayout
    private val itemSalePercentTextView: TextView

    private val firstLineTextView: TextView // 세일가격, 세일가격이 없는 경우 원래의 가격
    private val secondLineTextView: TextView // 원래의 가격이지만 세일가격이 있을 경우 원래의 가격 UI 로 Strike-through 를 표시

    /**
     * The theme is applied only when the value changes, so setting the same value again does
     * nothing. Because the field starts false, setting false first never calls applyLightTheme.
     */
    var isNightModeActivated: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    applyDarkTheme()
                } else {
                    applyLightTheme()
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.adfit_catalog_ad_vertical_type_item_view,
            this,
            true
        )

        imageFrameLayout = findViewById(R.id.imageFrameLayout)
        itemMediaAdView = imageFrameLayout.findViewById(R.id.mediaAdView)
        salePercentLayout = imageFrameLayout.findViewById(R.id.salePercentLayout)
        itemSalePercentTextView = salePercentLayout.findViewById(R.id.salePercentTextView)
        // Hands these views to the inherited slots. The text slots below are reassigned later as
        // the item's form changes.
        mediaAdView = itemMediaAdView
        salePercentTextView = itemSalePercentTextView

        firstLineTextView = findViewById(R.id.firstLineTextView)
        secondLineTextView = findViewById(R.id.secondLineTextView)
        // The starting arrangement is the sale form: the first line holds the sale price and the
        // second line holds the struck-through original price.
        secondLineTextView.paintFlags = secondLineTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        salePriceTextView = firstLineTextView
        priceTextView = secondLineTextView

        val emptyImage = if (isNightModeActivated) {
            resources.getDrawable(R.drawable.adfit_catalog_ad_template_empty_image_dark, null)
        } else {
            resources.getDrawable(R.drawable.adfit_catalog_ad_template_empty_image, null)
        }
        emptyImageDrawable = emptyImage

        // In the layout preview the system theme decides. Because the flag starts false, only a
        // dark theme makes the setter run here.
        if (isInEditMode) {
            isNightModeActivated = isDarkTheme
        }
    }

    override fun onItemChanged(
        oldItem: CatalogAd.CatalogAdItem?,
        newItem: CatalogAd.CatalogAdItem?
    ) {
        // A null item leaves the previous arrangement in place.
        if (newItem == null) {
            return
        }

        // Each guard below compares the current visibility or slot against the target form. For
        // example, going from no-price to sale, the second line is hidden and priceTextView is
        // null, so both guards fire.
        if (newItem.price?.isNotEmpty() == true) {
            // Coming from the no-price form: the first line goes back to a 13.5 dp bold single
            // line and the second line is shown again.
            if (secondLineTextView.visibility != View.VISIBLE) {
                firstLineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.5f)
                firstLineTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                firstLineTextView.isSingleLine = true
                firstLineTextView.maxLines = 1

                secondLineTextView.visibility = View.VISIBLE
            }

            if (newItem.salePrice?.isNotEmpty() == true) {
                // Entering the sale form: the struck-through second line takes the price and the
                // first line takes the sale price.
                if (priceTextView != secondLineTextView) {
                    salePriceTextView = firstLineTextView

                    secondLineTextView.paintFlags = secondLineTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    priceTextView = secondLineTextView

                    // NOTE: salePrice 가 표시되면 title 은 표시되지 않음
                    titleTextView = null
                }
                // This runs on every sale item, not only on a form change, so the badge follows
                // each item's salePercent.
                salePercentLayout.visibility = if (newItem.salePercent?.isNotEmpty() == true)
                    View.VISIBLE else View.GONE
            } else {
                // Entering the price-only form: the first line takes the price, and the second
                // line becomes the title slot with the strike removed.
                if (priceTextView != firstLineTextView) {
                    // 원래의 가격 UI 를 첫번째 라인에 표시
                    priceTextView = firstLineTextView

                    // Strike-through 를 제거
                    secondLineTextView.paintFlags = secondLineTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                    titleTextView = secondLineTextView
                    salePriceTextView = null
                    salePercentLayout.visibility = View.GONE
                }
            }
        } else {
            // Entering the no-price form: the first line becomes a 11.5 dp title of up to two
            // lines, and the price slots are cleared.
            if (secondLineTextView.visibility == View.VISIBLE) {
                firstLineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f)
                firstLineTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                firstLineTextView.isSingleLine = false
                firstLineTextView.maxLines = 2
                // setLines also sets the minimum line count, so a one-line title still takes two
                // lines of height.
                firstLineTextView.setLines(2)

                titleTextView = firstLineTextView
                priceTextView = null
                salePriceTextView = null

                secondLineTextView.visibility = View.GONE
                salePercentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the light colors for both lines and the light badge background, and swaps the
     * empty-image drawable. In the preview, that image is also set directly on the main image
     * view.
     */
    private fun applyLightTheme() {
        salePercentLayout.setBackgroundResource(R.drawable.adfit_shape_catalog_ad_sale_percent_background)
        BannerAdView.applyTextColor(
            firstLineTextView,
            getColor(R.color.adfit_catalog_ad_template_text)
        )
        BannerAdView.applyTextColor(
            secondLineTextView,
            getColor(R.color.adfit_catalog_ad_template_sub_text)
        )

        val emptyImage: Drawable? = getDrawable(R.drawable.adfit_catalog_ad_template_empty_image)
        emptyImageDrawable = emptyImage
        if (isInEditMode) {
            itemMediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image)
        }
    }

    /**
     * Dark counterpart of applyLightTheme, using the _dark resources in the same order.
     */
    private fun applyDarkTheme() {
        salePercentLayout.setBackgroundResource(R.drawable.adfit_shape_catalog_ad_sale_percent_background_dark)
        BannerAdView.applyTextColor(
            firstLineTextView,
            getColor(R.color.adfit_catalog_ad_template_text_dark)
        )
        BannerAdView.applyTextColor(
            secondLineTextView,
            getColor(R.color.adfit_catalog_ad_template_sub_text_dark)
        )

        val emptyImage: Drawable? = getDrawable(R.drawable.adfit_catalog_ad_template_empty_image_dark)
        emptyImageDrawable = emptyImage
        if (isInEditMode) {
            itemMediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image_dark)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val height = bottom - top
        // Skipped while the view has no height.
        if (height <= 0) {
            return
        }

        if (salePercentLayout.visibility == View.VISIBLE) {
            // The badge text gets 11.75 dp, which is 35.25 px at density 3.
            itemSalePercentTextView.moveTranslationYTo(11.75f * density)
        }

        // firstLineTextView 는 2줄이 아닌 1줄 사용
        if (secondLineTextView.visibility == View.VISIBLE) {
            // With both lines shown, the lines sit at 17 dp and 32 dp. When only the title line is
            // shown, it sits at 16 dp.
            firstLineTextView.moveTranslationYTo(17f * density)
            secondLineTextView.moveTranslationYTo(32f * density)
        } else {
            firstLineTextView.moveTranslationYTo(16f * density)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredHeight = measuredHeight
        if (measuredHeight > 0) {
            val firstLineTextView = firstLineTextView
            val firstLineLayout = firstLineTextView.layout

            // Only a first line that actually wraps, as in the title form, is adjusted.
            if (firstLineLayout != null && firstLineLayout.lineCount > 1) {
                val firstBaseline = firstLineLayout.getLineBaseline(0)
                val secondBaseline = firstLineLayout.getLineBaseline(1)
                // The target baseline gap is 15 dp rounded up. At density 2.75 that is ceil(41.25)
                // = 42 px. If the layout gives 39 px, delta is 3, so lineSpacingExtra grows by 3.
                val requiredDelta = Math.ceil((15 * density).toDouble()).toInt()

                val currentDelta = secondBaseline - firstBaseline
                val delta = requiredDelta - currentDelta

                // The second measure calls only the superclass, so it does not re-enter this
                // adjustment. A later onMeasure finds the gap already matching and delta at 0.
                if (delta != 0) {
                    firstLineTextView.setLineSpacing(
                        firstLineTextView.lineSpacingExtra + delta,
                        1.0f
                    )
                    // 재측정
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

}
