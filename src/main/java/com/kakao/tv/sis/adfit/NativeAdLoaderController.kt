/*
 * Wraps a NativeAdLoader built from an AdUnit and reduces its callback to either one
 * SisListItem.AD or an integer error code. Instances come only from the companion create
 * functions. The init block sends phases other than Real and Cbt to the test ad server and
 * attaches the optional channel and cp extras before any load. Each loadAd requests a single ad.
 */
package com.kakao.tv.sis.adfit

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLoader
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.tool.util.L

internal class NativeAdLoaderController private constructor(activity: FragmentActivity, adUnit: AdUnit) {
    private val loader: NativeAdLoader

    init {
        loader = NativeAdLoader(activity, adUnit.adUnitId)
        // Real, Cbt 이외의 phase에서는 테스트 광고 서버를 사용
        if (KakaoTVSDK.config.phase != KakaoTVSDK.Phase.Real && KakaoTVSDK.config.phase != KakaoTVSDK.Phase.Cbt) {
            loader.setTag(R.id.adfit_dev_arg1, DEV_TEST_AD_URL)
            loader.setTag(R.id.adfit_dev_arg2, DEV_TEST_APP_ID)
        }
        adUnit.channel?.let { loader.putExtra("channel", it) }
        adUnit.cp?.let { loader.putExtra("cp", it) }
    }

    fun loadAd(onSuccess: (SisListItem.AD) -> Unit, onError: (Int) -> Unit = {}) {
        // A call made while a request is still loading returns without invoking either callback,
        // so callers must not wait for a result from it.
        if (loader.isLoading) return
        loader.load(1, object : NativeAdLoader.AdLoadListener {
            override fun onAdLoaded(loader: NativeAdLoader, binders: List<NativeAdBinder>) {
                if (binders.isNotEmpty()) {
                    val binder = binders.first()
                    // Only the first binder is used; one whose mediaType isn't 1 is reported as
                    // ERROR_1001, and an empty list as ERROR_1000.
                    if (binder.mediaType == 1) {
                        onSuccess(SisListItem.AD(binder))
                    } else {
                        onError(ErrorCode.ERROR_1001)
                    }
                } else {
                    onError(ErrorCode.ERROR_1000)
                }
            }

            override fun onAdLoadError(loader: NativeAdLoader, code: Int) {
                L.touch()
                // Loader error codes are passed through unchanged, so they may be SDK codes rather
                // than the two local ones.
                onError(code)
            }
        })
    }

    companion object {
        private const val DEV_TEST_AD_URL = "https://display-test.ad.daum.net/sdk/native"
        private const val DEV_TEST_APP_ID = "YOUR_ADFIT_TEST_APP_ID"

        /**
         * requireActivity throws if the fragment is not attached, so call this only while it is
         * attached.
         */
        fun create(fragment: Fragment, adUnit: AdUnit): NativeAdLoaderController {
            return create(activity = fragment.requireActivity(), adUnit = adUnit)
        }

        fun create(activity: FragmentActivity, adUnit: AdUnit): NativeAdLoaderController {
            return NativeAdLoaderController(activity = activity, adUnit = adUnit)
        }
    }
}
