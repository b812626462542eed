/*
 * Opens a web page in a Hilt-injected activity. newIntent packs a URL and a login flag into
 * extras, and onCreate reads them back and passes both to the inherited loadUrl.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomWebViewActivity : Hilt_CustomWebViewActivity() {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads. isLoginRequired is false when callers
         * omit it.
         */
        fun newIntent(context: Context, url: String, isLoginRequired: Boolean = false): Intent {
            return Intent(context, CustomWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("isLoginRequired", isLoginRequired)
            }
        }
    }

    var isLoginRequired: Boolean = false
    override val useNativeNavigationBar: Boolean = true

    override val layoutRes: Int = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no url extra the activity finishes at once and loads nothing; the elvis returns
        // from onCreate.
        val url = intent.getStringExtra("url") ?: return finish()
        isLoginRequired = intent.getBooleanExtra("isLoginRequired", false)
        loadUrl(url, isLoginRequired)
    }
}
