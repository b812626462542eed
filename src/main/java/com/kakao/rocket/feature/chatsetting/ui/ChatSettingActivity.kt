/*
 * Shows the chat settings screen for one profile: the profile id comes from the launching intent,
 * Compose renders ChatSettingScreen and a trust-info bottom sheet, and every UI event is logged to
 * Tracker before it reaches ChatSettingViewModel. The view model replies with side effects,
 * collected while the activity is started, and handleSideEffect turns them into sub-setting
 * launches, a confirmation dialog, toasts or dashboard refresh posts. Sub-settings opened through
 * launcherSubSetting reload this screen and refresh the dashboard only on RESULT_OK, while the AI
 * agreement page reloads on any result. Transition tracers are stopped when the shell and the
 * first successful content frame commit.
 */
package com.kakao.rocket.feature.chatsetting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatTrustInfoViewModel
import com.kakao.rocket.chat.aiMode
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.tracker.ChatSettingBackClickEvent
import com.kakao.rocket.tracker.ChatSettingConsentWithdrawClickEvent
import com.kakao.rocket.tracker.ChatSettingConsentWithdrawConfirmClickEvent
import com.kakao.rocket.tracker.ChatSettingKananaConsultManagerUseClickEvent
import com.kakao.rocket.tracker.ChatSettingChatUseClickEvent
import com.kakao.rocket.tracker.ChatSettingOperatingHoursClickEvent
import com.kakao.rocket.tracker.ChatSettingUnavailableMessageClickEvent
import com.kakao.rocket.tracker.ChatSettingGuideMessageClickEvent
import com.kakao.rocket.tracker.ChatSettingAiAutoReplyUseClickEvent
import com.kakao.rocket.tracker.ChatSettingAiAutoReplyHoursClickEvent
import com.kakao.rocket.tracker.ChatSettingLabelManageClickEvent
import com.kakao.rocket.tracker.ChatSettingOperatingHoursDetailClickEvent
import com.kakao.rocket.tracker.ChatSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.TrustInfoBottomSheet
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity
import com.kakao.rocket.ui.chatsetting.ChatSettingScreen
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.model.ChatSettingEvent
import com.kakao.rocket.ui.model.ChatSettingSideEffect
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity
import com.kakao.rocket.v4.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatSettingActivity : Hilt_ChatSettingActivity() {

    /**
     * Provided through Hilt; profileId is assigned on it in onCreate before setContent, so the
     * first load call already sees the id.
     */
    override val viewModel: ChatSettingViewModel by viewModels()

    /**
     * Owns the bottom sheet's visibility and content state; opened only by the
     * ShowTrustInfoBottomSheet side effect.
     */
    private val trustInfoViewModel: ChatTrustInfoViewModel by viewModels()

    /**
     * Kept so a repeated ConfirmAiAgreementRevoke does not stack a second dialog on a visible one;
     * cleared on cancel.
     */
    private var revokeDialog: RocketDialog? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val launcherSubSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed sub-setting leaves the loaded state and the dashboard
            // untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.load()
                // Posts the same dashboard refresh event that NotifyDashBoardRefresh posts, so the
                // dashboard tab reflects the changed setting.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard)
                )
            }
        }

    private val launcherAiAgreement =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whatever the result code, so backing out of the agreement page also triggers a
            // reload.
            viewModel.reloadAfterAiAgreement()
        }

    // region SideEffect handler

    private fun handleSideEffect(effect: ChatSettingSideEffect) {
        // Read once per effect and may be null; only the AI time branch guards it, with a false
        // fallback for isEveryTimeAvailable.
        val consult = viewModel.currentConsult
        when (effect) {
            ChatSettingSideEffect.OpenOperationTime -> {
                launcherSubSetting.launch(
                    ChatOperationTimeSettingActivity.newIntent(this, consult)
                )
            }

            ChatSettingSideEffect.OpenUnavailableGuide -> {
                launcherSubSetting.launch(
                    ChatUnavailableGuideMessageSettingActivity.newIntent(this, consult)
                )
            }

            ChatSettingSideEffect.OpenAvailableGuide -> {
                launcherSubSetting.launch(
                    ChatGuideMessageSettingActivity.newIntent(this, consult)
                )
            }

            ChatSettingSideEffect.OpenLabelManage -> {
                // Uses plain startActivity, so returning from label management triggers no reload
                // or dashboard refresh.
                startActivity(
                    ChatRoomLabelManageActivity.getIntentForAll(this)
                )
            }

            ChatSettingSideEffect.OpenAiAgreement -> {
                launcherAiAgreement.launch(
                    AiManageWebActivity.newIntentForAiManage(this, viewModel.profileId)
                )
            }

            ChatSettingSideEffect.ConfirmAiAgreementRevoke -> {
                showAiAgreementRevokeDialog()
            }

            ChatSettingSideEffect.OpenAiTime -> {
                // Passes the profile id, the consult's AI mode and its every-time availability,
                // which becomes false when consult is null.
                launcherSubSetting.launch(
                    ChatRoomAiTimeSettingActivity.newIntent(
                        this,
                        viewModel.profileId,
                        consult.aiMode(),
                        consult?.isEveryTimeAvailable() ?: false
                    )
                )
            }

            ChatSettingSideEffect.ShowTrustInfoBottomSheet -> {
                trustInfoViewModel.open()
            }

            is ChatSettingSideEffect.ShowToast -> {
                Toast.makeText(this, effect.messageResId, Toast.LENGTH_SHORT).show()
            }

            ChatSettingSideEffect.NotifyDashBoardRefresh -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard)
                )
            }
        }
    }

    // endregion

    // region Dialog

    private fun showAiAgreementRevokeDialog() {
        // Only a visible dialog blocks a new one; a dismissed dialog whose reference is still held
        // is simply replaced.
        if (revokeDialog?.isVisible == true) return
        // The message id comes before the title id; confirming logs the withdraw-confirm event and
        // then asks the view model to revoke.
        revokeDialog = RocketDialogUtils.showTwoButtonDialog(
            this,
            R.string.chat_setting_ai_agreement_revoke_message,
            R.string.chat_setting_ai_agreement_revoke_title,
            {
                Tracker.track(ChatSettingConsentWithdrawConfirmClickEvent)
                viewModel.revokeAiAgreement()
            },
            cancel = { revokeDialog = null }
        )
    }

    // endregion

    private fun trackEvent(event: ChatSettingEvent) {
        // Called before viewModel.onEvent for every screen event, so each tap is logged even if
        // the view model ignores it.
        when (event) {
            is ChatSettingEvent.ToggleConsult -> {
                Tracker.track(ChatSettingChatUseClickEvent(event.enabled))
            }
            is ChatSettingEvent.ToggleAi -> {
                Tracker.track(ChatSettingAiAutoReplyUseClickEvent(event.enabled))
            }
            ChatSettingEvent.ClickOperationTime -> {
                Tracker.track(ChatSettingOperatingHoursClickEvent)
            }
            ChatSettingEvent.ClickOperationTimeDetail -> {
                // A detail click logs the general operating-hours event as well, so that event
                // counts both kinds of click.
                Tracker.track(ChatSettingOperatingHoursClickEvent)
                Tracker.track(ChatSettingOperatingHoursDetailClickEvent)
            }
            ChatSettingEvent.ClickUnavailableGuide -> {
                Tracker.track(ChatSettingUnavailableMessageClickEvent)
            }
            ChatSettingEvent.ClickAvailableGuide -> {
                Tracker.track(ChatSettingGuideMessageClickEvent)
            }
            ChatSettingEvent.ClickAiTime -> {
                Tracker.track(ChatSettingAiAutoReplyHoursClickEvent)
            }
            ChatSettingEvent.ClickLabelManage -> {
                Tracker.track(ChatSettingLabelManageClickEvent)
            }
            ChatSettingEvent.ClickAiAgreementRevoke -> {
                Tracker.track(ChatSettingConsentWithdrawClickEvent)
            }
            ChatSettingEvent.ClickAiAgreement -> {
                Tracker.track(ChatSettingKananaConsultManagerUseClickEvent)
            }
            ChatSettingEvent.ClickTrustInfoHelp -> {
                // Not tracked here.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda reads viewModel.profileId when it is invoked, not when it is registered here.
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(
                ChatSettingPage,
                viewModel.profileId
            )
        }

        // A missing extra or a null intent yields 0L; newIntent(context, 42) arrives here as 42.
        viewModel.profileId = intent?.getLongExtra(StringKeySet.profile_id, 0L) ?: 0L
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setContent {
            val uiState = viewModel.collectAsStateWithLifecycle()
            val showSheet = trustInfoViewModel.showSheet.collectAsStateWithLifecycle()
            // Holds the trust-info content state that is passed to the bottom sheet as uiState.
            val snackbarFlow = trustInfoViewModel.collectAsStateWithLifecycle()
            // Keyed on Unit, so it loads once each time this content enters composition, including
            // after the activity is recreated.
            LaunchedEffect(Unit) { viewModel.load() }

            val view = LocalView.current
            // Restarts on every new state value, so the tracer stop is requested each time a
            // Success value arrives.
            LaunchedEffect(uiState.value) {
                if (uiState.value is UiState.Success) {
                    PerformanceContentTransitionTracer.stopOnNextFrameCommit(
                        "screen_content_transition_home_chat_setting",
                        view
                    )
                }
            }

            RocketTheme {
                // Each event goes to trackEvent first and to the view model second.
                ChatSettingScreen(
                    uiState = uiState.value,
                    onEvent = { event ->
                        trackEvent(event)
                        viewModel.onEvent(event)
                    }
                )
                // Retry asks the trust-info view model to fetch again; dismiss closes the sheet
                // through the same view model.
                TrustInfoBottomSheet(
                    visible = showSheet.value,
                    uiState = snackbarFlow.value,
                    fallbackTitle = getString(R.string.trust_info_detail_title),
                    onRetry = { trustInfoViewModel.fetch() },
                    onDismiss = { trustInfoViewModel.close() }
                )
            }
        }

        // Called after setContent so that android.R.id.content already holds the Compose view the
        // tracer waits on.
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit(
            "screen_shell_transition_home_chat_setting",
            findViewById<View>(android.R.id.content)
        )

        // Collection starts on each entry to STARTED and is cancelled on stop, so side effects are
        // handled only while the activity is visible.
        repeatOnStarted {
            launch {
                viewModel.sideEffect.collect { effect ->
                    handleSideEffect(effect)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up button is logged; super still handles the navigation itself.
        if (item.itemId == android.R.id.home) {
            Tracker.track(ChatSettingBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Writes the profile_id extra that onCreate reads back with a 0L default.
         */
        @JvmStatic
        fun newIntent(context: Context, profileId: Long): Intent =
            Intent(context, ChatSettingActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
    }
}
