/*
 * Shows a general web page whose settings come from intent extras written by newIntent. onCreate
 * reads the url, shows a non-blank title override in the toolbar if one is given, and then loads
 * the url. The login flag passed to loadUrl is either the caller's explicit value or is derived
 * from the url's scheme and host suffix. The header extra is read lazily and decides whether the
 * native navigation bar is used.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.UriUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommonWebViewActivity : Hilt_CommonWebViewActivity() {
    /**
     * 기본값: header 엑스트라가 없으면 네이티브 navigation bar 를 사용한다.
     * `header = false` 로 숨길 수 있다.
     */
    override val useNativeNavigationBar: Boolean by lazy {
        intent.getBooleanExtra("header", true)
    }

    override val layoutRes: Int = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a url there is nothing to show, so the activity finishes and the rest of
        // onCreate is skipped.
        val url = intent.getStringExtra("url") ?: return finish()
        // A blank or whitespace-only title counts as absent, so the toolbar title keeps its
        // default text and visibility.
        val titleOverride = intent.getStringExtra("webViewTitle")
            ?.takeIf { it.isNotBlank() }
        if (titleOverride != null) {
            findViewById<TextView>(R.id.toolbar_title).apply {
                text = titleOverride
                Views.visible(this)
            }
        }
        loadUrl(url, resolveIsLoginRequired(url))
    }

    /**
     * hasExtra separates "not set" from an explicit false, so a caller passing false is never
     * overridden by the host check.
     */
    private fun resolveIsLoginRequired(url: String): Boolean =
        if (intent.hasExtra("isLoginRequired")) {
            // 호출부가 명시한 값을 존중한다.
            intent.getBooleanExtra("isLoginRequired", false)
        } else {
            // 기본값: http(s) + 신뢰 호스트라면 로그인 필요. 그 외는 로그인 불필요.
            KStringUtils.isWebScheme(url) && UriUtils.isValidHostEndWith(url, ".corp.example", ".corp-kr.example", ".portal.example")
        }

    companion object {
        fun newIntent(
            context: Context,
            url: String,
            isLoginRequired: Boolean? = null,
            header: Boolean = true,
            title: String? = null
        ): Intent = Intent(context, CommonWebViewActivity::class.java).apply {
            putExtra("url", url)
            // The extra is written only for a non-null argument, so the default null lets
            // resolveIsLoginRequired fall back to the host rule.
            isLoginRequired?.let { putExtra("isLoginRequired", it) }
            putExtra("header", header)
            title?.let { putExtra("webViewTitle", it) }
        }
    }
}
