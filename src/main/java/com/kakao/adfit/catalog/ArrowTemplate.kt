/*
 * Rebuilds a NativeAdTemplateLayout2 into a catalog ad layout with four stacked rows. The first is
 * a header with a "recently viewed" label and the ad mark; below it sits the catalog item strip
 * set to three items, then a thin divider, then a footer with the profile icon, profile name and
 * an arrow. ArrowHolder does the one-time work in its init: it empties the layout, moves the
 * layout's own profile, ad-info and catalog views into new LinearLayouts, and creates the label,
 * divider and arrow itself. ArrowTemplate keeps references to those views and recolors them on
 * theme changes. It also shifts two text views in updateTextSizes and detaches the catalog ad in
 * refreshMediaPanel.
 */
package com.kakao.adfit.catalog

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.CatalogAdView
import com.kakao.adfit.ads.media.NativeAdTemplate2ProfileIconView
import com.kakao.adfit.ads.media.NativeAdTemplateLayout2
import com.kakao.adfit.catalog.TemplateRenderer.BaseTemplateViewBuilder
import com.kakao.adfit.exposure.createLayoutParams
import com.kakao.adfit.exposure.moveTranslationYTo
import com.kakao.adfit.exposure.removeAllChildViews
import com.kakao.adfit.exposure.removeFromParent
import com.kakao.adfit.exposure.setMargin
import com.kakao.adfit.exposure.setTextColorRes

/**
 * Renderer over views already built by ArrowHolder; the private constructor takes the holder so
 * the public one can build it from a layout and dark-mode flag before any field here is read.
 */
internal class ArrowTemplate private constructor(
    holder: ArrowHolder
) : TemplateRenderer {

    private val profileNameView = holder.profileNameView
    private val catalogAdView = holder.catalogAdView

    private val profileIconView = holder.profileIconView
    /**
     * The label, divider and arrow are lateinit in the holder; they are assigned while the
     * holder's init builds the rows, so they are set by the time these fields copy them.
     */
    private val recentlyViewedTextView = holder.recentlyViewedTextView
    private val divider = holder.horizontalLine
    private val arrowImageView = holder.arrowImageView

    /**
     * The holder's density, used to turn dp offsets into pixels in updateTextSizes.
     */
    private val scale = holder.density

    /**
     * Starts equal to the mode the holder built with, so setDarkMode only restyles when the
     * requested mode differs from what is on screen.
     */
    private var darkMode: Boolean = holder.isDarkMode

    constructor(
        layout: NativeAdTemplateLayout2,
        darkMode: Boolean
    ) : this(ArrowHolder(layout, darkMode))

    override fun setDarkMode(darkMode: Boolean) {
        // Repeated calls with the current mode do nothing; e.g. when built dark, setDarkMode(true)
        // returns at once and only setDarkMode(false) runs applyLightTheme.
        if (this.darkMode == darkMode) return

        this.darkMode = darkMode
        if (darkMode) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }

    override fun updateTextSizes() {
        // Offsets are dp times density: at density 3.0 the label moves to 60 px and the profile
        // name to 54 px.
        recentlyViewedTextView.moveTranslationYTo(20f * scale)
        profileNameView.moveTranslationYTo(18f * scale)
    }

    override fun refreshMediaPanel() {
        // The listener is cleared before the ad, so the catalog view holds no callback set through
        // this renderer once its ad is dropped.
        catalogAdView.onCatalogAdChanged = null
        catalogAdView.catalogAd = null
    }

    private fun applyLightTheme() {
        profileNameView.setTextColorRes(R.color.adfit_catalog_ad_template_text)
        recentlyViewedTextView.setTextColorRes(R.color.adfit_catalog_ad_template_text)
        // Divider colors match createDivider (alpha 15 black here, alpha 26 white in dark mode);
        // each theme method sets the same six views, so toggling back and forth leaves none of
        // them in the other theme's style.
        divider.setBackgroundColor(Color.argb(15, 0, 0, 0))
        arrowImageView.setImageResource(R.drawable.adfit_icon_catalog_arrow_small)
        profileIconView.isDarkMode = false
        catalogAdView.setDarkMode(false)
    }

    private fun applyDarkTheme() {
        profileNameView.setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
        recentlyViewedTextView.setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
        arrowImageView.setImageResource(R.drawable.adfit_icon_catalog_arrow_small_dark)
        divider.setBackgroundColor(Color.argb(26, 255, 255, 255))
        profileIconView.isDarkMode = true
        catalogAdView.setDarkMode(true)
    }

    /**
     * Builds the view tree once, in init; later changes go through ArrowTemplate. Properties
     * initialize in declaration order, so the layout's own child views are captured before
     * removeAllChildViews empties the layout.
     */
    private class ArrowHolder(
        layout: NativeAdTemplateLayout2,
        darkMode: Boolean
    ) : BaseTemplateViewBuilder(layout, darkMode) {

        val profileNameView: TextView = layout.profileNameTextView
        val profileIconView: NativeAdTemplate2ProfileIconView = layout.profileIconImageView
        /**
         * Only placed in the header row; the renderer never restyles it.
         */
        private val adInfoIconView: ImageView = layout.adInfoIconView
        val catalogAdView: CatalogAdView = layout.catalogAdView

        lateinit var recentlyViewedTextView: TextView
        lateinit var horizontalLine: View
        lateinit var arrowImageView: ImageView

        init {
            // Clears whatever the layout held; the captured views are re-added later by the style
            // functions after removeFromParent.
            layout.removeAllChildViews()
            layout.addView(
                createIconRow(),
                layout.createLayoutParams(
                    width = FrameLayout.LayoutParams.MATCH_PARENT,
                    height = FrameLayout.LayoutParams.WRAP_CONTENT,
                    gravity = Gravity.CENTER
                )
            )
        }

        /**
         * Stacks four rows top to bottom: header (30 dp high), catalog strip (wrap content), 0.5
         * dp divider and footer (28 dp high). The header, divider and footer get setMargin(16),
         * while the strip has only top and bottom margins.
         */
        fun createIconRow(): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                createTextRow(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = dpToPx(30),
                ).apply {
                    topMargin = dpToPx(5)
                    setMargin(dpToPx(16))
                }
            )
            addView(
                styleCatalogAdView(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(3)
                    bottomMargin = dpToPx(4.5f)
                }
            )
            addView(
                createDivider(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = dpToPx(0.5f)
                ).apply {
                    setMargin(dpToPx(16))
                }
            )
            addView(
                createContainer(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = dpToPx(28)
                ).apply {
                    topMargin = dpToPx(3)
                    bottomMargin = dpToPx(5)
                    setMargin(dpToPx(16))
                }
            )
        }

        /**
         * The label takes width 0 with weight 1, so it gets whatever the 25 dp ad mark leaves and
         * ellipsizes at the end instead of pushing the mark off the row.
         */
        fun createTextRow(): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(
                createRecentlyViewedText(),
                createLayoutParams(
                    width = 0,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT,
                    weight = 1f
                )
            )
            addView(
                styleAdInfoIcon(),
                createLayoutParams(
                    width = dpToPx(25),
                    height = dpToPx(16)
                )
            )
        }

        /**
         * Also stores the new view in recentlyViewedTextView, which ArrowTemplate reads after
         * construction.
         */
        fun createRecentlyViewedText(): TextView = TextView(context).also { textView ->
            recentlyViewedTextView = textView
            textView.includeFontPadding = false
            textView.isSingleLine = true
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            if (isDarkMode) {
                textView.setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
            } else {
                textView.setTextColorRes(R.color.adfit_catalog_ad_template_text)
            }
            textView.typeface = Typeface.create(Typeface.DEFAULT, 500, false)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setText(R.string.adfit_catalog_recently_viewed_products)
        }

        /**
         * Footer row: an 18 dp profile icon, the profile name filling the rest with a 4 dp start
         * margin, and a 12 dp arrow at the end.
         */
        fun createContainer(): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(
                styleProfileIcon(),
                createLayoutParams(
                    width = dpToPx(18),
                    height = dpToPx(18)
                )
            )
            addView(
                styleProfileName(),
                createLayoutParams(
                    width = 0,
                    height = LinearLayout.LayoutParams.MATCH_PARENT,
                    weight = 1f
                ).apply {
                    marginStart = dpToPx(4)
                }
            )
            addView(
                createArrowIcon(),
                createLayoutParams(
                    width = dpToPx(12),
                    height = dpToPx(12)
                )
            )
        }

        fun styleProfileIcon(): ImageView = profileIconView.apply {
            // The icon comes from the layout and may still have a parent; without detaching it,
            // addView would throw, since a view can have only one parent.
            removeFromParent()
            // Qualified with this@ArrowHolder because inside apply the icon's own isDarkMode would
            // shadow the holder's.
            isDarkMode = this@ArrowHolder.isDarkMode
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        fun styleProfileName(): TextView = profileNameView.apply {
            removeFromParent()
            includeFontPadding = false
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            if (this@ArrowHolder.isDarkMode) {
                setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
            } else {
                setTextColorRes(R.color.adfit_catalog_ad_template_text)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f)

            // Fills the name only in the layout editor preview; at runtime this branch is skipped.
            if (isInEditMode) {
                text = "일이삼사오육칠팔구십일이삼사오육칠팔구십"
            }
        }

        fun styleAdInfoIcon(): ImageView = adInfoIconView.apply {
            removeFromParent()
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = resources.getString(R.string.adfit_ad_info_icon_description)
            setImageResource(R.drawable.adfit_catalog_template_ad_mark)
        }

        /**
         * Built here and kept in arrowImageView so applyLightTheme and applyDarkTheme can swap its
         * drawable; it is not focusable, so it is not a focus stop.
         */
        fun createArrowIcon(): ImageView = ImageView(context).also { imageView ->
            arrowImageView = imageView
            imageView.isFocusable = false
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            if (isDarkMode) {
                imageView.setImageResource(R.drawable.adfit_icon_catalog_arrow_small_dark)
            } else {
                imageView.setImageResource(R.drawable.adfit_icon_catalog_arrow_small)
            }
        }

        /**
         * A 0.5 dp line whose color is chosen here and again in the theme methods; both places use
         * the same alpha values.
         */
        fun createDivider(): View = View(context).also { view ->
            horizontalLine = view
            if (isDarkMode) {
                view.setBackgroundColor(Color.argb(26, 255, 255, 255))
            } else {
                view.setBackgroundColor(Color.argb(15, 0, 0, 0))
            }
        }

        fun styleCatalogAdView(): CatalogAdView = catalogAdView.apply {
            removeFromParent()
            setDarkMode(this@ArrowHolder.isDarkMode)
            // Three items here, against two in RecentlyViewedTemplate.
            itemCount = 3
        }
    }
}
