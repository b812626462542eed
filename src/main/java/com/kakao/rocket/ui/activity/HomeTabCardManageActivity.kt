/*
 * Shows a profile's home tab cards and lets the user switch each card's status. onCreate reads the
 * profile id that getIntent stored and loads the tabs, and the fetched response is kept as the
 * base for every edit. updateHomeTabs edits a copy, validates activations with the server, saves
 * the full tab list, and on success replaces the stored response and redraws the list.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.model.HomeTabRequest
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.Profile
import com.kakao.rocket.tracker.ChannelHomeCardSettingBackClickEvent
import com.kakao.rocket.tracker.ChannelHomeCardSettingItemClickEvent
import com.kakao.rocket.tracker.ChannelHomeCardSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.layout.HomeTabCardManageLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.Completable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class HomeTabCardManageActivity : BaseActivity<HomeTabCardManageLayout>() {
    var profileId = 0L
    lateinit var profile: Profile
    /**
     * Null until fetchHomeTabs succeeds; updateHomeTabs copies it for each edit.
     */
    var homeTabResponse: HomeTabResponse? = null

    private fun fetchHomeTabs() {
        rocketApi.getProfileHomeTabs(profileId)
            .compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result<HomeTabResponse>({
                // The full response is kept, not only the visible tabs, because updates send the
                // whole list back.
                homeTabResponse = it

                it?.visibleHomeTabs()?.let {
                    layout.setItems(it)
                }
            }, {
                // The second callback passed to ApiSingle.result closes the screen instead of
                // leaving it with no tabs.
                finish()
            }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(ChannelHomeCardSettingPage)
        }
        // Falls back to 0 when the extra is missing; getIntent sets it.
        profileId = intent.getLongExtra(StringKeySet.profile_id, 0)
        fetchHomeTabs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(
                    ChannelHomeCardSettingBackClickEvent
                )
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Expects a stored response that contains homeTabId, because first throws when no tab matches.
     * Edits go to a JSON round-trip copy, so homeTabResponse changes only when the server answers.
     */
    fun updateHomeTabs(homeTabId: Long, status: HomeTab.Status) {
        // Deep copy of the current response through JSON
        val encoded = RocketJson.get().encodeToString(homeTabResponse)
        val homeTabs = RocketJson.get().decodeFromString<HomeTabResponse>(encoded)

        homeTabs.homeTabs.first {
            it.id == homeTabId
        }.apply {
            // Only a switch to ACTIVE asks the server to validate that tab type first; other
            // statuses skip the check.
            val statusObservable =
                if (status == HomeTab.Status.ACTIVE) rocketApi.checkHomeTabValidation(
                    profileId,
                    type
                ) else Completable.complete()

            // The status is set on the copy only after validation completes, and andThen sends the
            // save only after that, so a failed check leaves the tab unchanged and nothing is
            // saved.
            statusObservable.doOnComplete { this.status = status }
                .andThen(
                    rocketApi.updateProfileHomeTabs(
                        profileId, HomeTabRequest(profileId, homeTabs.homeTabs)
                    )
                )
                .compose(bindActivity(activityEventSubject)).compose(layout.bind())
                .subscribe(ApiSingle.result<HomeTabResponse> {
                    // Spaces in the title become underscores, e.g. "Store Info" becomes
                    // "Store_Info"; the flag is true for an activation.
                    Tracker.track(
                        ChannelHomeCardSettingItemClickEvent(
                            title.replace(" ", "_"),
                            status == HomeTab.Status.ACTIVE
                        )
                    )
                    EventBusManager.post(BusinessEvent.Update)
                    this@HomeTabCardManageActivity.homeTabResponse = it

                    it?.visibleHomeTabs()?.let {
                        // The redraw is posted to the main thread.
                        runOnUiThread {
                            layout.setItems(it)
                        }
                    }
                })
        }
    }

    companion object {
        fun getIntent(context: Context, profileId: Long): Intent =
            Intent(context, HomeTabCardManageActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
            }
    }
}
