/*
 * Shows a web page whose address arrives as an intent extra: getIntent packs the URL, and onCreate
 * loads it after the base activity has set up its layout.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.constant.StringKeySet

class ProfileStatisticsDetailActivity : BaseWebViewActivity() {
    val listUrl by lazy {
        intent.extras?.getString(StringKeySet.url, "") ?: ""
    }

    override fun loadUrl() {
        // onCreate 에서 listUrl 을 직접 로드한다
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so in that case the web view is left without a
        // page.
        if (listUrl.isNotBlank()) {
            layout.loadUrl(listUrl)
        }
    }

    companion object {
        fun getIntent(context: Context, url: String?): Intent {
            return Intent(context, ProfileStatisticsDetailActivity::class.java)
                .putExtra(StringKeySet.url, url)
        }
    }
}
