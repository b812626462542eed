/*
 * Lists a profile's leverage tabs and lets the user change each tab's status by saving the whole
 * profile to the server. The profile must arrive as a parcelable extra; without it the screen
 * closes at once. After the first successful save, back finishes the screen with RESULT_OK.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.model.LeverageTab
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.LeverageTabAddLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity

class LeverageTabAddActivity : BaseActivity<LeverageTabAddLayout>() {
    var profileId: Long = 0L
    lateinit var profile: Profile
    var isChanged: Boolean = false

    /**
     * Starts disabled, so back behaves normally until updateBackPressedCallback enables it once
     * isChanged is true.
     */
    private val leverageTabBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun updateBackPressedCallback() {
        leverageTabBackPressedCallback.isEnabled = isChanged
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, leverageTabBackPressedCallback)
        updateBackPressedCallback()

        profileId = intent.getLongExtra(StringKeySet.profile_id, 0)
        // Calling finish does not end onCreate, so the return keeps the unset lateinit profile
        // from being read.
        intent.getParcelableExtra<Profile>(
            StringKeySet.profile
        )?.let {
            profile = it
        } ?: run {
            finish()
            return
        }

        profile.leverageTabs?.let {
            layout.setItems(it)
        }
    }

    /**
     * Changes a copy of the profile, so the field is replaced only by the server's answer. If
     * leverageTabs is null, no tab changes but the profile is still saved; an unknown id makes
     * first throw.
     */
    fun updateLeverageTab(leverageTabId: Long, status: LeverageTab.Status) {
        // Deep copy of the current profile through JSON
        val encoded = RocketJson.get().encodeToString(Profile.serializer(), profile)
        val profile = RocketJson.get().decodeFromString(Profile.serializer(), encoded)
        profile.leverageTabs?.first {
            it.id == leverageTabId
        }?.apply {
            this.status = status
        }
        rocketApi.updateProfileBySingle(profileId, profile).compose(bindActivity(activityEventSubject)).compose(layout.bind()).subscribe(ApiSingle.result<Profile>{
            // Assumes a non-null response, because !! throws otherwise.
            this@LeverageTabAddActivity.profile = it!!
            // Any successful save marks the screen as changed, even when the status was already
            // the same.
            isChanged = true
            updateBackPressedCallback()

            this@LeverageTabAddActivity.profile.leverageTabs?.let {
                runOnUiThread {
                    layout.setItems(it)
                }
            }
        })
    }

    companion object {

        fun getIntent(context: Context, profileId: Long, profile: Profile): Intent =
            Intent(context, LeverageTabAddActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra(StringKeySet.profile, profile)
            }
    }
}
