package com.kakao.rocket.debug

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every getter falls back to an empty string or false when rxSharedPreferences is null, and every
 * setter is then skipped.
 */
@Singleton
class DebugPreferences @Inject constructor(context: Context) {
    private val sharedPreferences: SharedPreferences? = null
    private val rxSharedPreferences: RxSharedPreferences? = null

    /**
     * The getter and setter of each property must use the same key string; editing only one side
     * makes reads miss the stored value.
     */
    var infixApiHost: String
        get() = rxSharedPreferences?.getString("infix_api_host")?.get() ?: ""
        set(value) {
            rxSharedPreferences?.getString("infix_api_host")?.set(value)
        }

    var useLegacyPostDetail: Boolean
        get() = rxSharedPreferences?.getBoolean("use_legacy_post_detail")?.get() ?: false
        set(value) {
            rxSharedPreferences?.getBoolean("use_legacy_post_detail")?.set(value)
        }

    var enableDarkMode: Boolean
        get() = rxSharedPreferences?.getBoolean("enable_dark_mode")?.get() ?: false
        set(value) {
            rxSharedPreferences?.getBoolean("enable_dark_mode")?.set(value)
        }

    var useApiMocking: Boolean
        get() = rxSharedPreferences?.getBoolean("use_api_mocking")?.get() ?: false
        set(value) {
            rxSharedPreferences?.getBoolean("use_api_mocking")?.set(value)
        }

    var showVirtualConsole: Boolean
        get() = rxSharedPreferences?.getBoolean("show_virtual_console")?.get() ?: false
        set(value) {
            rxSharedPreferences?.getBoolean("show_virtual_console")?.set(value)
        }

    var useMockServer: Boolean
        get() = rxSharedPreferences?.getBoolean("use_mock_server")?.get() ?: false
        set(value) {
            rxSharedPreferences?.getBoolean("use_mock_server")?.set(value)
        }

    companion object {
        /**
         * The system property that holds the full base URL of a local backend (e.g.
         * "http://127.0.0.1:8080/", ending with a slash). When set, the service host, the biz
         * gateway host, the upload hosts and the STOMP socket all point at it.
         */
        const val LOCAL_BACKEND_URL = "rocket.backend.url"

        /**
         * Read on every call, empty when the property is not set. A system property rather than a
         * stored preference, so it holds before anything is injected.
         */
        @JvmStatic
        val localBackendUrl: String
            get() = System.getProperty(LOCAL_BACKEND_URL).orEmpty()
    }
}
