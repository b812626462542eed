/*
 * Gives callers one static entry point that forwards initialization, interceptor setup and
 * enable/disable to a single delegator, fixed at DockingStationDelegatorImpl.
 */
package com.kakao.rocket.debug

import android.content.Context
import okhttp3.OkHttpClient

object DockingStationHelper {
    interface DockingStationDelegator {
        fun init(context: Context)
        fun addInterceptors(okHttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder
        fun enable(context: Context)
        fun disable()
    }

    val dockingStationDelegator: DockingStationDelegator = DockingStationDelegatorImpl()

    fun init(context: Context) {
        dockingStationDelegator.init(context)
    }

    /**
     * Works as an extension on OkHttp's builder. It returns whatever the delegator hands back, so
     * callers should keep chaining on the result.
     */
    fun OkHttpClient.Builder.addDockingStationInterceptors(): OkHttpClient.Builder = dockingStationDelegator.addInterceptors(this)

    fun enable(context: Context) {
        dockingStationDelegator.enable(context)
    }

    fun disable() {
        dockingStationDelegator.disable()
    }
}
