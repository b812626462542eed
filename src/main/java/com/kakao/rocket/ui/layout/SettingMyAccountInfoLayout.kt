/*
 * Shows the signed-in user's name, email and phone number, and passes the delete-account tap and
 * one server rejection on to subscribers of the default EventBus as field-less events.
 * updateUserInfo fills the three text views from a User; processApiException handles one HTTP code
 * itself and leaves every other error to the base class.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.SettingMyAccountInfoLayoutBinding
import com.kakao.rocket.model.User
import com.kakao.rocket.model.ViolationType
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.setting_my_account_info_layout)
class SettingMyAccountInfoLayout(activity: Activity) : AbsLayout<SettingMyAccountInfoLayoutBinding>(activity) {
    override fun createViewBinding(content: View): SettingMyAccountInfoLayoutBinding {
        return SettingMyAccountInfoLayoutBinding.bind(content)
    }

    init {
        // Posting an event here leaves the whole deletion flow to whoever subscribes to
        // DeleteUserButtonClicked.
        v.llDeleteUserBox.setOnClickListener{
            EventBus.getDefault().post(DeleteUserButtonClicked())
        }
    }

    override fun processApiException(e: ApiException?, types: Array<ViolationType>?): Boolean {

        // A null exception gives a null kind, which takes the else branch and goes straight to
        // super.
        when(e?.kind) {
            ApiException.Kind.HTTP -> {
                when {
                    // Returning true keeps the base handler from seeing this error; a match on
                    // EXIST_CHANNEL_WALLET_MASTER below runs an empty branch and so falls through
                    // to super.
                    ApiCode.EXIST_CHANNEL_PROFILE_MASTER.equalsCode(e.code) -> {
                        EventBus.getDefault().post(ExistChannelProfileMasterEvent())
                        return true
                    }
                    ApiCode.EXIST_CHANNEL_WALLET_MASTER.equalsCode(e.code) -> {
                    }

                }
            }
            else -> {}
        }

        return super.processApiException(e, types)

    }

    fun updateUserInfo(myInfo: User) {
        v.tvName.text = myInfo.name
        v.tvEmail.text = myInfo.email
        v.tvPhoneNumber.text = myInfo.tel

    }

    class ExistChannelProfileMasterEvent

    class DeleteUserButtonClicked
}
