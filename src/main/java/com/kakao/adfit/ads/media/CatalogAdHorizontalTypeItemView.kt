/*
 * Lays out one catalog ad item horizontally. It inflates its own layout, hands the child views to
 * the base class's slots, and remaps the price slots in onItemChanged so the base setter writes
 * each price string into the right view. A theme switch recolors the text and swaps the arrow and
 * placeholder images. onMeasure fixes the title's line gap, then onLayout shifts the title and
 * price row vertically by density-scaled offsets chosen by title line count and price visibility.
 */
package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.media.widget.FrameMediaLayout
import com.kakao.adfit.exposure.Keep
import com.kakao.adfit.exposure.getColor
import com.kakao.adfit.exposure.getDrawable
import com.kakao.adfit.exposure.isDarkTheme
import com.kakao.adfit.exposure.moveTranslationYTo
import kotlin.math.ceil

@Keep
internal class CatalogAdHorizontalTypeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CatalogAdItemView(context, attrs, defStyle) {

    private val density: Float = context.resources.displayMetrics.density
    private val imageFrameLayout: FrameMediaLayout
    private val itemMediaAdView: MediaAdView
    private val titleView: TextView
    private val priceLayout: LinearLayout
    private val salePercentView: TextView
    private val firstPriceTextView: TextView
    private val secondPriceTextView: TextView
    private val arrowImageView: ImageView

    /**
     * Assigning the current value does nothing; since the field starts false, applyLightTheme runs
     * only when switching back from true.
     */
    var isNightModeActivated: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) applyDarkTheme() else applyLightTheme()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.adfit_catalog_ad_horizontal_type_item_view, this, true)
        imageFrameLayout = findViewById(R.id.imageFrameLayout)
        itemMediaAdView = imageFrameLayout.findViewById(R.id.mediaAdView)
        // Filling the base class's slots lets its item setter write text and load the main image
        // into these views.
        mediaAdView = itemMediaAdView
        titleView = findViewById(R.id.titleTextView)
        titleTextView = titleView
        priceLayout = findViewById(R.id.priceLayout)
        salePercentView = priceLayout.findViewById(R.id.salePercentTextView)
        firstPriceTextView = priceLayout.findViewById(R.id.firstPriceTextView)
        secondPriceTextView = priceLayout.findViewById(R.id.secondPriceTextView)
        // The second price view is struck through because it shows the regular price next to a
        // sale price.
        secondPriceTextView.paintFlags = secondPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        salePercentTextView = salePercentView
        salePriceTextView = firstPriceTextView
        priceTextView = secondPriceTextView
        arrowImageView = findViewById(R.id.arrowImageView)

        // Chooses the empty-image placeholder from the theme flag; the base class shows it while
        // the main image has not loaded.
        emptyImageDrawable = when (isNightModeActivated) {
            true -> resources.getDrawable(R.drawable.adfit_catalog_ad_template_empty_image_dark, null)
            else -> resources.getDrawable(R.drawable.adfit_catalog_ad_template_empty_image, null)
        }

        // In the layout editor the theme follows isDarkTheme.
        if (isInEditMode) {
            isNightModeActivated = isDarkTheme
        }
    }

    /**
     * Runs before the base setter writes the texts, so the slots set here decide where each string
     * lands. With price 10,000 and sale price 8,000, the first view shows 8,000 and the
     * struck-through second view shows 10,000. With only a price, the first view shows it and the
     * second is hidden. With no price the row is hidden and neither slot is written, so a sale
     * price is not shown either.
     */
    override fun onItemChanged(oldItem: CatalogAd.CatalogAdItem?, newItem: CatalogAd.CatalogAdItem?) {
        if (newItem == null) return
        val hasPrice = newItem.price?.isNotEmpty() ?: false
        if (hasPrice) {
            if (priceLayout.isVisible.not()) {
                priceLayout.isVisible = true
            }
            if (newItem.salePrice?.isNotEmpty() == true) {
                salePriceTextView = firstPriceTextView
                priceTextView = secondPriceTextView
                secondPriceTextView.isVisible = true
                // The percent badge shows only when the sale percent is non-empty.
                salePercentView.isVisible = newItem.salePercent?.isNotEmpty() ?: false
            } else {
                salePriceTextView = null
                priceTextView = firstPriceTextView
                secondPriceTextView.isVisible = false
                salePercentView.isVisible = false
            }
        } else {
            salePriceTextView = null
            priceTextView = null
            if (priceLayout.isVisible) {
                priceLayout.isVisible = false
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun applyLightTheme() {
        // Only the title, sale percent and first price are recolored; the struck-through view
        // keeps its layout color.
        BannerAdView.setTextColorRes(titleView, getColor(R.color.adfit_catalog_ad_template_text))
        BannerAdView.setTextColorRes(
            salePercentView,
            getColor(R.color.adfit_catalog_ad_template_sale_percent)
        )
        BannerAdView.setTextColorRes(
            firstPriceTextView,
            getColor(R.color.adfit_catalog_ad_template_text)
        )
        arrowImageView.setImageResource(R.drawable.adfit_icon_catalog_arrow)
        // The base class's setter puts this into the current image only if the old placeholder is
        // still shown.
        emptyImageDrawable = getDrawable(R.drawable.adfit_catalog_ad_template_empty_image)
        if (isInEditMode) {
            itemMediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image)
        }
    }

    @Suppress("DEPRECATION")
    private fun applyDarkTheme() {
        BannerAdView.setTextColorRes(titleView, getColor(R.color.adfit_catalog_ad_template_text_dark))
        BannerAdView.setTextColorRes(
            salePercentView,
            getColor(R.color.adfit_catalog_ad_template_sale_percent_dark)
        )
        BannerAdView.setTextColorRes(
            firstPriceTextView,
            getColor(R.color.adfit_catalog_ad_template_text_dark)
        )
        arrowImageView.setImageResource(R.drawable.adfit_icon_catalog_arrow_dark)
        emptyImageDrawable = getDrawable(R.drawable.adfit_catalog_ad_template_empty_image_dark)
        if (isInEditMode) {
            itemMediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image_dark)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Skips positioning until the view has a nonzero height.
        if ((bottom - top) <= 0) return

        // Offsets are in dp scaled by density, so at density 2, 22.5 becomes 45 px. A two-line
        // title sits higher so the price row fits below it at 57 instead of 48.25.
        if (priceLayout.isVisible) {
            if (titleView.lineCount >= 2) {
                titleView.moveTranslationYTo(22.5f * density)
                priceLayout.moveTranslationYTo(57.0f * density, firstPriceTextView.baseline)
            } else {
                titleView.moveTranslationYTo(31.25f * density)
                priceLayout.moveTranslationYTo(48.25f * density, firstPriceTextView.baseline)
            }
        } else {
            if (titleView.lineCount >= 2) {
                titleView.moveTranslationYTo(30.25f * density)
            } else {
                titleView.moveTranslationYTo(39.25f * density)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reads the title layout from the pass just made and sets the gap between its first two
        // baselines to ceil(17 dp). At density 2.625 that is ceil(44.625) = 45 px, so a current
        // gap of 42 adds 3 px of extra spacing. A single-line title is left alone.
        if (measuredHeight > 0) {
            titleView.layout?.also {
                if (it.lineCount <= 1) return@also

                val currentLineSpacing = it.getLineBaseline(1) - it.getLineBaseline(0)
                val requiredLineSpacing = ceil(17f * density).toInt()
                val diff = requiredLineSpacing - currentLineSpacing
                if (diff != 0) {
                    titleView.setLineSpacing(titleView.lineSpacingExtra + diff, 1f)
                    // Measures again so the measured size includes the new spacing.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }
}
