/*
 * Lets the user pick when automatic AI replies run for one profile (on duty, off duty or all day)
 * and saves that choice. The launching intent carries the profile id, the current mode and a flag;
 * toViewModel turns the id and mode into the view model, and initView uses the flag to dim one
 * option. A tap on a radio button or its label updates viewModel.selectedMode and checks and
 * unchecks buttons by hand. The save menu item calls register, and the screen closes with
 * RESULT_OK only once observeViewModel receives a non-null saved result.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import com.kakao.rocket.R
import com.kakao.rocket.chat.AiResponseMode
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.ActivityChatRoomAiTimeSettingBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.AiTimeSettingBackClickEvent
import com.kakao.rocket.tracker.AiTimeSettingSaveClickEvent
import com.kakao.rocket.tracker.AiTimeSettingOnDutyOnlyEvent
import com.kakao.rocket.tracker.AiTimeSettingOffDutyOnlyEvent
import com.kakao.rocket.tracker.AiTimeSettingAllDayEvent
import com.kakao.rocket.tracker.AiTimeSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomAiTimeSettingActivity: Hilt_ChatRoomAiTimeSettingActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read back in toViewModel and initView.
         */
        fun newIntent(context: Context, profileId: Long, aiMode: AiResponseMode, isEverytimeAvailable: Boolean): Intent {
            val intent = Intent(context, ChatRoomAiTimeSettingActivity::class.java)
            intent.putExtra(StringKeySet.profile_id, profileId)
            intent.putExtra(StringKeySet.type, aiMode)
            intent.putExtra("is_everytime_available", isEverytimeAvailable)
            return intent
        }

        /**
         * A missing profile id becomes 0, and a missing or wrongly typed mode falls back to
         * AiResponseMode.OFF.
         */
        private fun Intent.toViewModel(factory: ChatRoomAiTimeSettingViewModel.Factory): ChatRoomAiTimeSettingViewModel {
            val pid = getLongExtra(StringKeySet.profile_id, 0L)
            val serializedType: AiResponseMode? = with(StringKeySet.type) {
                // From API 33 the typed overload is used; older versions use the untyped call with
                // a safe cast, so a value of another type becomes null instead of throwing.
                if (Build.isAtLeastT()) {
                    getSerializableExtra(this, AiResponseMode::class.java)
                } else {
                    getSerializableExtra(this) as? AiResponseMode
                }
            }

            return factory.create(pid, serializedType ?: AiResponseMode.OFF)
        }
    }

    /**
     * The factory gets its arguments from this activity's own launching intent, so the screen
     * cannot be built without the extras from newIntent.
     */
    override val viewModel: ChatRoomAiTimeSettingViewModel by plusViewModels(
        creationCallback = { factory: ChatRoomAiTimeSettingViewModel.Factory -> intent.toViewModel(factory) }
    )

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    private val binding: ActivityChatRoomAiTimeSettingBinding by lazy { ActivityChatRoomAiTimeSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.track(AiTimeSettingPage)
        }
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Id 10 must match the save branch in onOptionsItemSelected.
        menu?.add(0, 10, 0, getString(R.string.text_save))?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Save does not finish the screen here; it falls through to super, and closing waits
            // for the observer in observeViewModel.
            10 -> {
                Tracker.track(AiTimeSettingSaveClickEvent)
                viewModel.register()
            }
            android.R.id.home -> {
                Tracker.track(AiTimeSettingBackClickEvent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        // OFF has no button of its own, so getRadioButton checks the first button for it.
        getRadioButton(viewModel.selectedMode).isChecked = true

        binding.settingRadioButton1.setOnClickListener { getOnClickListener(it) }
        binding.settingRadioButton2.setOnClickListener { getOnClickListener(it) }
        binding.settingRadioButton3.setOnClickListener { getOnClickListener(it) }

        binding.settingText1.setOnClickListener { getOnClickListener(it) }
        binding.settingText2.setOnClickListener { getOnClickListener(it) }
        binding.settingText3.setOnClickListener { getOnClickListener(it) }

        // When the flag is true, the off-duty button, its label and its description are disabled
        // and drawn at alpha 0.4.
        val isEverytimeAvailable = intent.getBooleanExtra("is_everytime_available", false)
        setDisabled(binding.settingRadioButton2, isEverytimeAvailable)
        setDisabled(binding.settingText2, isEverytimeAvailable)
        setDisabled(binding.settingText2Desc, isEverytimeAvailable)
    }

    private fun getOnClickListener(view: View) {
        // Each button and its label map to the same mode; any other view maps to OFF.
        val newMode = when (view) {
            binding.settingRadioButton1, binding.settingText1 -> AiResponseMode.ON_DUTY
            binding.settingRadioButton2, binding.settingText2 -> AiResponseMode.OFF_DUTY
            binding.settingRadioButton3, binding.settingText3 -> AiResponseMode.ALL_DAY
            else -> AiResponseMode.OFF
        }

        val oldMode = viewModel.selectedMode
        // Tapping the option that is already selected returns early, so no tracking event is sent
        // twice.
        if (newMode == oldMode) {
            return
        }

        viewModel.selectedMode = newMode
        when (newMode) {
            AiResponseMode.ON_DUTY -> Tracker.track(AiTimeSettingOnDutyOnlyEvent)
            AiResponseMode.OFF_DUTY -> Tracker.track(AiTimeSettingOffDutyOnlyEvent)
            AiResponseMode.ALL_DAY -> Tracker.track(AiTimeSettingAllDayEvent)
            else -> {}
        }

        // The checked states are kept in step by hand. For example, going from ON_DUTY to ALL_DAY
        // checks the third button and then unchecks the first.
        getRadioButton(newMode).isChecked = true
        getRadioButton(oldMode).isChecked = false
    }

    private fun getRadioButton(aiResponseMode: AiResponseMode): RadioButton {
        return when (aiResponseMode) {
            AiResponseMode.ALL_DAY -> binding.settingRadioButton3
            AiResponseMode.OFF_DUTY -> binding.settingRadioButton2
            AiResponseMode.ON_DUTY -> binding.settingRadioButton1
            else -> binding.settingRadioButton1
        }
    }

    /**
     * Sets enabled and alpha together: true gives disabled at alpha 0.4, false gives enabled at
     * alpha 1.0.
     */
    private fun setDisabled(view: View, isDisabled: Boolean) {
        val alpha: Float
        view.isEnabled = if (isDisabled) {
            alpha = 0.4f
            false
        } else {
            alpha = 1.0f
            true
        }
        view.alpha = alpha
    }

    /**
     * Null emissions are ignored. A non-null saved consult means register succeeded, so the
     * activity returns RESULT_OK to its caller and finishes.
     */
    private fun observeViewModel() = repeatOnStarted {
        launch {
            viewModel.collectSavedProfileConsult { pfProfileConsult ->
                if (pfProfileConsult != null) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }
}
