/*
 * Opens the ad validation page in a web view. buildUrl assembles the URL, newIntent passes it in
 * the "url" extra, and onCreate loads it. The whitelist allows only the ad web domain's origin.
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
class StoreAdWebViewActivity : Hilt_StoreAdWebViewActivity() {

    companion object {
        private const val SMB_VALIDATION_PATH = "smb-validation"
        private const val QUERY_PARAMS = "_place=partnercenter&_detail=app"

        /**
         * Example: ownPlaceId 5, walletId null gives
         * "<domain>/smb-validation?ownPlaceId=5&_place=partnercenter&_detail=app"; each optional
         * pair ends in "&" so the fixed params can always follow.
         */
        fun buildUrl(ownPlaceId: Long?, walletId: Long? = null): String {
            val urlBuilder = StringBuilder()
            urlBuilder.append("${PhaseConfig.EZAD_WEB_DOMAIN}/$SMB_VALIDATION_PATH?")
            ownPlaceId?.let {
                urlBuilder.append("ownPlaceId=${it}&")
            }
            walletId?.let {
                urlBuilder.append("walletId=${it}&")
            }
            urlBuilder.append(QUERY_PARAMS)
            return urlBuilder.toString()
        }

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, StoreAdWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    override val useNativeNavigationBar: Boolean = false

    override val whiteList: List<BaseWebViewActivity.WhiteListUrl> =
        listOf(PhaseConfig.EZAD_WEB_DOMAIN).map { Uri.parse(it) }
            .map { Uri.Builder().scheme(it.scheme).authority(it.authority).build().toString() }
            .map { BaseWebViewActivity.WhiteListUrl.TypeB(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a url extra the activity closes, and return stops onCreate before loadUrl.
        val urlString = intent.getStringExtra("url") ?: run {
            finish()
            return
        }
        loadUrl(urlString, true)
    }
}
