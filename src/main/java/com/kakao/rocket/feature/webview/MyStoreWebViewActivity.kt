/*
 * Shows a store web page from the "url" extra set by newIntent, finishing at once when the extra
 * is missing. It uses the activity_web_view layout without the native navigation bar and
 * whitelists four configured addresses.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyStoreWebViewActivity : Hilt_MyStoreWebViewActivity() {
    companion object {
        fun newIntent(context: Context, url: String): Intent = Intent(context, MyStoreWebViewActivity::class.java).apply {
            putExtra("url", url)
        }
    }

    override val layoutRes = R.layout.activity_web_view
    override val useNativeNavigationBar: Boolean = false

    /**
     * The configured values go into TypeA unchanged, while the KakaoPay and map ad screens cut
     * theirs to scheme and authority and wrap them in TypeB.
     */
    override val whiteList: List<WhiteListUrl> = listOf(
            WhiteListUrl.TypeA(PhaseConfig.MY_STORE_WEB_DOMAIN),
            WhiteListUrl.TypeA(PhaseConfig.MY_STORE_WEB_DOMAIN_NEW),
            WhiteListUrl.TypeA(PhaseConfig.MY_STORE_CALL_DOMAIN),
            WhiteListUrl.TypeA(PhaseConfig.PLUSFRIEND_BUSINESS_INFO_REGISTER)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra("url") ?: kotlin.run { finish(); return }

        loadUrl(url, true)
    }
}
