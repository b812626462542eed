/*
 * Edits a profile's extra contact info: homepage, phone, email, customer service text and address.
 * The profile comes in as a parcelable extra, is read lazily, and fills the layout in onCreate. A
 * place chosen in the place search screen replaces its address. On save, each non-empty field is
 * checked in turn, and the first failure shows a dialog and stops. Only after every check passes
 * are the fields copied into the profile and sent to the API.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.model.Address
import com.kakao.rocket.model.AddressType
import com.kakao.rocket.model.Place
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.ProfileAdditionInfoLayout
import com.kakao.rocket.util.StringUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import com.kakao.rocket.R

import java.util.Locale

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.NumberParseException

import org.greenrobot.eventbus.Subscribe

class ProfileAdditionInfoActivity : BaseActivity<ProfileAdditionInfoLayout>() {
    /**
     * The same instance is changed by onActivityResult and saveButtonClicked, so a picked place is
     * kept until save.
     */
    private val profile: Profile by lazy { intent.getParcelableExtra(EXTRA_PROFILE) as Profile }
    private var originCsInfo: String? = null

    @Subscribe
    fun onEvent(event: ProfileAdditionInfoLayout.BackButtonClicked) {
        hideKeyboard()
        onBackPressed()
    }

    @Subscribe
    fun onEvent(clicked: ProfileAdditionInfoLayout.SearchPlaceClicked) {
        startActivityForResult(PlaceSearchActivity.getIntent(this), REQUEST_CODE_SEARCH_PLACE)
    }

    private fun updateProfile(profile: Profile) {
        // The path id comes from the activity's profile and the body from the argument, and the
        // only caller passes that same object. Binding to activity events ties the request to the
        // activity lifecycle.
        rocketApi.updateProfileBySingle(this@ProfileAdditionInfoActivity.profile.id, profile)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result<Profile> {
                originCsInfo = it.csInfo

                plusfriendService.updateProfile(it)

                // The result is set and the activity finishes only in the dialog callback, not
                // when the response arrives.
                layout.showDialog(R.string.addition_info_change_ok, {
                    setResult(RESULT_OK, Intent())
                    finish()
                }, false)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == REQUEST_CODE_SEARCH_PLACE && resultCode == RESULT_OK) {
            // Assumes a non-null intent that carries a Place under "place" whenever the search
            // returns RESULT_OK.
            val place = intent!!.getSerializableExtra("place") as Place
            profile.address = place.addressObject
            layout.setPlaceInfo(profile.address)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        originCsInfo = profile.csInfo

        layout.initAdditionProfile(profile)
    }

    @Subscribe
    fun saveButtonClicked(event: ProfileAdditionInfoLayout.SaveButtonClicked) {
        if (event.homepage.isNotEmpty()) {
            if (!event.homepage.startsWith("http://") && !event.homepage.startsWith("https://")) {
                event.homepage = "http://" + event.homepage
            }
            event.homepage = event.homepage.replace(" ", "")
            event.homepage = event.homepage.trim { it <= ' ' }

            if (!StringUtils.checkWebUrlFormat(event.homepage)) {
                layout.showDialog(R.string.noti_not_valid_url, null, false)
                return
            }
        }

        if (event.phoneNumber.isNotEmpty()) {
            // The cheap checks run first: more than 20 characters, or any character other than
            // digits, plus and hyphen, is rejected before the library parse.
            if (event.phoneNumber.length > 20) {
                layout.showDialog(R.string.addition_info_phone_number_length_alert, null, false)
                return
            }

            val phoneRegex = Regex("^[0-9+-]+$")
            if (!phoneRegex.matches(event.phoneNumber)) {
                layout.showDialog(R.string.addition_info_phone_number_alert, null, false)
                return
            }

            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                // A number without a leading plus is read as a Korean number. A parse error or an
                // empty E.164 result shows the same alert.
                val reformat = phoneUtil.parse(event.phoneNumber, Locale.KOREA.country)
                if (StringUtils.isBlank(phoneUtil.format(reformat, PhoneNumberUtil.PhoneNumberFormat.E164))) {
                    layout.showDialog(R.string.addition_info_phone_number_alert, null, false)
                    return
                }
            } catch (e: NumberParseException) {
                layout.showDialog(R.string.addition_info_phone_number_alert, null, false)
                return
            }

        }

        if (event.email.isNotEmpty() && !StringUtils.checkEmailFormat(event.email)) {
            layout.showDialog(R.string.addition_info_email_alert, null, false)
            return
        }

        // This is reached only when every check passed, so a rejected save leaves the profile's
        // fields unchanged.
        profile.siteUrl = event.homepage
        profile.phone = event.phoneNumber
        profile.isPhoneCharged = event.isPhoneCharged
        profile.email = event.email
        profile.csInfo = event.csInfo

        if (event.address != null) {
            val addressType = AddressType.from(event.address!!.nationalType)
            // Site addresses are kept as they are, and overseas ones lose their detail. Any other
            // type, or a null address, is replaced with an empty Address.
            when (addressType) {
                AddressType.site -> {
                    profile.address = event.address
                }
                AddressType.overseas -> {
                    event.address!!.detail = null
                    profile.address = event.address
                }
                else -> profile.address = Address()
            }
        } else {
            profile.address = Address()
        }

        updateProfile(profile)
    }

    companion object {
        const val REQUEST_CODE_SEARCH_PLACE = 1

        private const val EXTRA_PROFILE = "extra.profile"

        fun getIntent(context: Context, profile: Profile): Intent {
            return Intent(context, ProfileAdditionInfoActivity::class.java)
                .putExtra(EXTRA_PROFILE, profile)
        }
    }
}
