/*
 * Hosts the password-check web page and turns its redirect back to the service host into an
 * activity result. onCreate installs PwCheckWebViewClient before calling loadUrl, so the first
 * load and every later navigation pass through shouldOverrideUrlLoading. loadUrl posts bytes built
 * from the password-check auth address through refreshTokenIfNeededAndLoad.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.di.HostConfig
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.layout.BaseWebViewLayout

class PasswordCheckActivity : BaseWebViewActivity() {

    /**
     * Keeps every DefaultConfig value except two: keyboard and focus handling is switched off, and
     * insets are consumed once handled.
     */
    override val edgeToEdgeInteropConfig = object : EdgeToEdgeInteropConfig by DefaultConfig {
        override val shouldHandleKeyboardAndFocus: Boolean = false
        override val shouldConsumeInsetsAfterHandling: Boolean = true
    }

    override fun onBackButtonClicked(event: BaseWebViewLayout.BackButtonClicked?) {
        super.onBackButtonClicked(event)
        hideKeyboard()
    }

    inner class PwCheckWebViewClient : WebViewClient() {
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            onWebViewHistoryChanged()
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Any URL under the service host returns true, so the WebView never loads it. Other
            // URLs return false and load normally.
            if (url.startsWith(HostConfig.getServiceHost())) {
                val uri = Uri.parse(url)
                val status = uri.getQueryParameter(StringKeySet.status)
                val token = uri.getQueryParameter("token")

                // Only status "0" closes the screen. Any other or missing status keeps the current
                // page. The token extra is null when the query has no token parameter.
                if ("0" == status) {
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("token", token) })
                    finish()
                }

                return true
            }
            return false
        }
    }

    override fun loadUrl() {

        // Any exception here is logged at debug level and swallowed, so onCreate carries on.
        try {
            refreshTokenIfNeededAndLoad(getPostData())
        } catch (e: Exception) {
            Logger.d(e.message)
        }
    }

    private fun getPostData(): ByteArray {
        val postStr = buildWebLoginHostUri(HostConfig.getAuthCheckPassword())
        return postStr.toByteArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setWebViewClient(PwCheckWebViewClient())

        loadUrl()
    }
}
