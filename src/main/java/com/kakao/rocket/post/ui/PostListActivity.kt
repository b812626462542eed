/*
 * Hosts the post list screen behind a toolbar menu. On creation it either blocks a sanctioned
 * channel profile with a non-cancelable dialog that closes the screen, or starts page tracking and
 * shows the inflated layout. Menu clicks log a tracking event first and then either fall back to
 * default handling or open the post writer for the current profile. The view model comes from the
 * Hilt-backed viewModels delegate.
 */
package com.kakao.rocket.post.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityPostBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.PostListBackClickEvent
import com.kakao.rocket.tracker.PostListHeaderPostWriteClickEvent
import com.kakao.rocket.tracker.PostListPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PostListActivity : Hilt_PostListActivity() {

    override val viewModel by viewModels<PostViewModel>()
    /**
     * Lazy, so the layout is only inflated when setContentView first reads binding.root; the
     * sanctioned path never inflates it.
     */
    private val binding by lazy { ActivityPostBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (BizSpaceManager.isChannelProfileSanctioned()) {
            RocketDialogUtils.showDialog(
                context = this@PostListActivity,
                messageRes = R.string.post_write_forbid_message,
                ok = { finish() },
                cancelable = false,
            )
            // Returning here skips tracking and setContentView, so nothing is shown behind the
            // dialog and the activity ends when OK is tapped.
            return
        }

        trackPageOnStartToResume { Tracker.trackWithProfileId(PostListPage) }

        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.post_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(PostListBackClickEvent)
                // Delegates to the default handling after logging, and returns whatever that
                // handling returns.
                super.onOptionsItemSelected(item)
            }

            R.id.post_write -> {
                Tracker.track(PostListHeaderPostWriteClickEvent)
                // The profile id is read at click time, so the writer opens for whichever profile
                // is current at that moment; returning true marks the item as consumed.
                startActivity(PostWriteActivity.getIntent(context = this, profileId = ProfileManager.currentProfileId))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PostListActivity::class.java)
        }
    }
}
