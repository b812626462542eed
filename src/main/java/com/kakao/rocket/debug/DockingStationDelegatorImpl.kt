/*
 * Implements the delegator as a no-op: init, enable and disable do nothing, and addInterceptors
 * returns the builder unchanged.
 */
package com.kakao.rocket.debug

import android.content.Context
import okhttp3.OkHttpClient

class DockingStationDelegatorImpl : DockingStationHelper.DockingStationDelegator {
    override fun init(context: Context) {
    }

    override fun addInterceptors(okHttpBuilder: OkHttpClient.Builder): OkHttpClient.Builder = okHttpBuilder

    override fun enable(context: Context) {
    }

    override fun disable() {
    }
}
