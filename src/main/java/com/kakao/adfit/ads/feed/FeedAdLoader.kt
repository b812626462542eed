/*
 * Exposes the public entry for loading feed ads. create rejects calls off the main thread, a
 * context whose applicationContext is null, and a blank ad unit id. It then initializes SdkContext
 * with the application context and returns a FeedNativeAdLoader that supplies the abstract loading
 * members. destory sets a flag that isDestroyed reports; nothing in this class clears it or checks
 * it before loading.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.os.Looper
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.SdkContext
import com.kakao.adfit.nativead.FeedNativeAdLoader
import org.json.JSONException

@ApiVisibility
abstract class FeedAdLoader internal constructor() {

    /**
     * Callback for the outcome of loadAd, receiving either the loaded FeedAd or an integer error
     * code.
     */
    @ApiVisibility
    interface OnAdLoadListener {

        fun onAdLoaded(feedAd: FeedAd)
        fun onAdLoadError(errorCode: Int)
    }

    /**
     * Starts false and is only ever set to true by destory.
     */
    private var destroyed: Boolean = false

    val isDestroyed: Boolean
        get() = destroyed

    abstract val isLoading: Boolean

    abstract fun setTestConfigs(url: String? = null, adUnitId: String? = null, appId: String? = null)

    abstract fun setTestMode(enabled: Boolean)

    /**
     * May throw JSONException, as the annotation declares.
     */
    @Throws(JSONException::class)
    abstract fun loadAd(request: FeedAdRequest, listener: OnAdLoadListener): Boolean

    fun destory() {
        destroyed = true
    }

    companion object {

        @ApiVisibility
        @JvmStatic
        fun create(context: Context, adUnitId: String): FeedAdLoader {

            // Checked first, so a call from another thread fails before the context or id is
            // looked at.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("Must be called from the main thread.")
            }

            if (context.applicationContext == null) {
                throw IllegalStateException("Can't create FocusAdLoader before onCreate call.")
            }

            // isBlank also rejects ids made only of whitespace, not just the empty string.
            if (adUnitId.isBlank()) {
                throw IllegalArgumentException("Can't create FocusAdLoader with blank adUnitId.")
            }

            // Runs only after all three checks pass, so a rejected call leaves SdkContext
            // untouched.
            SdkContext.initialize(context.applicationContext)

            // The loader gets the application context rather than the passed context.
            return FeedNativeAdLoader(context.applicationContext, adUnitId)
        }
    }
}
