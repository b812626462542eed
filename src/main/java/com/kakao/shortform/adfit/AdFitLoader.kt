/*
 * Requests one native ad at a time through AdFit's NativeAdLoader. It hands the loaded binder to a
 * success callback or calls a failure callback. load stores both callbacks only when no request is
 * in flight, and either result clears both, so each pair fires at most once. The loaded binder is
 * kept until release unbinds it.
 */
package com.kakao.shortform.adfit

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLoader
import com.kakao.adfit.ads.media.NativeAdRequest
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.tool.util.L

class AdFitLoader(context: Context, lifecycleOwner: LifecycleOwner, clientId: String) : NativeAdLoader.AdLoadWithRequestListener {
    companion object {
        fun create(context: Context, lifecycleOwner: LifecycleOwner, clientId: String): AdFitLoader {
            return AdFitLoader(context, lifecycleOwner, clientId)
        }
    }

    private var onLoadingSuccessAction: ((NativeAdBinder) -> Unit)? = null
    private var onLoadingFailedAction: (() -> Unit)? = null

    /**
     * Reflects the underlying loader's flag, the same one load checks before starting a request.
     */
    val isLoading
        get() = loader.isLoading
    private val loader: NativeAdLoader = NativeAdLoader(context, lifecycleOwner, clientId)
    private var binder: NativeAdBinder? = null

    /**
     * Logs the error code, then calls the failure callback. A later load must supply new
     * callbacks.
     */
    override fun onAdLoadError(loader: NativeAdLoader, request: NativeAdRequest, errorCode: Int) {
        when (errorCode) {
            AdError.NO_AD.errorCode -> L.d("onLoadingFailed::NO_AD")
            AdError.HTTP_FAILED.errorCode -> L.d("onLoadingFailed::HTTP_FAILED")
            else -> L.d("onLoadingFailed::errorCode=$errorCode")
        }

        onLoadingFailedAction?.invoke()
        onLoadingFailedAction = null
        onLoadingSuccessAction = null
    }

    override fun onAdLoaded(loader: NativeAdLoader, request: NativeAdRequest, binders: List<NativeAdBinder>) {
        // The request asks for a single ad, so only the first binder is used.
        binder = binders.first()
        // Video autoplay is turned off, including on Wi-Fi, before the caller receives the binder.
        binder?.videoPlayPolicy?.apply {
            autoPlayEnabled = false
            wifiAutoPlayEnabled = false
        }
        onLoadingSuccessAction?.invoke(binder!!)

        onLoadingSuccessAction = null
        onLoadingFailedAction = null
    }

    fun load(onLoadingSuccess: ((NativeAdBinder) -> Unit), onLoadingFailed: (() -> Unit)) {
        // A call made while a request is loading is ignored, callbacks included.
        if (!loader.isLoading) {
            onLoadingSuccessAction = onLoadingSuccess
            onLoadingFailedAction = onLoadingFailed

            // Outside the real and CBT phases, point the ad loader at the test server
            if (KakaoTVSDK.config.phase != KakaoTVSDK.Phase.Real && KakaoTVSDK.config.phase != KakaoTVSDK.Phase.Cbt) {
                loader.apply {
                    setTag(R.id.adfit_dev_arg1, "https://adserver-test.example/sdk/native")
                    setTag(R.id.adfit_dev_arg2, KakaoTVSDK.applicationContext.packageName)
                }
            }

            val request = NativeAdRequest.Builder()
                .setAdCount(1)
                .build()
            loader.load(request, this)
        }
    }

    fun release() {
        // Unbinds the last loaded ad, and load can be called again afterwards.
        binder?.unbind()
        binder = null
    }
}
