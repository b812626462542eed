/*
 * Lets a manager switch masking of manager info for one profile. onCreate loads the profile, then
 * passes the master flag and the current masking flag to the layout. onSecretChanged sends the new
 * setting: on success the layout shows the flag the server returned, on failure the switch goes
 * back to its previous value. Both outcomes post ManagerInfoChangedEvent.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.ui.layout.ManagerPrivacyInfoSettingLayout
import org.greenrobot.eventbus.EventBus

class ManagerPrivacyInfoSettingActivity : BaseActivity<ManagerPrivacyInfoSettingLayout>(),
    ManagerPrivacyInfoSettingLayout.Listener {
    companion object {
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, isMaster: Boolean): Intent {
            return Intent(context, ManagerPrivacyInfoSettingActivity::class.java)
                .putExtra("isMaster", isMaster)
                .putExtra(StringKeySet.profile_id, profileId)
        }
    }

    /**
     * Carries no data; receivers learn only that the info may have changed.
     */
    object ManagerInfoChangedEvent

    /**
     * Read on first use from the intent; false when the extra is absent.
     */
    private val isMaster by lazy { intent.getBooleanExtra("isMaster", false) }
    /**
     * 0 when the extra is absent; no check rejects that value here.
     */
    private val profileId by lazy { intent.getLongExtra(StringKeySet.profile_id, 0L) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layout.listener = this

        plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
            .compose(layout.bind())
            .subscribe(ApiSingle.result { profileBriefDTO ->
                layout.setIsMaster(isMaster)
                layout.setManagerInfoMaskingFlag(profileBriefDTO.managerInfoMaskingFlag)
            })
    }

    override fun onSecretChanged(isChecked: Boolean) {
        rocketApi
            .updateManagerInfoMasking(profileId, isChecked)
            .compose(layout.bind())
            .subscribe(ApiSingle.result({ profileBriefDTO ->
                layout.setManagerInfoMaskingFlag(profileBriefDTO.managerInfoMaskingFlag)
                EventBus.getDefault().post(ManagerInfoChangedEvent)
            }, { e ->
                layout.setManagerInfoMaskingFlag(!isChecked)
                EventBus.getDefault().post(ManagerInfoChangedEvent)
            }
            ))
    }
}
