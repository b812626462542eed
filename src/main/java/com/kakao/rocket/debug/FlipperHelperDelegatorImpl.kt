package com.kakao.rocket.debug

import android.app.Activity
import android.content.Context
import okhttp3.OkHttpClient

// No-op delegator: the builder is returned unchanged and the other calls do nothing.
class FlipperHelperDelegatorImpl : FlipperHelper.FlipperHelperDelegator{
    /**
     * The same builder is handed back, so chained builder calls still work unchanged.
     */
    override fun addFlipperInterceptor(okHttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return okHttpBuilder
    }

    override fun initFlipper(context: Context) {

    }

    override fun sendNavigation(activity: Activity, uri: String) {

    }
}
