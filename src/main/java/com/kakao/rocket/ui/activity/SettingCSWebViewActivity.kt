/*
 * Shows the web page for a Target passed in the intent, using the target's title and a URL that
 * depends on the cruxIntegrated flag. onCreate sets the title and, for the integrated variant,
 * enables built-in zoom without on-screen controls. It then decides from the URL whether the page
 * needs login and loads it. The QUESTION target swaps in its own edge-to-edge settings, and every
 * other target uses the base ones.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.feature.webview.BaseWebViewActivity
import com.kakao.rocket.feature.webview.BaseWebViewActivity.WhiteListUrl
import com.kakao.rocket.feature.webview.HideNavigationOnError
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.UriUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingCSWebViewActivity : Hilt_SettingCSWebViewActivity(), HideNavigationOnError {

    private val target: Target by lazy {
        intent.getSerializableExtra(EXTRA_TARGET) as Target
    }
    private val cruxIntegrated: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_CRUX_INTEGRATED, false)
    }
    /**
     * Only checkValidHost sets this, and it must run before loadUrl in onCreate because loadUrl
     * reads the value.
     */
    private var requiredLogin: Boolean = false

    /**
     * Recomputed on every read from the target and flag, so checkValidHost and loadUrl both see
     * the same address.
     */
    private val url: String get() = target.url(cruxIntegrated)

    // 문의 화면: 키보드/포커스는 직접 처리하지 않고, 인셋은 처리 후 소비한다
    private val inquiryEdgeToEdgeInteropConfig = object : EdgeToEdgeInteropConfig by DefaultConfig {
        override val shouldHandleKeyboardAndFocus: Boolean = false
        override val shouldConsumeInsetsAfterHandling: Boolean = true
    }

    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig get() {
        if (target == Target.QUESTION) {
            return inquiryEdgeToEdgeInteropConfig
        }

        return super.edgeToEdgeInteropConfig
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(target.titleStringRes))
        if (cruxIntegrated) {
            mainWebView?.settings?.apply {
                builtInZoomControls = true
                displayZoomControls = false
            }
        }
        checkValidHost()
        loadUrl(url, requiredLogin)
    }

    override val useNativeNavigationBar: Boolean
        get() = false

    override val whiteList: List<WhiteListUrl> =
        listOf(WhiteListUrl.TypeC(""))

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up button finishes directly instead of going through the back dispatcher.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun checkValidHost() {
        requiredLogin =
            KStringUtils.isWebScheme(url) && UriUtils.isValidHostEndWith(url, ".vendor.example", ".vendor-kr.example", ".portal.example")
    }

    companion object {
        private const val EXTRA_TARGET = "extra.target"
        private const val EXTRA_CRUX_INTEGRATED = "extra.crux.integrated"

        @JvmStatic
        fun getIntent(context: Context, target: Target, cruxIntegrated: Boolean? = null): Intent {
            return Intent(context, SettingCSWebViewActivity::class.java)
                .putExtra(EXTRA_TARGET, target)
                .putExtra(EXTRA_CRUX_INTEGRATED, cruxIntegrated)
        }
    }
}
