package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.d.AdRequestClient

/**
 * The settings of a loader's requests: ad unit, test mode, extra parameters and the check that lets
 * a request go out.
 */
internal class AdBuilder(context: Context) {
    private val context: Context = context.applicationContext ?: context
    private val params = LinkedHashMap<String, String>()
    private var adUnitId: String? = null
    private var privacyCheck: (() -> Boolean)? = null
    private var testMode = false

    fun getContext(): Context = context

    fun getParams(): MutableMap<String, String> = params

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    /**
     * Requests go out only while the check passes.
     */
    fun setPrivacyCheck(check: () -> Boolean) {
        privacyCheck = check
    }

    fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    /**
     * Whether the ads of these requests can be shown and reported.
     */
    fun getOptions(): Boolean = true

    fun isActive(): Boolean = privacyCheck?.invoke() ?: true

    /**
     * The request URL for [count] ads, made as the native ad requests are.
     */
    fun buildUrl(count: Int): String {
        val client = AdRequestClient(context)
        adUnitId?.let { client.setAdUnitId(it) }
        client.setTestMode(testMode)
        for ((key, value) in params) {
            client.setParameter(key, value)
        }
        return client.buildUrl(count)
    }
}
