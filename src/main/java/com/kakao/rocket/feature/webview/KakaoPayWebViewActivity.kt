/*
 * Shows one web page whose address arrives in the "url" extra set by newIntent, and passes it to
 * loadUrl with true. It uses the activity_web_view layout, turns off the native navigation bar and
 * whitelists the agreement and withdrawal hosts.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KakaoPayWebViewActivity : Hilt_KakaoPayWebViewActivity() {
    companion object {
        /**
         * The "url" key must match the one read in onCreate.
         */
        fun newIntent(context: Context, url: String) = Intent(context, KakaoPayWebViewActivity::class.java).apply {
            putExtra("url", url)
        }
    }

    override val layoutRes = R.layout.activity_web_view
    override val useNativeNavigationBar: Boolean = false

    // Only the "/kakaopay" path on the hosts of the agreement and withdrawal pages is allowed
    override val whiteList: List<WhiteListUrl> =
            listOf(
                    PhaseConfig.KAKAOPAY_AGREEMENTS_URL,
                    PhaseConfig.KAKAOPAY_WITHDRAWAL_URL
            )
                    .map(Uri::parse)
                    .map { Uri.Builder().scheme(it.scheme).authority(it.authority).path("/kakaopay").build().toString() }
                    .map { WhiteListUrl.TypeB(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra finishes the activity, and the return is needed because finish alone
        // does not stop onCreate from reaching loadUrl.
        val url = intent.getStringExtra("url") ?: kotlin.run { finish(); return }

        loadUrl(url, true)
    }
}
