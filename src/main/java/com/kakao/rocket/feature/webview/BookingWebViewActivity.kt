/*
 * Opens a partner booking page in a web view. The launching intent carries the URL; onCreate loads
 * it, or finishes at once if it is missing. The whitelist holds only the partner booking URL, as a
 * TypeB entry. The custom chrome client sends file-picker requests to a shared CommonFileChooser
 * and sets up each web view through the activity's own init extension.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BookingWebViewActivity : Hilt_BookingWebViewActivity() {

    companion object {
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, BookingWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    override val whiteList: List<WhiteListUrl> = buildList {
        add(WhiteListUrl.TypeB(PhaseConfig.PARTNER_BOOKING_URL))
    }

    override val useNativeNavigationBar: Boolean = false

    /**
     * Built during construction with the activity as its owner, so the chrome client can use it
     * later.
     */
    private val fileChooser: CommonFileChooser = CommonFileChooser(this)

    override val webChromeClient: CommonWebChromeClient = object : CommonWebChromeClient() {
        // Registered while the activity is being constructed, which the Activity Result API
        // requires. The empty callback discards any result.
        override val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(StartActivityForResult()) { }

        override val webViewContainer: ViewGroup?
            get() = this@BookingWebViewActivity.webViewContainer

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            try {
                fileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            } catch (e: Exception) {
                Logger.et("CommonWebChromeClient", e)
            }
            // Returns true even after a logged exception, so WebView treats every file-picker
            // request as handled here.
            return true
        }

        override fun initWebView(webView: WebView) {
            // The activity is brought into scope so that the init extension declared as a member
            // of the activity resolves on this web view.
            with(this@BookingWebViewActivity) { webView.init() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra("url") ?: run {
            finish()
            return
        }

        loadUrl(url, true)
    }
}
