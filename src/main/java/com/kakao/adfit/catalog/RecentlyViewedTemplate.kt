/*
 * Rebuilds a NativeAdTemplateLayout2 into a catalog ad layout with 16 dp side padding: a header
 * row of profile icon, profile name and ad mark, a thin divider, then the catalog item strip set
 * to two items. ProfileHolder empties the layout in its init and re-parents the layout's own views
 * into new rows; RecentlyViewedTemplate keeps the views it restyles. Its init hooks the catalog
 * view's change listener so the profile name becomes a heading that includes the brand title when
 * the ad has one. refreshMediaPanel unhooks that listener and drops the ad.
 */
package com.kakao.adfit.catalog

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.CatalogAdView
import com.kakao.adfit.ads.media.NativeAdTemplate2ProfileIconView
import com.kakao.adfit.ads.media.NativeAdTemplateLayout2
import com.kakao.adfit.catalog.TemplateRenderer.BaseTemplateViewBuilder
import com.kakao.adfit.exposure.createLayoutParams
import com.kakao.adfit.exposure.moveTranslationYTo
import com.kakao.adfit.exposure.removeAllChildViews
import com.kakao.adfit.exposure.removeFromParent
import com.kakao.adfit.exposure.setHorizontalPadding
import com.kakao.adfit.exposure.setMargin
import com.kakao.adfit.exposure.setTextColorRes

/**
 * Same shape as the renderer in ArrowTemplate, but the profile name doubles as the header text and
 * is rewritten on each ad change.
 */
internal class RecentlyViewedTemplate private constructor(
    holder: ProfileHolder
) : TemplateRenderer {

    private val profileIconView = holder.profileIconView
    private val profileNameView = holder.profileNameView
    private val catalogAdView = holder.catalogAdView

    private val scale = holder.density

    /**
     * Matches the mode the holder styled with, so setDarkMode's early return compares against what
     * is shown.
     */
    private var darkMode: Boolean = holder.isDarkMode

    constructor(
        layout: NativeAdTemplateLayout2,
        darkMode: Boolean
    ) : this(ProfileHolder(layout, darkMode))

    init {
        // The header names the brand when the catalog ad has one.
        catalogAdView.onCatalogAdChanged = { catalogAd ->
            if (catalogAd != null) {
                // A null ad leaves the text as it was. A null or blank title gives the plain
                // string; otherwise the title, e.g. "ABC", is substituted into the brand-name
                // format string and the result is parsed with HtmlCompat.fromHtml in legacy mode,
                // so markup in it becomes styled spans.
                profileNameView.text =
                    if (catalogAd.title.isNullOrBlank()) {
                        profileNameView.resources.getText(R.string.adfit_catalog_recently_viewed_products)
                    } else {
                        HtmlCompat.fromHtml(
                            profileNameView.resources
                                .getString(
                                    R.string.adfit_catalog_recently_viewed_products_with_brand_name,
                                    catalogAd.title
                                ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
            }
        }
    }

    override fun setDarkMode(darkMode: Boolean) {
        // No-op when the mode is unchanged; only a real switch reapplies colors.
        if (this.darkMode == darkMode) return

        this.darkMode = darkMode
        if (darkMode) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }

    override fun updateTextSizes() {
        // Only the profile name shifts here; at density 2.0 it moves to 40 px.
        profileNameView.moveTranslationYTo(20f * scale)
    }

    override fun refreshMediaPanel() {
        // The listener goes first, so the header lambda set in init no longer runs for this view;
        // the ad is then cleared.
        catalogAdView.onCatalogAdChanged = null
        catalogAdView.catalogAd = null
    }

    /**
     * Recolors the three views the renderer holds, with the same text color resource that
     * styleProfileName picks at build time.
     */
    private fun applyLightTheme() {
        profileNameView.setTextColorRes(R.color.adfit_catalog_ad_template_text)
        profileIconView.isDarkMode = false
        catalogAdView.setDarkMode(false)
    }

    private fun applyDarkTheme() {
        profileNameView.setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
        profileIconView.isDarkMode = true
        catalogAdView.setDarkMode(true)
    }

    /**
     * Builds the tree once in init; the layout's own views are read into properties before
     * removeAllChildViews empties it, then re-added under the new rows.
     */
    private class ProfileHolder(
        layout: NativeAdTemplateLayout2,
        darkMode: Boolean
    ) : BaseTemplateViewBuilder(layout, darkMode) {

        val profileNameView: TextView = layout.profileNameTextView
        val profileIconView: NativeAdTemplate2ProfileIconView = layout.profileIconImageView
        private val adInfoIconView: ImageView = layout.adInfoIconView
        val catalogAdView: CatalogAdView = layout.catalogAdView

        /**
         * Assigned when createDivider runs during init.
         */
        lateinit var divider: View

        init {
            layout.removeAllChildViews()
            layout.addView(
                createContainer(),
                layout.createLayoutParams(
                    width = FrameLayout.LayoutParams.MATCH_PARENT,
                    height = FrameLayout.LayoutParams.WRAP_CONTENT,
                    gravity = Gravity.CENTER
                )
            )
        }

        /**
         * Vertical stack: a 30 dp header with a 5 dp top margin, a 0.5 dp divider 3 dp below it,
         * then the catalog strip with 10 dp above and 16 dp below; the 16 dp horizontal padding
         * applies to all three.
         */
        fun createContainer(): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setHorizontalPadding(dpToPx(16))
            addView(
                createProfileRow(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = dpToPx(30),
                ).apply {
                    topMargin = dpToPx(5)
                }
            )
            addView(
                createDivider(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = dpToPx(0.5f),
                ).apply {
                    topMargin = dpToPx(3)
                }
            )
            addView(
                styleCatalogAdView(),
                createLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(10)
                    bottomMargin = dpToPx(16)
                }
            )
        }

        fun createProfileRow(): LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(
                styleProfileIcon(),
                createLayoutParams(
                    width = dpToPx(20),
                    height = dpToPx(20)
                )
            )
            // The name takes width 0 with weight 1, so it fills what the 20 dp icon and 25 dp ad
            // mark leave, with setMargin(5) spacing, and ellipsizes when the brand heading is
            // long.
            addView(
                styleProfileName(),
                createLayoutParams(
                    width = 0,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT,
                    weight = 1f
                ).apply {
                    setMargin(dpToPx(5))
                }
            )
            addView(
                styleAdInfoIcon(),
                createLayoutParams(
                    width = dpToPx(25),
                    height = dpToPx(16)
                )
            )
        }

        fun createDivider(): View = View(context).also { view ->
            divider = view
            if (isDarkMode) {
                view.setBackgroundColor(Color.argb(26, 255, 255, 255))
            } else {
                view.setBackgroundColor(Color.argb(15, 0, 0, 0))
            }
        }

        fun styleProfileIcon(): ImageView = profileIconView.apply {
            // Detached first because a view already in a parent cannot be added again.
            removeFromParent()
            // this@ProfileHolder picks the holder's flag rather than the icon's own isDarkMode
            // property.
            isDarkMode = this@ProfileHolder.isDarkMode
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
            if (this@ProfileHolder.isDarkMode) {
                setTextColorRes(R.color.adfit_catalog_ad_template_text_dark)
            } else {
                setTextColorRes(R.color.adfit_catalog_ad_template_text)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)

            // Sample heading only in the layout editor preview; at runtime the init listener sets
            // the text when an ad arrives.
            if (isInEditMode) {
                setText(R.string.adfit_catalog_recently_viewed_products_with_brand_name_sample)
            }
        }

        /**
         * The ad mark gets a content description for screen readers, while the profile icon is
         * marked not important for accessibility.
         */
        fun styleAdInfoIcon(): ImageView = adInfoIconView.apply {
            removeFromParent()
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = resources.getString(R.string.adfit_ad_info_icon_description)
            setImageResource(R.drawable.adfit_catalog_template_ad_mark)
        }

        fun styleCatalogAdView(): CatalogAdView = catalogAdView.apply {
            removeFromParent()
            setDarkMode(this@ProfileHolder.isDarkMode)
            // Two items here, against three in ArrowTemplate.
            itemCount = 2
        }
    }
}
