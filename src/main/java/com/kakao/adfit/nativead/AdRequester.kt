package com.kakao.adfit.nativead

import android.content.Context
import android.os.Bundle
import com.kakao.adfit.d.AdRequestClient

/**
 * What a focus ad loader sends with its requests: the ad unit, its extras and the test flag; also
 * holds the loader's tags. A request goes out only while the active check passes.
 */
internal class AdRequester(context: Context) {
    private val client = AdRequestClient(context)

    val context: Context = client.context

    val extras = Bundle()

    var adUnitId: String? = null
        set(value) {
            field = value
            value?.let { client.setAdUnitId(it) }
        }

    var testMode: Boolean = false
        set(value) {
            field = value
            client.setTestMode(value)
        }

    /**
     * Whether the loaded ads report their events: not for test ads.
     */
    val eventTracker: Boolean
        get() = !testMode

    val isActive: Boolean
        get() = client.isActive

    fun setActiveCheck(check: () -> Boolean) {
        client.setIsActiveProvider(check)
    }

    fun buildUrl(): String = client.buildUrl(1)

    /**
     * A null or empty value removes the extra.
     */
    fun putExtra(name: String, value: String?) {
        if (value.isNullOrEmpty()) extras.remove(name) else extras.putString(name, value)
        client.setParameter(name, value)
    }

    fun getTag(key: Int): Any? = client.getTag(key)

    fun setTag(key: Int, tag: Any?) {
        client.setTag(key, tag)
    }
}
