/*
 * Lets the user choose which countries a profile targets for one CountrySetupType. onCreate reads
 * the profile id from the intent and finishes early when it is missing. Otherwise fetch loads the
 * profile and the country list together, and onFetched sorts the list and hands it to the layout.
 * The save event collects the checked countries and posts them through rocketApi, then sets
 * RESULT_OK and finishes. Layout events arrive through @Subscribe handlers.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Pair

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.log.ProfileIdNoneException
import com.kakao.rocket.model.Country
import com.kakao.rocket.model.CountrySetupType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.ProfileCountrySetupLayout
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.Strings
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

class ProfileCountrySetupActivity : BaseActivity<ProfileCountrySetupLayout>() {
    companion object {
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_COUNTRY_SETUP_TYPE = "extra.country.setup.type"

        @JvmStatic
        fun getIntent(context: Context, profileId: Long, type: CountrySetupType): Intent {
            val intent = Intent(context, ProfileCountrySetupActivity::class.java)
            intent.putExtra(EXTRA_PROFILE_ID, profileId)
            intent.putExtra(EXTRA_COUNTRY_SETUP_TYPE, type)
            return intent
        }
    }

    class CountryCheckClicked

    private var profileId: Long = 0L
    /**
     * The lazy read waits until the intent is first needed. The cast throws if the extra is
     * absent.
     */
    private val countrySetupType: CountrySetupType by lazy { intent.getSerializableExtra(EXTRA_COUNTRY_SETUP_TYPE) as CountrySetupType }
    private var profile: Profile? = null
    private var individual = false
    private var countryList: List<Country>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
        // 0 is the default for a missing extra, so it is treated as no profile given.
        if (profileId == 0L) {
            CrashReporter.report(ProfileIdNoneException("ProfileCountrySetupActivity"))
            finish()
        }

        // finish() does not stop onCreate from continuing, so the fetch is skipped here once
        // finishing has begun.
        if (!isFinishing) {
            fetch()
        }
    }

    private fun fetch() {
        val profileByIdSingle = plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
        val countrySetupBySingle = rocketApi.getCountrySetupBySingle(profileId, countrySetupType)
        // zip emits a single pair only after both requests succeed. The lifecycle binding drops
        // the result if the activity goes away first.
        Single.zip<Profile, List<Country>, Pair<Profile, List<Country>>>(profileByIdSingle, countrySetupBySingle, BiFunction { profile, list ->
            Pair.create(profile, list)
        })
            .compose(RxLifecycleAndroid.bindActivity<Pair<Profile, List<Country>>>(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { onFetched(it) })
    }

    private fun onFetched(pair: Pair<Profile, List<Country>>) {
        profile = pair.first
        // Search setups read isSearchTargetCountry and every other type reads isImpTargetCountry.
        // A null profile or a false flag leaves individual false.
        individual = when (countrySetupType) {
            CountrySetupType.search -> profile?.isSearchTargetCountry == true
            else -> profile?.isImpTargetCountry == true
        }
        // "KR" stays when the network ISO is empty or the lookup throws. For example, a network
        // ISO of "jp" becomes "JP", and that country sorts first.
        var countryCode = "KR"
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Strings.isNotEmptyOrNull(telephonyManager.networkCountryIso)) {
                countryCode = telephonyManager.networkCountryIso.uppercase()
            }
        } catch (e: Exception) {
            // ignore
        }
        // The country of the current network comes first, the rest by display name
        countryList = pair.second.sortedWith(
            compareBy({ if (Strings.equalsIgnoreCase(it.CountryIso, countryCode)) 0 else 1 }, { it.displayName })
        )
        // When individual is true the layout gets the list with its own check states. Otherwise
        // the layout shows every country as checked.
        if (individual) {
            layout.setCountryList(countryList ?: emptyList())
        } else {
            layout.setCountryAllChecked(countryList ?: emptyList())
        }
    }

    @Subscribe
    fun onBackButtonClicked(event: ProfileCountrySetupLayout.BackButtonClicked) {
        onBackPressedDispatcher.onBackPressed()
    }

    @Subscribe
    fun onEvent(event: CountryCheckClicked) {
        layout.checkAllChecked()
    }

    @Subscribe
    fun saveButtonClicked(event: ProfileCountrySetupLayout.SaveButtonClicked) {
        // The fourth destructured component of Country is its checked flag. Filtering runs on the
        // computation scheduler, and the result is handled on the main thread.
        val disposable = Observable.fromIterable(countryList).filter { (_, _, _, isChecked) ->
            isChecked
        }.toList().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // An empty selection only shows an alert, and nothing is posted.
                if (it.isNotEmpty()) {
                    saveCountrySetup(it)
                } else {
                    layout.showDialog(R.string.country_setup_no_selected_country_alert, null, true)
                }
            }
        disposable.ignoreWarning()
    }

    private fun saveCountrySetup(selectedCountryList: List<Country>) {
        // When the layout reports every country checked, an empty list is posted instead of the
        // full selection.
        val list = if (layout.isAllChecked()) {
            arrayListOf<Country>()
        } else {
            selectedCountryList
        }

        rocketApi.postCountrySetup(profileId, countrySetupType, list)
            .compose(RxLifecycleAndroid.bindActivity<Any>(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result {
                // RESULT_OK is set only after the post succeeds, so the caller sees a result only
                // for a saved setup.
                setResult(RESULT_OK)
                finish()
            })
    }

}
