package com.kakao.adfit.ads.talk

import androidx.lifecycle.Lifecycle
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.nativead.ClickBinder
import com.kakao.adfit.nativead.ClickTimestamp
import com.kakao.adfit.nativead.ImageContainer
import com.kakao.adfit.nativead.ImpressionTracker
import com.kakao.adfit.nativead.NativeAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One loaded talk native ad, bound to a [TalkNativeAdLayout]: the image goes into the media view,
 * the container's exposure is tracked (impression, viewable impression) and a click on the media
 * view is reported and opens the landing page.
 */
internal class TalkNativeAdBinder(
    private val nativeAd: NativeAdInfo,
    private val imageContainer: ImageContainer,
    private val onClick: () -> Unit,
) {
    val name: String = "${nativeAd.label}@${hashCode()}"

    val feedbackUrl: String? = nativeAd.tagline

    private val bindings = ArrayList<Disposable>()
    private var imageJob: Job? = null

    var layout: TalkNativeAdLayout? = null
        private set

    fun bind(lifecycle: Lifecycle, layout: TalkNativeAdLayout) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Logger.error("$name lifecycle owner is destroyed.")
            return
        }
        unbind()
        this.layout = layout
        val media = layout.mediaAdView
        (nativeAd.media as? NativeAdInfo.Image)?.let { image ->
            media.setMediaSize(image.width, image.height)
            imageJob = CoroutineScope(Dispatchers.Main.immediate).launch {
                imageContainer.load(image.url)?.let { media.mainImageView.setImageBitmap(it) }
            }
        }
        bindings.add(
            ImpressionTracker(layout.containerView, layout.name, lifecycle, nativeAd.clickEvent, nativeAd.viewableCondition, nativeAd.isEnabled)
        )
        bindings.add(
            ClickBinder(
                media,
                layout.containerView,
                nativeAd.landingUrl,
                nativeAd.clickEvent,
                nativeAd.clickEvent.click().tracking(),
                ClickTimestamp(),
                { false },
                { onClick() },
            )
        )
        Logger.info("$name is bound. [layout = ${layout.name}]")
    }

    /**
     * Clicks are no longer reported; the landing page still opens.
     */
    fun block() {
        nativeAd.clickEvent.clickRequest.provider = null
        Logger.info("$name is blocked.")
    }

    fun unbind() {
        val layout = layout ?: return
        this.layout = null
        imageJob?.cancel()
        imageJob = null
        bindings.forEach { it.dispose() }
        bindings.clear()
        Logger.info("$name is unbound. [layout = ${layout.name}]")
    }
}
