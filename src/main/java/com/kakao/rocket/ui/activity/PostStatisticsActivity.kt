/*
 * Shows a post's statistics page in a web view, with the ids passed as intent extras. getIntent
 * stores the profile and post ids, and the lazy properties read them back on first use. onCreate
 * formats the ids into the statistics URL, sets the title and loads the page. The home button
 * records a cancel event before closing.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.webview.BaseWebViewActivity
import com.kakao.rocket.feature.webview.HideNavigationOnError
import com.kakao.rocket.tracker.PostStatisticsCancelClickEvent
import com.kakao.rocket.tracker.PostStatisticsPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PostStatisticsActivity : Hilt_PostStatisticsActivity(), HideNavigationOnError {

    override val useNativeNavigationBar: Boolean = false
    override val layoutRes: Int = R.layout.activity_web_view

    /**
     * Both ids read 0 when the extra is absent, and the intent is only read on first access.
     */
    val profileId: Long by lazy {
        intent.getLongExtra(StringKeySet.profile_id, 0L)
    }

    val postId: Long by lazy {
        intent.getLongExtra(StringKeySet.post_id, 0L)
    }

    override val whiteList: List<BaseWebViewActivity.WhiteListUrl> = listOf(BaseWebViewActivity.WhiteListUrl.TypeC(""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda tags the page event with the post id as a string. When it runs is left to
        // trackPageOnStartToResume.
        trackPageOnStartToResume {
            Tracker.track(PostStatisticsPage, Meta.Builder().id(postId.toString()).type("소식").build())
        }

        title = this@PostStatisticsActivity.getString(R.string.label_post_statistics)
        // profileId and postId are passed to the format template in that order.
        val url = String.format(PhaseConfig.ROCKET_POST_STATISTICS, profileId, postId)
        loadUrl(url, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is tracked and then consumed by returning true. Any other item falls through to
            // the superclass.
            android.R.id.home -> {
                Tracker.track(PostStatisticsCancelClickEvent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun getIntent(context: Context?, profileId: Long, postId: Long): Intent {
            return Intent(context, PostStatisticsActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra(StringKeySet.post_id, postId)
            }
        }
    }
}
