/*
 * Drives a chat settings screen by keeping the last loaded ChatSettingData in memory and turning
 * it into a ChatSettingState through render. load first fills that cache from a cached profile
 * when nothing is held yet, shows it as a loading state, then replaces it with server data. The
 * toggle and revoke actions show an overridden switch value while the repository call runs, then
 * store the returned consult or re-render the previous one on failure. Click events only emit
 * one-off side effects on sideEffect. Every repository call passes profileId, so it must be set
 * before load or any action.
 */
package com.kakao.rocket.feature.chatsetting.ui

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.feature.chatsetting.buildChatSettingState
import com.kakao.rocket.feature.chatsetting.canEnableConsult
import com.kakao.rocket.feature.chatsetting.data.ChatSettingData
import com.kakao.rocket.feature.chatsetting.data.ChatSettingRepository
import com.kakao.rocket.feature.chatsetting.data.isConsultIncompleteData
import com.kakao.rocket.feature.chatsetting.resolveConsultToggleFailureSwitch
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.ui.model.ChatSettingEvent
import com.kakao.rocket.ui.model.ChatSettingSideEffect
import com.kakao.rocket.ui.model.ChatSettingState
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.finishViewOnError
import com.kakao.rocket.v4.data
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

class ChatSettingViewModel @Inject constructor(
    private val context: Context,
    private val repository: ChatSettingRepository,
) : UiStateViewModel<ChatSettingState>(EMPTY_STATE) {

    companion object {
        /**
         * Initial state of the base class and fallback whenever nothing is loaded: zero id, every
         * flag false, an empty list and null fields.
         */
        private val EMPTY_STATE = ChatSettingState(
            0L,
            ChatSettingState.TrustInfoCardUi(
                false,
                ChatSettingState.TrustSummaryUi(false, false, null, null),
                false,
            ),
            false,
            emptyList(),
            false,
            null,
        )
    }

    /**
     * Carries one-time effects such as toasts and screen openings, separate from the persistent UI
     * state.
     */
    private val _sideEffect = eventFlow<ChatSettingSideEffect>()
    val sideEffect: SharedFlow<ChatSettingSideEffect> = _sideEffect

    var profileId: Long = 0L
    /**
     * Single source for render; every action returns early while it is null.
     */
    private var loaded: ChatSettingData? = null
    /**
     * Kept so each new load cancels the previous one, and an older response cannot overwrite newer
     * data.
     */
    private var loadJob: Job? = null

    val currentConsult: PfProfileConsult?
        get() = loaded?.consult

    private fun currentRenderOrEmpty(): ChatSettingState =
        loaded?.let { render(it.consult) } ?: EMPTY_STATE

    private fun render(
        consult: PfProfileConsult,
        overrideSwitchValue: Boolean? = null,
        overrideAiSwitch: Boolean? = null,
    ): ChatSettingState {
        // Returns EMPTY_STATE when nothing is loaded, even if a consult is passed in.
        val current = loaded ?: return EMPTY_STATE
        val rendered = buildChatSettingState(
            context = context,
            profileId = profileId,
            consult = consult,
            profile = current.profile,
            profileBot = current.bot,
            consultEnabledOverride = overrideSwitchValue,
        )
        val ai = rendered.ai
        // The AI override applies only to a Ready AI section; for any other section an override
        // such as true is ignored and the built state is returned unchanged.
        if (overrideAiSwitch == null || ai !is ChatSettingState.AiSectionUi.Ready) return rendered
        return rendered.copy(ai = ai.copy(switchChecked = overrideAiSwitch))
    }

    // 서버 응답 전에 캐시된 프로필로 화면을 먼저 구성한다.
    private suspend fun renderFromCachedProfile() {
        // With no cached profile or a null consult, loaded stays null and load shows EMPTY_STATE
        // while loading. Because setup is null here, toggleConsult skips its talkStatus check
        // until server data arrives.
        val profile = repository.getCachedProfileWithConsult(profileId).data ?: return
        loaded = ChatSettingData(
            profile = profile,
            consult = profile.consult ?: return,
            setup = null,
            bot = ProfileBot(),
        )
    }

    internal fun sendEffect(effect: ChatSettingSideEffect) {
        // Emits in its own coroutine so callers such as onEvent never suspend.
        launch { _sideEffect.emit(effect) }
    }

    fun load(onLoaded: ((ChatSettingData) -> Unit)? = null) {
        loadJob?.cancel()
        loadJob = launch {
            // The cached profile is read only on the first load; later reloads keep the previous
            // data on screen while loading.
            if (loaded == null) {
                renderFromCachedProfile()
            }
            setLoadingWith(currentRenderOrEmpty(), true)
            repository.getChatSettingData(profileId).finishViewOnError().onSuccess {
                loaded = it
                setSuccess(render(it.consult))
                // onLoaded runs only on success, after the new state has been set.
                onLoaded?.invoke(it)
            }.onFailure { error.emit(it) }
        }
    }

    fun onEvent(event: ChatSettingEvent) {
        when (event) {
            is ChatSettingEvent.ToggleConsult -> toggleConsult(event.enabled)
            is ChatSettingEvent.ToggleAi -> toggleAi(event.enabled)
            ChatSettingEvent.ClickOperationTime -> sendEffect(ChatSettingSideEffect.OpenOperationTime)
            ChatSettingEvent.ClickOperationTimeDetail -> sendEffect(ChatSettingSideEffect.OpenOperationTime)
            ChatSettingEvent.ClickAvailableGuide -> sendEffect(ChatSettingSideEffect.OpenAvailableGuide)
            ChatSettingEvent.ClickUnavailableGuide -> sendEffect(ChatSettingSideEffect.OpenUnavailableGuide)
            ChatSettingEvent.ClickLabelManage -> sendEffect(ChatSettingSideEffect.OpenLabelManage)
            ChatSettingEvent.ClickAiAgreement -> sendEffect(ChatSettingSideEffect.OpenAiAgreement)
            ChatSettingEvent.ClickAiAgreementRevoke -> sendEffect(ChatSettingSideEffect.ConfirmAiAgreementRevoke)
            ChatSettingEvent.ClickAiTime -> sendEffect(ChatSettingSideEffect.OpenAiTime)
            ChatSettingEvent.ClickTrustInfoHelp -> sendEffect(ChatSettingSideEffect.ShowTrustInfoBottomSheet)
        }
    }

    fun reloadAfterAiAgreement() {
        // Captured before reloading, so the dashboard is notified only when the agreement value
        // actually changed.
        val before = loaded?.consult?.aiAgreement
        load { data ->
            if (data.consult.aiAgreement != before) {
                sendEffect(ChatSettingSideEffect.NotifyDashBoardRefresh)
            }
        }
    }

    private fun toggleConsult(enable: Boolean) {
        val current = loaded ?: return
        val setup = current.setup
        // The talkStatus check applies only once server data has supplied setup; a rejected enable
        // shows a toast and forces the switch off.
        if (setup != null && !canEnableConsult(enable, setup.talkStatus)) {
            sendEffect(ChatSettingSideEffect.ShowToast(R.string.chat_setting_need_share))
            setSuccess(render(current.consult, overrideSwitchValue = false))
            return
        }
        // When the requested value equals the stored one, no request is sent and a re-render snaps
        // the switch back to the stored value.
        if (current.consult.isConsultFlag == enable) {
            setSuccess(render(current.consult))
            return
        }

        launch {
            // Shows the requested switch position while the request runs.
            setLoadingWith(render(current.consult, overrideSwitchValue = enable), true)
            repository.setConsultEnabled(profileId, current.consult, enable).onSuccess { updated ->
                loaded = current.copy(consult = updated)
                setSuccess(render(updated))
                sendEffect(ChatSettingSideEffect.NotifyDashBoardRefresh)
            }.onFailure { e ->
                // 문항 미완료 오류는 전역 에러를 노출하지 않고 스위치 상태만 되돌린다.
                val isConsultIncompleteData = isConsultIncompleteData(e)
                // The restored position depends on both the requested value and whether the error
                // is the incomplete-questions case.
                val restoredSwitchValue = resolveConsultToggleFailureSwitch(enable, isConsultIncompleteData)
                setSuccess(render(current.consult, overrideSwitchValue = restoredSwitchValue))
                if (!isConsultIncompleteData) {
                    error.emit(e)
                }
            }
        }
    }

    private fun toggleAi(enable: Boolean) {
        val currentData = loaded ?: return
        // No request is made when the flag already matches, and unlike toggleConsult there is no
        // re-render.
        if (currentData.consult.aiFlag == enable) return

        launch {
            setLoadingWith(render(currentData.consult, overrideAiSwitch = enable), true)
            repository.setAiFlag(profileId, enable).onSuccess { updated ->
                loaded = currentData.copy(consult = updated)
                setSuccess(render(updated))
                sendEffect(ChatSettingSideEffect.NotifyDashBoardRefresh)
            }.onFailure {
                setSuccess(render(currentData.consult))
                error.emit(it)
            }
        }
    }

    fun revokeAiAgreement() {
        val currentData = loaded ?: return
        launch {
            setLoadingWith(render(currentData.consult), true)
            repository.revokeAiAgreement(profileId).onSuccess { updated ->
                loaded = (loaded ?: currentData).copy(consult = updated)
                setSuccess(render(updated))
                sendEffect(ChatSettingSideEffect.NotifyDashBoardRefresh)
            }.onFailure {
                // On failure the previous consult is rendered and the error goes to the global
                // error flow.
                setSuccess(render(currentData.consult))
                error.emit(it)
            }
        }
    }
}
