/*
 * Routes Flipper setup, navigation reporting and OkHttp interceptor registration through one
 * delegator held by this singleton, exposing them as plain and extension functions.
 */
package com.kakao.rocket.debug

import android.app.Activity
import android.content.Context
import okhttp3.OkHttpClient

object FlipperHelper{
    interface FlipperHelperDelegator{
        fun initFlipper(context: Context)
        fun sendNavigation(activity: Activity, uri:String = javaClass.simpleName)
        fun addFlipperInterceptor(okHttpBuilder : OkHttpClient.Builder) : OkHttpClient.Builder
    }
    /**
     * Fixed to the no-op implementation, so every call below currently passes through unchanged or
     * does nothing.
     */
    val flipperDelegator: FlipperHelperDelegator = FlipperHelperDelegatorImpl()

    fun OkHttpClient.Builder.addFlipperInterceptor() : OkHttpClient.Builder {
        return flipperDelegator.addFlipperInterceptor(this)
    }

    fun initFlipper(context: Context){
        flipperDelegator.initFlipper(context)
    }

    /**
     * The default uri is the receiving activity's simple class name, because javaClass resolves
     * against the extension receiver.
     */
    fun Activity.sendNavigation(uri: String = javaClass.simpleName){
        flipperDelegator.sendNavigation(this, uri)
    }
}
