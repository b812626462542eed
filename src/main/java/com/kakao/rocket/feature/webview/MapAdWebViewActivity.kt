/*
 * Shows a map ad web page from the "url" extra, using the activity_web_view layout without the
 * native navigation bar. The whitelist holds the map ad domain cut to scheme and authority, and
 * buildUrl makes the page address that callers can pass to newIntent.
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
class MapAdWebViewActivity : Hilt_MapAdWebViewActivity() {
    override val layoutRes: Int = R.layout.activity_web_view
    override val useNativeNavigationBar: Boolean = false

    // Any path on the map ad web domain is allowed
    override val whiteList: List<WhiteListUrl> = listOf(
            PhaseConfig.MAP_AD_WEB_DOMAIN
        )
            .map(Uri::parse)
            .map { Uri.Builder().scheme(it.scheme).authority(it.authority).build().toString() }
            .map { WhiteListUrl.TypeB(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extra the screen finishes and returns before loading anything.
        loadUrl(intent.getStringExtra("url") ?: kotlin.run { finish(); return }, true)
    }

    companion object {
        private const val SPACE_PATH = "space"
        private const val SMB_AD_PATH = "smb_ad"
        private const val ONBOARDING_PATH = "onboarding"
        private const val QUERY_PARAMS = "t_src=business_partnercenter&t_ch=menu"

        fun newIntent(context: Context, url: String): Intent = Intent(context, MapAdWebViewActivity::class.java).apply { putExtra("url", url) }

        /**
         * A positive id picks the space page and zero or less picks onboarding: 42 gives
         * "<domain>/m/space/42/smb_ad?t_src=business_partnercenter&t_ch=menu", and 0 gives
         * "<domain>/m/onboarding/smb_ad?" with the same query.
         */
        fun buildUrl(bizSpaceId: Long): String {
            val path: String = if (bizSpaceId > 0) "$SPACE_PATH/$bizSpaceId" else ONBOARDING_PATH

            return "${PhaseConfig.MAP_AD_WEB_DOMAIN}/m/$path/$SMB_AD_PATH?$QUERY_PARAMS"
        }
    }
}
