/*
 * Shows and edits a channel's public settings: whether the channel is public, whether it can be
 * found by search, and which countries search covers. Switch changes go to the view model, and its
 * event stream answers back; the activity then tracks the click, shows a confirm dialog or asks
 * the view model to save, or quietly resets a switch. The rows are nested: the search row shows
 * only while the public switch is on, and the country row only while both switches are on.
 * onCreate runs setContentView, initView, loadData and observeViewModel in that order, so
 * listeners and collectors start after the initial switch states are in place.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.FragmentPublicSettingBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.Country
import com.kakao.rocket.model.CountrySetupType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.tracker.PublicSettingBackClickEvent
import com.kakao.rocket.tracker.PublicSettingChannelPublicClickEvent
import com.kakao.rocket.tracker.PublicSettingSearchAllowClickEvent
import com.kakao.rocket.tracker.PublicSettingCountrySettingClickEvent
import com.kakao.rocket.tracker.PublicSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ProfileCountrySetupActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 공개 설정
 */
@AndroidEntryPoint
class PublicSettingActivity : Hilt_PublicSettingActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use gets the
     * same view tree.
     */
    private val binding by lazy {
        FragmentPublicSettingBinding.inflate(layoutInflater)
    }

    /**
     * Overrides a member of the generated Hilt base class, so that class and this activity share
     * the same view model instance.
     */
    override val viewModel: PublicSettingViewModel by viewModels()

    /**
     * Registered while the activity is being built, since a result launcher has to exist before
     * the activity reaches the started state.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reloads only when the country screen returns RESULT_OK. A cancel leaves the
                // country label as it is.
                viewModel.loadProfileCountrySetupInformation()
            }
        }

    /**
     * Kept as a field so setChecked can detach and reattach this same instance when the switch is
     * changed in code.
     */
    private val publicSettingCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.onPublicSettingCheckedChange(isChecked)
        // Updates the rows from the switch state right away, before any save result arrives.
        invalidateVisibility()
    }

    private val searchSettingCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.onSearchableSettingCheckedChange(isChecked)
        invalidateVisibility()
    }

    /**
     * Sets the switch states before attaching listeners, so these first assignments do not reach
     * the view model as user changes.
     */
    private fun initView() = with(binding) {
        publicSetting.swToggle.isChecked = viewModel.profileSetup.talkStatus
        searchSetting.swToggle.isChecked = viewModel.profileSetup.talkSearchable
        publicSetting.apply {
            tvTitle.text = getString(R.string.channel_management_public_channel)
            swToggle.setOnCheckedChangeListener(publicSettingCheckedChangeListener)
        }
        searchSetting.apply {
            tvTitle.text = getString(R.string.channel_management_searchable_setting)
            swToggle.setOnCheckedChangeListener(searchSettingCheckedChangeListener)
        }
        searchableCountrySetting.apply {
            tvTitle.setText(R.string.channel_management_setting_country)
            root.setOnClickListener {
                Tracker.track(PublicSettingCountrySettingClickEvent)
                // Opens country setup in search mode for this profile. The result comes back
                // through activityLauncher.
                activityLauncher.launch(ProfileCountrySetupActivity.getIntent(this@PublicSettingActivity, viewModel.profileId, CountrySetupType.search))
            }
        }
        // invalidateVisibility at the end applies the same rule from the switch states, which
        // equal these two flags at this point.
        if (viewModel.profileSetup.talkStatus && viewModel.profileSetup.talkSearchable) {
            searchableCountrySetting.root.visible()
        } else {
            searchableCountrySetting.root.gone()
        }
        invalidateVisibility()
    }

    /**
     * Works from the current switch states, not from profileSetup. Public off hides the search
     * row, the country row and both dividers. Public on with search off shows only divider1 and
     * the search row. Both on show all four.
     */
    private fun invalidateVisibility() = with(binding) {
        if (publicSetting.swToggle.isChecked) {
            divider1.visible()
            searchSetting.root.visible()
            if (searchSetting.swToggle.isChecked) {
                divider2.visible()
                searchableCountrySetting.root.visible()
            } else {
                divider2.gone()
                searchableCountrySetting.root.gone()
            }
        } else {
            divider1.gone()
            searchSetting.root.gone()
            divider2.gone()
            searchableCountrySetting.root.gone()
        }
    }

    /**
     * Overload that takes a listener. It sets the state with no listener attached and then puts
     * the given one back, so the change does not start another round of events.
     */
    private fun CompoundButton.setChecked(
        checked: Boolean,
        listener: CompoundButton.OnCheckedChangeListener?
    ) {
        setOnCheckedChangeListener(null)
        isChecked = checked
        setOnCheckedChangeListener(listener)
    }

    /**
     * The consult flag read here decides which dialog appears when the public switch is turned
     * off.
     */
    private fun loadData() {
        viewModel.loadConsultFlag()
        viewModel.loadProfileCountrySetupInformation()
    }

    private fun observeViewModel() {
        // The event collector and the country collector run as sibling coroutines in this one
        // block.
        repeatOnStarted {
            launch {
                viewModel.collectEvent {
                    when (it) {
                        is Event.TalkStatusChange -> {
                            // A silent event only mirrors the value onto the switch. It skips
                            // tracking, dialogs and saving.
                            val (isChecked, isSilent) = it
                            if (isSilent) {
                                binding.publicSetting.swToggle.setChecked(isChecked, publicSettingCheckedChangeListener)
                                invalidateVisibility()
                                // Ends the handling of this one event only. Collection continues.
                                return@collectEvent
                            }

                            Tracker.track(PublicSettingChannelPublicClickEvent(isChecked))

                            if (isChecked) {
                                viewModel.updateTalkStatus(true)
                            } else {
                                // If the consult flag is set, a single-button dialog that cannot
                                // be dismissed only turns the switch back on, and talk status is
                                // never saved. Otherwise a two-button dialog asks for
                                // confirmation. On OK it saves talk status as off and quietly
                                // turns the search switch off. On cancel it turns the public
                                // switch back on.
                                if (viewModel.consultFlag) {
                                    // 채팅 상담 신청 중인 계정
                                    RocketDialogUtils.showDialog(
                                        this@PublicSettingActivity,
                                        getString(R.string.info_open_home_talk_off_alert_chat_ing),
                                        cancel = {
                                            binding.publicSetting.swToggle.setChecked(true, publicSettingCheckedChangeListener)
                                            invalidateVisibility()
                                        },
                                        cancelable = false
                                    )
                                } else {
                                    // 채팅 상담 신청 중 아닌 경우
                                    RocketDialogUtils.showTwoButtonDialog(
                                        this@PublicSettingActivity,
                                        getString(R.string.info_open_home_talk_off_alert),
                                        ok = {
                                            viewModel.updateTalkStatus(false)
                                            binding.searchSetting.swToggle.setChecked(false, searchSettingCheckedChangeListener)
                                            invalidateVisibility()
                                        },
                                        cancel = {
                                            binding.publicSetting.swToggle.setChecked(true, publicSettingCheckedChangeListener)
                                            invalidateVisibility()
                                        },
                                    )
                                }
                            }
                        }
                        // 검색 허용/비허용
                        is Event.SearchableChange -> {
                            // Works like the talk status case, but turning search off always asks
                            // for confirmation, whatever the consult flag says.
                            val (isChecked, isSilent) = it
                            if (isSilent) {
                                binding.searchSetting.swToggle.setChecked(isChecked, searchSettingCheckedChangeListener)
                                invalidateVisibility()
                                return@collectEvent
                            }

                            Tracker.track(PublicSettingSearchAllowClickEvent(isChecked))

                            if (isChecked) {
                                viewModel.updateSearchableSetting(true)
                            } else {
                                // On OK it saves the off state. On cancel it quietly turns the
                                // switch back on and refreshes the rows.
                                RocketDialogUtils.showTwoButtonDialog(
                                    this@PublicSettingActivity,
                                    getString(R.string.info_open_search_talk_off_alert),
                                    ok = { viewModel.updateSearchableSetting(false) },
                                    cancel = {
                                        binding.searchSetting.swToggle.setChecked(true, searchSettingCheckedChangeListener)
                                        invalidateVisibility()
                                    }
                                )
                            }
                        }
                        is Event.SuccessTalkStatus -> {
                            // Posts an update on the event bus so that other subscribers can
                            // refresh after the saved change.
                            EventBusManager.post(BusinessEvent.Update)
                            if (it.isOn) {
                                toast(R.string.info_open_home_talk_on_ok)
                            } else {
                                toast(R.string.info_open_home_talk_off_ok)
                            }
                            invalidateVisibility()
                        }
                        // Matched by equality rather than a type check, so this event is a single
                        // object with no payload.
                        Event.SuccessSearchable -> {
                            EventBusManager.post(BusinessEvent.Update)
                            toast(R.string.info_open_search_talk_changed)
                            invalidateVisibility()
                        }
                    }
                }
            }

            launch {
                viewModel.collectCountryCount {
                    // Counts the countries whose selected flag is set. For example, 5 countries
                    // with 2 selected shows "2개". With 5 countries and none selected it shows
                    // "전체". An empty list shows "0개".
                    val selectedCountryList = mutableListOf<Country>()
                    it.forEach { country ->
                        if (country.selected) {
                            selectedCountryList.add(country)
                        }
                    }
                    binding.searchableCountrySetting.tvContent.text =
                        if (selectedCountryList.isEmpty() && it.isNotEmpty()) "전체" else "${selectedCountryList.size}개"
                }
            }
        }
    }


    companion object {
        /**
         * Key for the ProfileSetup extra. The profile extra uses the literal key "profile"
         * instead.
         */
        const val PROFILE_SETUP = "profile_setup"

        /**
         * Builds the launch intent with both the profile and the profile setup extras.
         */
        fun newIntent(context: Context, profile: Profile, profileSetup: ProfileSetup): Intent {
            return Intent(context, PublicSettingActivity::class.java).apply {
                putExtra("profile", profile)
                putExtra(PROFILE_SETUP, profileSetup)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the page view through this helper rather than directly from onCreate.
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(PublicSettingPage)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
        initView()
        loadData()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only logs the toolbar home tap. The super call still handles the navigation.
        if (item.itemId == android.R.id.home) {
            Tracker.track(PublicSettingBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

}
