package com.kakao.adfit.nativead

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.kakao.adfit.a.AdRequest
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.talk.TalkNativeAdBinder
import com.kakao.adfit.d.AdItem
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.d.AdRequestDispatcher
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.n.AdInitializer

/**
 * Loads the ad of a view that shows one ad at a time (the bizboard) and hands it back bound-ready
 * through the [AdCallback]. The view reports its state (attached, visible, window visible and
 * focused, size); a request goes out only while the view's owner is started, and a load asked for
 * while paused waits for [resume].
 */
internal class NativeAdLoader(private val name: String, private val callback: AdCallback) {

    interface AdCallback {
        fun getContext(): Context

        fun onBound(binder: TalkNativeAdBinder, lifecycle: Lifecycle)
    }

    private val context: Context = callback.getContext()
    private val requestClient = AdRequestClient(context)
    private val requestDispatcher = AdRequestDispatcher()
    private val extras = Bundle()
    private var request: AdRequest<AdItem>? = null
        set(value) {
            field?.cancel()
            field = value
        }
    private var binder: TalkNativeAdBinder? = null

    private var destroyed = false
    private var paused = false
    private var pendingLoad = false

    private var attached = false
    private var visible = false
    private var windowVisible = false
    private var windowFocused = false
    private var width = 0
    private var height = 0

    var adUnitId: String? = null
        set(value) {
            field = value
            value?.let { requestClient.setAdUnitId(it) }
        }

    /**
     * Runs when the bound ad is clicked.
     */
    var onAdClickAction: (() -> Unit)? = null

    val feedbackUrl: String?
        get() = binder?.feedbackUrl

    /**
     * True once an ad is bound.
     */
    val isHideButtonVisible: Boolean
        get() = binder != null

    val isLoading: Boolean
        get() = request != null

    init {
        AdInitializer.initialize(context)
        requestClient.setIsActiveProvider {
            callback.getContext().findLifecycle()?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        }
    }

    /**
     * Adds a parameter to the requests; a null or empty value removes it.
     */
    fun putExtra(name: String?, value: String?) {
        name ?: return
        if (value.isNullOrEmpty()) extras.remove(name) else extras.putString(name, value)
        requestClient.setParameter(name, value)
    }

    fun getExtras(): Bundle = Bundle(extras)

    fun setTag(key: Int, tag: Any?) {
        requestClient.setTag(key, tag)
    }

    fun onAttached(attached: Boolean) {
        this.attached = attached
    }

    fun onVisible(visible: Boolean) {
        this.visible = visible
    }

    fun onWindowVisible(visible: Boolean) {
        windowVisible = visible
    }

    fun setWindowFocused(focused: Boolean) {
        windowFocused = focused
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun loadAd() {
        if (destroyed) {
            Logger.warn("$name is destroyed.")
            return
        }
        if (adUnitId.isNullOrBlank()) {
            Logger.error("$name adUnitId is not set.")
            return
        }
        if (paused) {
            pendingLoad = true
            return
        }
        if (isLoading) {
            Logger.error("$name loading is already started.")
            return
        }
        val lifecycle = callback.getContext().findLifecycle()
        if (lifecycle == null || lifecycle.currentState == Lifecycle.State.DESTROYED) {
            Logger.warn("$name owner is destroyed.")
            return
        }
        requestDispatcher.dispatch(
            requestClient = requestClient,
            numberOfAds = 1,
            onRequest = {
                Logger.debug("$name request an ad. [url = ${it.url}]")
                request = it
            },
            onSuccess = { response ->
                request = null
                val item = response.items.first()
                val newBinder = try {
                    val info = NativeAdInfo.create(
                        context = context,
                        adUnitId = adUnitId.orEmpty(),
                        id = response.requestId ?: item.id,
                        position = 0,
                        nativeAd = NativeAdParser.parse(item.json),
                        adInfo = AdInfo(response.options.dwellTimeMillis, response.options.visibleRatio),
                        enabled = true,
                    )
                    TalkNativeAdBinder(info, ImageContainer(context)) { onAdClickAction?.invoke() }
                } catch (e: Exception) {
                    Logger.warn("$name invalid ad: $e")
                    null
                }
                if (destroyed || lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@dispatch
                }
                if (newBinder == null) {
                    Logger.info("$name request failed. [error = ${AdError.INVALID_AD.errorCode}]")
                    return@dispatch
                }
                binder?.unbind()
                binder = newBinder
                callback.onBound(newBinder, lifecycle)
            },
            onFailure = { errorCode, errorMessage, _ ->
                request = null
                Logger.info("$name request failed. [error = $errorCode, $errorMessage]")
            }
        )
    }

    fun blockAd() {
        binder?.block()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        if (pendingLoad) {
            pendingLoad = false
            loadAd()
        }
    }

    /**
     * Stops everything: the running request and the bound ad.
     */
    fun destroy() {
        destroyed = true
        request = null
        binder?.unbind()
        binder = null
    }
}

/**
 * The lifecycle of the first LifecycleOwner found walking this context and its base contexts, or null.
 */
internal fun Context.findLifecycle(): Lifecycle? {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context.lifecycle
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}
