/*
 * Renames a profile. It checks the entered name locally, sends it through rocketApi, and on
 * success stores the returned profile via plusfriendService. onCreate requires both a profile id
 * and a name extra, finishing otherwise, and prefills the layout with the current name.
 * saveButtonClicked runs its checks in order and calls updateName only when every check passes.
 * Refresh events are posted and the activity finishes only after the user confirms the success
 * dialog.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.log.ProfileIdNoneException
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.layout.ProfileNameChangeLayout
import com.kakao.rocket.util.CrashReporter
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProfileNameChangeActivity : BaseActivity<ProfileNameChangeLayout>() {
    companion object {
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_PROFILE_NAME = "extra.profile.name"

        @JvmStatic
        fun getIntent(context: Context, profileId: Long, profileName: String?): Intent {
            val intent = Intent(context, ProfileNameChangeActivity::class.java)
            intent.putExtra(EXTRA_PROFILE_ID, profileId)
            intent.putExtra(EXTRA_PROFILE_NAME, profileName)
            return intent
        }
    }

    private var profileId: Long = 0L
    private var profileName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
        profileName = intent.getStringExtra(EXTRA_PROFILE_NAME)
        // A missing name is reported with the same ProfileIdNoneException as a missing id.
        if (profileId == 0L || profileName == null) {
            CrashReporter.report(ProfileIdNoneException("ProfileNameChangeActivity"))
            finish()
        }

        // finish() does not end onCreate, so the layout is filled only when the activity is not
        // already finishing.
        if (!isFinishing) {
            profileName?.let {
                layout.setProfileName(it)
            }
        }
    }

    private fun updateName(nameForUpdate: String) {
        rocketApi.updateProfileName(profileId, nameForUpdate)
            .compose(RxLifecycleAndroid.bindActivity<Profile>(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result {
                // The cached profile is updated before the dialog so that later screens read the
                // new name.
                plusfriendService.updateProfile(it)
                layout.cancelWaitingDialog()
                // The events and finish() run inside the dialog callback, so nothing is refreshed
                // until the user acts on the dialog.
                layout.showDialog(R.string.name_change_ok, {
                    EventBusManager.post(BusinessEvent.Update)
                    EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent(false))
                    refreshDashBoard()
                    finish()
                }, false)
            })
    }

    /**
     * This event goes straight to the default EventBus rather than through EventBusManager.
     */
    private fun refreshDashBoard() {
        EventBus.getDefault().post(
            MainTabFragment.MustRefreshEvent(
                MainTabFragment.TabType.DashBoard
            )
        )
    }

    @Subscribe
    fun OnBackButtonClicked(event: ProfileNameChangeLayout.BackButtonClicked) {
        // The keyboard is hidden before the back dispatch so that it does not stay open after the
        // screen closes.
        hideKeyboard()
        onBackPressedDispatcher.onBackPressed()
    }

    @Subscribe
    fun saveButtonClicked(event: ProfileNameChangeLayout.SaveButtonClicked) {
        // Trimming happens before the checks, so padding does not count. For example, "  a "
        // becomes "a", which then fails the length check.
        val nameForUpdate = event.name.trim()
        if (nameForUpdate.isEmpty()) {
            layout.showDialog(R.string.name_change_error_no_input, null, false)
            return
        }

        if (nameForUpdate.length < 2) {
            layout.showDialog(R.string.name_change_error_less_than_2_words, null, false)
            return
        }

        // Any character other than a Latin letter, a digit, a Hangul jamo or syllable, a space or
        // one of # ! & ? _ , . ( ) - rejects the name. For example, "abc$" fails here.
        if (Pattern.compile("[^a-z0-9ㄱ-ㅎㅏ-ㅣ가-힣#!&?_,.() -]", Pattern.CASE_INSENSITIVE).matcher(nameForUpdate).find()) {
            layout.showDialog(R.string.name_change_error_special_word, null, false)
            return
        }

        // At least one letter, digit or Hangul character is required. For example, "!!" passes the
        // previous check but fails this one.
        if (!Pattern.compile("[a-z0-9ㄱ-ㅎㅏ-ㅣ가-힣]", Pattern.CASE_INSENSITIVE).matcher(nameForUpdate).find()) {
            layout.showDialog(R.string.name_change_error_only_special_word, null, false)
            return
        }

        updateName(nameForUpdate)
    }
}
