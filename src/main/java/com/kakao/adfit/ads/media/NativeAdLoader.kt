package com.kakao.adfit.ads.media

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.kakao.adfit.a.AdRequest
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.d.AdItem
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.d.AdRequestDispatcher
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.n.AdInitializer
import com.kakao.adfit.nativead.ImageContainer
import com.kakao.adfit.nativead.NativeAdInfo
import com.kakao.adfit.nativead.NativeAdParser

/**
 * Loads native ads of one ad unit for a lifecycle owner. One request runs at a time; each loaded ad
 * comes as a [NativeAdBinder] that binds it to a [NativeAdLayout].
 */
@ApiVisibility
public class NativeAdLoader(context: Context, lifecycleOwner: LifecycleOwner, private val adUnitId: String) {

    public constructor(activity: FragmentActivity, adUnitId: String) : this(activity, activity, adUnitId)

    @ApiVisibility
    public interface AdLoadListener {
        public fun onAdLoaded(loader: NativeAdLoader, binders: List<NativeAdBinder>)

        public fun onAdLoadError(loader: NativeAdLoader, code: Int)
    }

    @ApiVisibility
    public interface AdLoadWithRequestListener {
        public fun onAdLoaded(loader: NativeAdLoader, request: NativeAdRequest, binders: List<NativeAdBinder>)

        public fun onAdLoadError(loader: NativeAdLoader, request: NativeAdRequest, errorCode: Int)
    }

    private val lifecycle: Lifecycle = lifecycleOwner.lifecycle
    private val name: String = "NativeAdLoader(\"$adUnitId\")@${hashCode()}"
    private val requestClient: AdRequestClient
    private val requestDispatcher = AdRequestDispatcher()
    private var request: AdRequest<AdItem>? = null
        set(value) {
            field?.cancel()
            field = value
        }
    private var startTime = 0L

    public var isLoading: Boolean = false
        private set

    init {
        require(adUnitId.isNotBlank()) { "Can't create NativeAdLoader with blank adUnitId" }
        AdInitializer.initialize(context)
        requestClient = AdRequestClient(context)
        requestClient.setAdUnitId(adUnitId)
        // Requests count as active only while the owner is at least STARTED.
        requestClient.setIsActiveProvider { lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
    }

    public fun getTag(key: Int): Any? = requestClient.getTag(key)

    public fun setTag(key: Int, tag: Any?) {
        requestClient.setTag(key, tag)
    }

    /**
     * Adds a parameter to every request of this loader; a null or empty value removes it.
     */
    public fun putExtra(key: String, value: String?) {
        requestClient.setParameter(key, value)
    }

    public fun load(count: Int, listener: AdLoadListener) {
        load(count, null, { binders -> listener.onAdLoaded(this, binders) }, { code -> listener.onAdLoadError(this, code) })
    }

    public fun load(request: NativeAdRequest, listener: AdLoadWithRequestListener) {
        load(
            request.adCount,
            request,
            { binders -> listener.onAdLoaded(this, request, binders) },
            { code -> listener.onAdLoadError(this, request, code) }
        )
    }

    private fun load(
        count: Int,
        adRequest: NativeAdRequest?,
        onLoaded: (List<NativeAdBinder>) -> Unit,
        onError: (Int) -> Unit,
    ) {
        if (isLoading) {
            Logger.error("$name loading is already started.")
            return
        }
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Logger.warn("$name owner is destroyed.")
            return
        }
        isLoading = true
        startTime = SystemClock.elapsedRealtime()
        requestClient.setParameter("dupKey", adRequest?.duplicateKey)
        requestClient.setParameter("keyword", adRequest?.keyword)
        requestClient.setParameter("exKeyword", adRequest?.excludeKeyword)
        requestClient.setParameter("regionId", adRequest?.regionId)
        requestDispatcher.dispatch(
            requestClient = requestClient,
            numberOfAds = count.coerceAtLeast(1),
            onRequest = {
                Logger.debug("$name request native ads. [url = ${it.url}]")
                this.request = it
            },
            onSuccess = { response ->
                val context = requestClient.context
                val imageContainer = ImageContainer(context)
                val adInfo = AdInfo(response.options.dwellTimeMillis, response.options.visibleRatio)
                val binders = try {
                    response.items.mapIndexed { position, item ->
                        val info = NativeAdInfo.create(
                            context = context,
                            adUnitId = adUnitId,
                            id = response.requestId ?: item.id,
                            position = position,
                            nativeAd = NativeAdParser.parse(item.json),
                            adInfo = adInfo,
                            enabled = true,
                        )
                        NativeAdBinder(lifecycle, info, imageContainer)
                    }
                } catch (e: Exception) {
                    Logger.warn("$name invalid ad: $e")
                    null
                }
                finishLoading()
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    if (binders == null) onError(com.kakao.adfit.ads.AdError.INVALID_AD.errorCode) else onLoaded(binders)
                }
            },
            onFailure = { errorCode, errorMessage, _ ->
                Logger.info("$name request failed. [error = $errorCode, $errorMessage]")
                finishLoading()
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    onError(errorCode)
                }
            }
        )
    }

    private fun finishLoading() {
        isLoading = false
        request = null
        Logger.info("$name loading is finished. [elapsed = ${SystemClock.elapsedRealtime() - startTime}ms]")
    }
}
