/*
 * Opens the web notice board in the base web view with external browser moves enabled on the
 * layout. It shows a single notice when the launching intent's data URI ends in a non-empty path
 * segment, and the list otherwise.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.kakao.rocket.ui.layout.BaseWebViewLayout

class NoticeActivity : BaseWebViewActivity() {
    private var noticeId: String? = null

    override fun loadUrl() {
        val url = "https://notice-board.example/m/notices"
        layout.loadUrl(if (noticeId != null) "$url/$noticeId" else url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without data, or with an empty last segment, the id stays null and the list page loads.
        intent.data?.let {
            if (!TextUtils.isEmpty(it.lastPathSegment)) {
                noticeId = it.lastPathSegment
            }
        }

        (layout as BaseWebViewLayout).isExternalBrowserMove = true

        loadUrl()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, NoticeActivity::class.java)
        }
    }
}
