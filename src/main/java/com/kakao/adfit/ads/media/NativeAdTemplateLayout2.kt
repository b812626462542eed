/*
 * A FrameLayout that creates its own ad views (media, catalog, profile icon and name, ad info
 * icon, title, call to action) and registers them with a NativeAdLayout. It delegates their
 * arrangement to a replaceable TemplateRenderer. catalogAdItemCount chooses that renderer,
 * isDarkMode is forwarded to it, and the same flag recolors a GradientDrawable background. Each
 * non-empty layout pass asks the renderer to refresh text sizes. Horizontal scroll checks go to
 * the catalog view first.
 */
package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.catalog.ArrowTemplate
import com.kakao.adfit.catalog.NativeTemplateRenderer
import com.kakao.adfit.catalog.RecentlyViewedTemplate
import com.kakao.adfit.catalog.TemplateRenderer
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.getColor
import com.kakao.adfit.exposure.isDarkTheme
import java.lang.ref.WeakReference

@ApiVisibility
public class NativeAdTemplateLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    public var isDarkMode: Boolean = false
        set(value) {
            field = value
            adStrategy.setDarkMode(value)
            updateBackgroundColor()
        }

    /**
     * Counts of 1 or less are stored as 0 and use NativeTemplateRenderer, a count of 2 uses
     * RecentlyViewedTemplate, and larger counts use ArrowTemplate. Before a swap,
     * refreshMediaPanel runs on the outgoing renderer. Setting 5 and then 3 passes the change
     * check twice but keeps the same ArrowTemplate. Setting 1 again after 1 stores 0 again and
     * keeps the existing renderer.
     */
    public var catalogAdItemCount: Int = 0
        set(value) {
            if (field != value) {
                field = value
                when {
                    value <= 1 -> {
                        field = 0
                        if (adStrategy !is NativeTemplateRenderer) {
                            adStrategy.refreshMediaPanel()
                            adStrategy = NativeTemplateRenderer(this, isDarkMode)
                            updateBackgroundColor()
                        }
                    }

                    value == 2 -> {
                        adStrategy.refreshMediaPanel()
                        adStrategy = RecentlyViewedTemplate(this, isDarkMode)
                        updateBackgroundColor()
                    }

                    adStrategy !is ArrowTemplate -> {
                        adStrategy.refreshMediaPanel()
                        adStrategy = ArrowTemplate(this, isDarkMode)
                        updateBackgroundColor()
                    }
                }
            }
        }

    public val mediaAdView: MediaAdView = MediaAdView(context)
    public val catalogAdView: CatalogAdView = CatalogAdView(context)
    public val profileNameTextView: TextView = TextView(context)
    public val profileIconImageView: NativeAdTemplate2ProfileIconView = NativeAdTemplate2ProfileIconView(context)
    public val adInfoIconView: ImageView = ImageView(context)
    public val titleTextView: TextView = TextView(context)
    public val callToActionButton: Button = Button(context)
    /**
     * Declared after the views, so they already exist when the first renderer is built with this
     * layout. New renderers receive the current isDarkMode.
     */
    private var adStrategy: TemplateRenderer = NativeTemplateRenderer(this, isDarkMode)
    public val nativeAdLayout: NativeAdLayout
    /**
     * Recoloring goes through this reference; if the drawable is no longer reachable,
     * updateBackgroundColor does nothing.
     */
    private val backgroundRef: WeakReference<GradientDrawable>

    init {
        nativeAdLayout = NativeAdLayout(
            this,
            titleView = titleTextView,
            callToActionButton = callToActionButton,
            adInfoIconView = adInfoIconView,
            profileIconView = profileIconImageView,
            profileIconResIds = NativeAdLayout.ImageResIds(-1),
            profileNameView = profileNameTextView,
            mediaAdView = mediaAdView,
            catalogAdView = catalogAdView
        )
        val drawable = GradientDrawable()
        // isDarkMode still holds its initial false here, so the light color is applied. Edit mode
        // then recolors through the setter.
        if (isDarkMode) {
            drawable.setColor(getColor(R.color.adfit_native_ad_template_background_dark))
        } else {
            drawable.setColor(getColor(R.color.adfit_native_ad_template_background))
        }
        setBackground(drawable)
        backgroundRef = WeakReference(drawable)
        if (isInEditMode) {
            isDarkMode = isDarkTheme
            updateBackgroundColor()
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // The visible catalog view gets the horizontal scroll first
        if (catalogAdView.isAttachedToWindow &&
            catalogAdView.visibility == VISIBLE &&
            catalogAdView.canScrollHorizontally(direction)
        ) {
            return true
        } else {
            return super.canScrollHorizontally(direction)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A zero-height layout is skipped; otherwise the renderer sizes text once the children
        // have bounds.
        if (bottom - top <= 0) {
            return
        }
        adStrategy.updateTextSizes()
    }

    private fun updateBackgroundColor() {
        // Recolors the existing background drawable instead of creating a new one.
        backgroundRef.get()?.let { drawable ->
            if (isDarkMode) {
                drawable.setColor(getColor(R.color.adfit_native_ad_template_background_dark))
            } else {
                drawable.setColor(getColor(R.color.adfit_native_ad_template_background))
            }
        }
    }
}
