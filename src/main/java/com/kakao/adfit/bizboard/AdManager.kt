package com.kakao.adfit.bizboard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.a.AdRequest
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAd
import com.kakao.adfit.ads.ba.BannerSpec
import com.kakao.adfit.b.AdManagerCallback
import com.kakao.adfit.d.AdItem
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.d.AdRequestDispatcher
import com.kakao.adfit.d.AdResponse
import com.kakao.adfit.event.AdEvent
import com.kakao.adfit.exposure.ExposureConfig
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.ViewExposureTracker
import com.kakao.adfit.nativead.findLifecycle
import org.json.JSONObject

/**
 * Loads the banner ads of a banner view and follows a shown banner: its exposure (impression once
 * it is on screen, viewable impression once [BannerAd.exposureRatio] of it stayed on screen for
 * [BannerAd.dwellTime]), its clicks and its errors, which go to the [AdListener]. A request goes
 * out only while the view's owner is started; one asked for while paused waits for [onResume].
 */
internal class AdManager(
    private val callback: AdManagerCallback,
    private val volumeMonitor: ViewExposureTracker,
) {
    private val context: Context = callback.getContext()
    private val requestClient = AdRequestClient(context)
    private val requestDispatcher = AdRequestDispatcher()
    private val handler = Handler(Looper.getMainLooper())
    private val extras = Bundle()

    private var adUnitId: String? = null
    private var adSize: BannerSpec.Size = BannerSpec.Size2(320, 50)
    private var adListener: AdListener? = null
    private var timeoutMillis = 0

    private var request: AdRequest<AdItem>? = null
        set(value) {
            field?.cancel()
            field = value
        }
    private var readyAd: BannerAd? = null
    private var boundAd: BannerAd? = null
    private var exposure: ExposureCheck? = null

    private var destroyed = false
    private var paused = false
    private var pendingLoad = false

    private val timeout = Runnable {
        if (request != null) {
            request = null
            fail(AdError.HTTP_FAILED.errorCode, "Request timed out.")
        }
    }

    init {
        requestClient.setIsActiveProvider {
            callback.getContext().findLifecycle()?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        }
    }

    fun getAdUnitId(): String? = adUnitId

    fun setAdUnitId(id: String?) {
        adUnitId = id
        id?.let { requestClient.setAdUnitId(it) }
    }

    fun getAdSize(): BannerSpec.Size = adSize

    fun setAdSize(size: BannerSpec.Size) {
        adSize = size
    }

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun setCountryCode(code: String?) {
        requestClient.setParameter("countryCode", code)
    }

    fun setTestMode(enabled: Boolean) {
        requestClient.setTestMode(enabled)
    }

    /**
     * A request that gets no answer within [ms] milliseconds fails; 0 or less waits for the
     * connection's own timeouts.
     */
    fun setTimeout(ms: Int) {
        timeoutMillis = ms
    }

    fun putExtra(name: String?, value: String?) {
        name ?: return
        if (value.isNullOrEmpty()) extras.remove(name) else extras.putString(name, value)
        requestClient.setParameter(name, value)
    }

    fun getExtras(): Bundle = Bundle(extras)

    /**
     * The origin of the ads' pages: the ad server.
     */
    fun getBaseUrl(): String = AdRequestClient.serverUrl

    fun isVideoAd(): Boolean = boundAd?.hasVideo() ?: false

    val isLoading: Boolean
        get() = request != null || readyAd != null

    fun loadAd() {
        if (destroyed) {
            Logger2.warn("${callback.getName()} is destroyed.")
            return
        }
        val unitId = adUnitId
        if (unitId.isNullOrBlank()) {
            Logger2.error("${callback.getName()} adUnitId is not set.")
            return
        }
        if (paused) {
            pendingLoad = true
            return
        }
        if (isLoading) {
            Logger2.error("${callback.getName()} loading is already started.")
            return
        }
        requestClient.setParameter("size", "${adSize.width}x${adSize.height}")
        requestDispatcher.dispatch(
            requestClient = requestClient,
            numberOfAds = 1,
            onRequest = {
                request = it
                if (timeoutMillis > 0) handler.postDelayed(timeout, timeoutMillis.toLong())
            },
            onSuccess = { response ->
                handler.removeCallbacks(timeout)
                request = null
                val bannerAd = try {
                    parse(unitId, response)
                } catch (e: Exception) {
                    fail(AdError.INVALID_AD.errorCode, "Invalid ad: $e")
                    return@dispatch
                }
                if (destroyed) return@dispatch
                readyAd = bannerAd
                callback.onBannerReady(bannerAd)
            },
            onFailure = { errorCode, errorMessage, _ ->
                handler.removeCallbacks(timeout)
                request = null
                fail(errorCode, errorMessage)
            }
        )
    }

    private fun parse(unitId: String, response: AdResponse): BannerAd {
        val json = response.items.first().json
        val sizeJson = json.optJSONObject("size")
        val size = when {
            sizeJson == null -> adSize
            sizeJson.has("ratioWidth") -> BannerSpec.FixedSize(
                sizeJson.getInt("ratioWidth"), sizeJson.getInt("ratioHeight"), sizeJson.optInt("width", -1)
            )
            else -> BannerSpec.Size2(sizeJson.getInt("width"), sizeJson.getInt("height"))
        }
        val tracking = json.optJSONObject("tracking")
        return BannerAd(
            id = json.getString("id"),
            title = json.optString("title").ifEmpty { null },
            adUnitId = unitId,
            contentType = json.optString("contentType"),
            content = json.getString("content"),
            size = size,
            event = AdEvent(tracking.urls("impression"), tracking.urls("viewable"), tracking.urls("click")),
            agency = json.optString("agency").ifEmpty { null },
            exposureRatio = response.options.visibleRatio ?: 0.5f,
            dwellTime = response.options.dwellTimeMillis ?: 1000L,
            video = json.optBoolean("hasVideo"),
        )
    }

    private fun JSONObject?.urls(name: String): List<String> {
        val array = this?.optJSONArray(name) ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }

    private fun fail(errorCode: Int, message: String) {
        Logger2.info("${callback.getName()} request failed. [error = $errorCode, $message]")
        if (!destroyed) adListener?.onAdFailed(errorCode)
    }

    /**
     * The banner's page is shown: its exposure is followed from now on.
     */
    fun bindBanner(bannerAd: BannerAd) {
        if (destroyed || readyAd !== bannerAd) return
        readyAd = null
        exposure?.stop()
        boundAd = bannerAd
        val config = callback.createExposureConfig(
            bannerAd,
            onExposed = { bannerAd.event.impression() },
            onViewable = { bannerAd.event.viewable() },
        )
        exposure = ExposureCheck(config, bannerAd.dwellTime)
        updateState()
        adListener?.onAdLoaded()
    }

    /**
     * The banner's page could not be drawn.
     */
    fun reportError(bannerAd: BannerAd, error: AdError, message: String) {
        if (readyAd === bannerAd) readyAd = null
        if (boundAd === bannerAd) {
            exposure?.stop()
            exposure = null
            boundAd = null
        }
        fail(error.errorCode, message)
    }

    /**
     * A page the banner links to was opened: a click.
     */
    fun notifyOpened(bannerAd: BannerAd) {
        if (destroyed || boundAd !== bannerAd) return
        bannerAd.event.click()
        adListener?.onAdClicked()
    }

    fun onAttachStateChanged() = updateState()

    fun onLayoutChanged() = updateState()

    fun onVisibilityChanged() = updateState()

    fun onWindowFocusChanged() = updateState()

    fun onPause() {
        paused = true
        updateState()
    }

    fun onResume() {
        paused = false
        updateState()
        if (pendingLoad) {
            pendingLoad = false
            loadAd()
        }
    }

    fun onDestroy() {
        destroyed = true
        handler.removeCallbacks(timeout)
        request = null
        readyAd = null
        boundAd = null
        exposure?.stop()
        exposure = null
        volumeMonitor.setActive(false)
        callback.releaseWebView()
    }

    /**
     * The exposure is checked only while the view can be seen: attached, visible, in a visible and
     * focused window, laid out, and not paused.
     */
    private fun updateState() {
        val active = !destroyed && !paused &&
            callback.isAttachedForExposure() && callback.isVisibleToUser() &&
            callback.isWindowVisible() && callback.isWindowFocused() &&
            callback.measuredWidth() > 0 && callback.measuredHeight() > 0
        volumeMonitor.setActive(active && boundAd != null)
        exposure?.setActive(active)
    }

    /**
     * Polls the shown banner's exposure: any part on screen is the impression; the threshold held
     * for the dwell time is the viewable impression. Both go once; the check ends after the latter.
     */
    private inner class ExposureCheck(private val config: ExposureConfig, private val dwellTime: Long) {
        private var active = false
        private var done = false
        private var exposed = false
        private var viewableSince = -1L

        private val poll = object : Runnable {
            override fun run() {
                val ratio = config.exposedRatio()
                if (ratio > 0f && !exposed) {
                    exposed = true
                    config.onExposed()
                }
                val now = android.os.SystemClock.elapsedRealtime()
                if (ratio > 0f && ratio >= config.ratioThreshold) {
                    if (viewableSince < 0) viewableSince = now
                    if (now - viewableSince >= dwellTime) {
                        config.onViewable()
                        stop()
                        return
                    }
                } else {
                    viewableSince = -1L
                }
                handler.postDelayed(this, POLL_INTERVAL)
            }
        }

        fun setActive(value: Boolean) {
            if (done || active == value) return
            active = value
            handler.removeCallbacks(poll)
            viewableSince = -1L
            if (value) handler.post(poll)
        }

        fun stop() {
            done = true
            active = false
            handler.removeCallbacks(poll)
        }
    }

    private companion object {
        const val POLL_INTERVAL = 100L
    }
}
