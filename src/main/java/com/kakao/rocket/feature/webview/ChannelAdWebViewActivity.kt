/*
 * Opens the SMB channel-validation page on the ad web domain. buildUrl assembles the page URL, and
 * newIntent passes it as the url extra. onCreate loads that URL, or finishes at once if the extra
 * is missing. The whitelist keeps only the scheme and authority of the ad domain, as a TypeB
 * entry.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * 채널 광고 연동(SMB 채널 검증)용 웹뷰.
 */
@AndroidEntryPoint
class ChannelAdWebViewActivity : Hilt_ChannelAdWebViewActivity() {

    companion object {
        private const val SMB_CHANNEL_VALIDATION_PATH = "smb-channel-validation"
        private const val QUERY_PARAMS = "_place=partnercenter&_detail=app"

        /**
         * Empty profile ids and null wallet ids are left out. For example, ("P1", 7) gives
         * domain/smb-channel-validation?encodedProfileId=P1&walletId=7&_place=partnercenter&_detail=app,
         * and ("", null) keeps only the two fixed parameters.
         */
        fun buildUrl(encodedProfileId: String, walletId: Long? = null): String {
            val queryParams = mutableListOf<String>()
            if (encodedProfileId.isNotEmpty()) queryParams += "encodedProfileId=$encodedProfileId"
            walletId?.let { queryParams += "walletId=$it" }
            queryParams += QUERY_PARAMS
            return "${PhaseConfig.EZAD_WEB_DOMAIN}/$SMB_CHANNEL_VALIDATION_PATH?${queryParams.joinToString("&")}"
        }

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, ChannelAdWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    override val whiteList: List<WhiteListUrl> = listOf(PhaseConfig.EZAD_WEB_DOMAIN)
        .map { url ->
            val uri = url.toUri()
            // Drops the path, query and fragment of the domain string, so the TypeB entry holds
            // only the scheme and host part.
            val schemeAndAuthority = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.authority)
                .build()
                .toString()
            WhiteListUrl.TypeB(schemeAndAuthority)
        }

    override val useNativeNavigationBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url") ?: run {
            finish()
            return
        }
        loadUrl(url, true)
    }
}
