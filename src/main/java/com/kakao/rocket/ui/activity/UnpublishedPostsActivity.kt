/*
 * Shows a profile's unpublished posts in two tabs, scheduled and draft, through
 * UnpublishedPostsLayout. On create and on every new intent, parseIntent loads the profile on the
 * io scheduler and binds its id and both post counts into the layout on the main thread. EventBus
 * post-change events then switch the visible tab or lower one tab's count. parseIntent runs after
 * super.onCreate and dereferences layout with !!, so layout must be set by then.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSubscriber
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.UnpublishedPostsLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnpublishedPostsActivity
 : BaseActivity<UnpublishedPostsLayout>() {
    // INDEX is the tab position handed to the layout's changeTab and updateTab; TAG, text size and
    // title resource are carried per tab.
    enum class TabItem(val TAG: String, val INDEX: Int, val resTextSize: Int, val resTitle: Int) {
        ScheduledPosts("managerList", 0, 14, R.string.scheduled_posts_tab),
        DraftPosts("managerLog", 1, 14, R.string.draft_posts_tab);

        companion object {
            // Unknown indices fall back to the scheduled posts tab.
            @JvmStatic
            fun valueOf(index: Int): TabItem {
                return TabItem.values().firstOrNull { it.INDEX == index} ?: ScheduledPosts
            }
        }
    }

    // Read from the current intent on each access, so an intent set later through setIntent
    // changes it; -1 when the extra is missing.
    private val profileId: Long get() =
        intent.getLongExtra(EXTRA_PROFILE_ID, -1)

    var isCatchException = false
    private fun parseIntent() {
        val intent  = intent
        // The request is bound to the activity lifecycle and to the layout's own transformer; a
        // missing extra sends -1 as the id.
        plusfriendService.getProfileWithMembershipsBySingle(profileId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindActivity(activityEventSubject))
                .compose(layout!!.bind())
                .subscribe(
                        ApiSubscriber.apply(KConsumer<Profile> {
                            // Only a successful response reaches this consumer, which pushes the
                            // profile id and both counts into the layout.
                            layout!!.bind(
                                        it.id, it.scheduledPostCount, it.draftPostCount
                                    )
                        })
                )
        // The getIntent below does not put this extra, so intents built there leave the flag
        // false.
        layout!!.isCatchException = intent.getBooleanExtra(EXTRA_IS_CATCH_EXCEPTION, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
    }

    // post_type_changed switches to the tab of the event's kind, and count_down passes -1 to that
    // tab's count; other types and kinds are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        when (event.type) {
            PostDataChangedEvent.Type.post_type_changed -> {
                when( event.kind) {
                    PostDataChangedEvent.Kind.Scheduled -> {
                        layout!!.changeTab(TabItem.ScheduledPosts.INDEX, false)
                    }
                    PostDataChangedEvent.Kind.Draft -> {
                        layout!!.changeTab(TabItem.DraftPosts.INDEX, false)
                    }
                    else -> {}
                }
            }
            PostDataChangedEvent.Type.count_down -> {
                when( event.kind) {
                    PostDataChangedEvent.Kind.Scheduled -> {
                        layout!!.updateTab(TabItem.ScheduledPosts.INDEX, -1)
                    }
                    PostDataChangedEvent.Kind.Draft -> {
                        layout!!.updateTab(TabItem.DraftPosts.INDEX, -1)
                    }
                    else -> {}
                }
            }
            else -> {}
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because profileId and the catch-exception flag read the
        // activity's current intent; otherwise the old profile would be reloaded.
        setIntent(intent)
        parseIntent()
    }

    companion object {
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_IS_CATCH_EXCEPTION = "extra_is_catch_exception"

        @JvmStatic
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, UnpublishedPostsActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
        }
    }
}
