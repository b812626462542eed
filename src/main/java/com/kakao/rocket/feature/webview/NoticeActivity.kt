/*
 * Shows the notice page in a web view, opening either the notice list or a single notice. When the
 * intent carries an id, the list URL is rewritten into that notice's URL. Without an id, the list
 * is shown and a NoticeSeen event is posted on the default EventBus. Page views are tracked while
 * the screen runs, and the toolbar home button logs a back-click before closing.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.NoticeBackClickEvent
import com.kakao.rocket.tracker.NoticePage
import com.kakao.rocket.tracker.Tracker
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class NoticeActivity : Hilt_NoticeActivity(), HideNavigationOnError {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, id: String? = null): Intent {
            return Intent(context, NoticeActivity::class.java).apply {
                putExtra(StringKeySet.id, id)
            }
        }
    }

    override val layoutRes: Int
        get() = R.layout.activity_web_view

    override val useNativeNavigationBar: Boolean
        get() = false

    override val whiteList: List<WhiteListUrl> = listOf(WhiteListUrl.TypeC(""))

    private var noticeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackPageOnStartToResume { with(Tracker) { NoticePage.track() } }

        intent.getStringExtra(StringKeySet.id)?.let {
            noticeId = it
        }
        // Only the list view posts NoticeSeen; opening a single notice does not.
        if (noticeId == null) {
            EventBus.getDefault().post(NoticeSeen())
        }

        val originUrl = Uri.parse(PhaseConfig.ROCKET_NOTICES)
        val noticeUrl = noticeId?.let {
            // Example: with id "42", a URL ending "/list?x=1" becomes "/42?x=1"; if "/list?" is
            // absent, replace leaves the URL unchanged.
            Uri.parse(PhaseConfig.ROCKET_NOTICES.replace("/list?", "/${it}?"))
        } ?: originUrl

        loadUrl(noticeUrl.toString(), true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled here; any other item goes to the superclass.
        if (item.itemId == android.R.id.home) {
            with(Tracker) { NoticeBackClickEvent.track() }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
