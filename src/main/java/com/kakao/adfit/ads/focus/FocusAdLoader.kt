/*
 * Declares the public loader API and a factory that checks its inputs, then hands off to
 * FocusAdLoaderImpl. Results reach callers through OnAdLoadListener.
 */
package com.kakao.adfit.ads.focus

import android.content.Context
import android.os.Bundle
import android.os.Looper

import androidx.lifecycle.Lifecycle

import com.kakao.adfit.exposure.AdSdkInitializer
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.nativead.FocusAdLoaderImpl

/**
 * 포커스 광고를 로딩할 수 있는 클래스. 광고 로딩 요청, 오류 처리를 담당한다.
 */
@ApiVisibility
public abstract class FocusAdLoader {

    public companion object {
        @ApiVisibility
        @JvmStatic
        public fun create(context: Context, lifecycle: Lifecycle, adUnitId: String): FocusAdLoader {
            // Throws on any thread other than the main one, before any other work is done.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("Must be called from the main thread.")
            }

            // A null application context means the context is not ready yet. Only the application
            // context is kept, never the passed context itself.
            val appContext = context.applicationContext
                ?: throw IllegalStateException("Can't create FocusAdLoader before onCreate call.")

            // Empty or whitespace-only ids are rejected here, before the SDK is initialized.
            if (adUnitId.isBlank()) {
                throw IllegalArgumentException("Can't create FocusAdLoader with blank adUnitId.")
            }

            // Initialization runs on every create call, always ahead of building the loader.
            AdSdkInitializer.instance.initialize(appContext)
            return FocusAdLoaderImpl.create(appContext, lifecycle, adUnitId)
        }
    }

    @ApiVisibility
    public interface OnAdLoadListener {
        public fun onAdLoaded(focusAd: FocusAd)
        public fun onAdLoadError(errorCode: Int)
    }

    public abstract val extras: Bundle

    public abstract fun setTestMode(enabled: Boolean)
    public abstract fun setTag(key: Int, tag: Any?)
    public abstract fun getTag(key: Int): Any?

    public abstract val isLoading: Boolean
    public abstract fun loadAd(listener: OnAdLoadListener): Boolean
    public abstract fun cancelLoading()

    public abstract fun putExtra(name: String, value: String?)
}
