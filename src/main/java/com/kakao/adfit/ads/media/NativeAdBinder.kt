/*
 * Connects one native ad's data to at most one NativeAdLayout at a time, and exposes selected ad
 * fields and listeners to apps. The template bind overloads forward to the layout's
 * nativeAdLayout, and the NativeAdTemplateLayout2 overloads first copy the catalog item count.
 * Binding creates a NativeAdPresenter for the layout and lifecycle. That presenter is the bound
 * state, and unbind drops and disposes it. The layout points back through its binder property, and
 * both links are cleared together.
 */
package com.kakao.adfit.ads.media

import androidx.lifecycle.Lifecycle
import com.kakao.adfit.ads.AdFitFeedbackHandler
import com.kakao.adfit.ads.OnLandingUrlOpenListener
import com.kakao.adfit.ads.OnPrivateAdEventListener
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.nativead.ImageContainer
import com.kakao.adfit.nativead.NativeAdInfo
import com.kakao.adfit.nativead.NativeAdPresenter
import java.lang.ref.WeakReference

@ApiVisibility
public class NativeAdBinder internal constructor(
    lifecycle: Lifecycle,
    private val nativeAd: NativeAdInfo,
    private val imageContainer: ImageContainer,
) {
    internal val name = "${nativeAd.label}@${hashCode()}"

    internal val index: Int = nativeAd.position

    public val mediaType: Int = nativeAd.index

    /**
     * Created only when mediaType equals 2; otherwise null.
     */
    public val videoPlayPolicy: NativeAdVideoPlayPolicy? =
        if (mediaType == 2) NativeAdVideoPlayPolicy() else null

    /**
     * Zero when the ad has no item list.
     */
    public val catalogAdItemCount: Int = nativeAd.items?.size ?: 0

    public val dspId: String? = nativeAd.type

    public val reviewId: String? = nativeAd.descriptionText

    public val displayUrl: String? = nativeAd.ctaText

    public val keywords: String? = nativeAd.subtitle

    public val feedbackUrl: String? = nativeAd.tagline

    public val feedbackHandler: AdFitFeedbackHandler? = nativeAd.adChoices?.let {
        AdFitFeedbackHandler(it)
    }

    public var landingUrlLoadListener: OnLandingUrlOpenListener? = null

    public var privateAdEventListener: OnPrivateAdEventListener? = null

    public var adClickListener: AdClickListener? = null

    /**
     * Held weakly, so the binder does not keep the creating lifecycle reachable. The overloads
     * without a lifecycle use it and refuse to bind once it has been collected.
     */
    private val lifecycleRef = WeakReference(lifecycle)

    private var boundLayoutState: NativeAdPresenter? = null

    public val layout: NativeAdLayout?
        get() = boundLayoutState?.layout

    public val isBound: Boolean
        get() = boundLayoutState != null

    init {
        Logger.info("$name is created.")
    }

    public fun bind(layout: NativeAdTemplateLayout, lifecycle: Lifecycle) {
        bind(layout.nativeAdLayout, lifecycle)
    }

    public fun bind(layout: NativeAdTemplateLayout) {
        bind(layout.nativeAdLayout)
    }

    public fun bind(layout: NativeAdTemplateLayout2, lifecycle: Lifecycle) {
        layout.catalogAdItemCount = catalogAdItemCount
        bind(layout.nativeAdLayout, lifecycle)
    }

    public fun bind(layout: NativeAdTemplateLayout2) {
        layout.catalogAdItemCount = catalogAdItemCount
        bind(layout.nativeAdLayout)
    }

    public fun bind(layout: NativeAdLayout, lifecycle: Lifecycle) {
        bindLayout(layout, lifecycle)
    }

    public fun bind(layout: NativeAdLayout) {
        bindLayout(layout, lifecycleRef.get())
    }

    private fun bindLayout(layout: NativeAdLayout, lifecycle: Lifecycle?) {
        // Rebinds unless this binder is already bound to this exact layout and the layout points
        // back to it, so repeating bind with the same layout does nothing.
        if (!isBound || this.layout != layout || layout.binder != this) {
            // A missing or destroyed lifecycle stops here, before any existing binding is touched.
            if (lifecycle == null || lifecycle.currentState == Lifecycle.State.DESTROYED) {
                Logger.error("$name lifecycle owner is destroyed.")
                return
            }
            // This binder's old layout is released and the layout's old binder is evicted before
            // the layout is claimed, so each side refers to at most one partner.
            unbind()
            layout.binder?.unbind()
            layout.binder = this
            layout.adUnitId = nativeAd.adUnitId
            boundLayoutState = NativeAdPresenter(this, layout, lifecycle, nativeAd, imageContainer)
            Logger.info("$name is bound. [layout = ${layout.name}]")
        } else {
            Logger.debug("$name is already bound. [layout = ${layout.name}]")
        }
    }

    public fun block() {
        // Clears the click request's provider. This does not unbind the layout.
        nativeAd.clickEvent.clickRequest.provider = null
        Logger.info("$name is blocked.")
    }

    public fun unbind() {
        // boundLayoutState is cleared before dispose, so isBound is already false during disposal
        // and a second unbind does nothing.
        boundLayoutState?.run {
            boundLayoutState = null
            layout.binder = null
            dispose()
            Logger.info("$name is unbound. [layout = ${layout.name}]")
        }
    }

    @ApiVisibility
    public interface AdClickListener {
        public fun onAdClicked(binder: NativeAdBinder)
    }
}
