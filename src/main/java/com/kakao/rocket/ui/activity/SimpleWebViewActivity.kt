/*
 * Web view screen whose target URL, title and login mode come from Intent extras that newIntent
 * writes. With withKakaoLogin set, it POSTs a body built from the target URL to the token-login
 * endpoint; otherwise it loads the URL directly. The title extra, if any, is shown first, and each
 * page title the web view reports replaces it.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.io.UnsupportedEncodingException

class SimpleWebViewActivity : BaseWebViewActivity() {

    /**
     * A missing url extra becomes an empty string instead of null.
     */
    private val url: String by lazy { intent.getStringExtra("url") ?: "" }
    private val titleExtra: String? by lazy { intent.getStringExtra("title") }
    private val withKakaoLogin: Boolean by lazy { intent.getBooleanExtra("withKakaoLogin", false) }

    override fun loadUrl() {
        if (withKakaoLogin) {
            layout.postUrl("https://accounts.kakao.com/weblogin/token_login", getPostData())
        } else {
            layout.loadUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        titleExtra?.let {
            title = it
        }
        loadUrl()
    }

    override fun onReceivedTitle(title: String?) {
        // A null page title is ignored, so the previous title stays.
        title?.let { setTitle(it) }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getPostData(): ByteArray {
        // Kotlin's toByteArray encodes the built string as UTF-8.
        return BaseWebViewActivity.Companion.buildWebLoginHostUri(url).toByteArray()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, url: String, title: String? = null, withKakaoLogin: Boolean = false): Intent {
            val intent = Intent(context, com.kakao.rocket.ui.activity.SimpleWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("withKakaoLogin", withKakaoLogin)
            return intent
        }
    }
}
