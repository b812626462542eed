/*
 * Drives a chat settings screen for one profile: fetchInfos loads the profile, bot, consult and
 * setup data in parallel and publishes them, and the save methods patch the consult switch and the
 * AI consult mode. profileId must be set before any call. profileSetup is cached by the fetch and
 * decides whether consult may be enabled. onConsultInfo holds the last known consult state, which
 * the save methods compare against and republish when no change is needed or a request fails.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiFlag
import com.kakao.rocket.chat.ProfileConsultEnabled
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import javax.inject.Inject

class ChatSettingViewModel @Inject constructor(
        val plusfriendService: PlusFriendService
) : PlusFriendBaseViewModel() {
    /**
     * Used by every request; stays 0 until the caller assigns it.
     */
    var profileId: Long = 0L
    var profileSetup: ProfileSetup? = null

    val onInitData = PlusFriendBaseViewModel.PlusFriendNullableLiveData.create<ChatSettingInitData>()
    val onConsultInfo = PlusFriendBaseViewModel.PlusFriendNullableLiveData.create<PfProfileConsult>()
    val onCheckSwitchConsult = PlusFriendBaseViewModel.PlusFriendLiveData.create(false)

    fun fetchInfos() = launch {
        // The bot lookup ignores common errors, so a failure yields an empty ProfileBot instead of
        // blocking the screen.
        val profileBotDeferred = async {
            repository.getProfileBot(profileId)
                    .ignoreCommonError(true)
                    .execute()
                    .getValueOrNull() ?: ProfileBot()
        }

        val profileDeferred = plusfriendService.getProfileBySuspend(profileId, true)
        val consultDeferred = repository.getChatsConsult(profileId)
        val setupDeferred = repository.getProfileSetup(profileId)

        // Unlike the bot lookup, these three results are required, and their errors go through
        // finishViewOnError.
        asyncAwait(
                profileDeferred,
                consultDeferred,
                setupDeferred
        ) { profile, consult, setup -> Triple(profile, consult, setup) }
                .finishViewOnError(true)
                .onSuccess { (profile, consult, setup) ->
                    profileSetup = setup

                    setConsultInfo(consult)
                    // Awaited only after the other three succeed, so the bot lookup runs
                    // concurrently with them.
                    val profileBot = profileBotDeferred.await()
                    set(onInitData, ChatSettingInitData(profile, consult, setup, profileBot))
                }
                .execute()
    }

    private fun setConsultInfo(consult: PfProfileConsult) {
        set(onCheckSwitchConsult, consult.isConsultFlag)
        set(onConsultInfo, consult)
    }

    fun saveChatConsult(isConsultEnable: Boolean) = launch {
        // Enabling needs talkStatus true in the cached setup, so a null setup from an unfinished
        // fetch also blocks it and forces the switch back off.
        if (isConsultEnable && profileSetup?.talkStatus != true) {
            post(showAlertMessageId, R.string.chat_setting_need_share)
            set(onCheckSwitchConsult, false)
            return@launch
        }

        val consult = onConsultInfo.value() ?: return@launch

        // Nothing changed, so the stored state is republished to reset the switch and no request
        // is sent.
        if (consult.isConsultFlag == isConsultEnable) {
            setConsultInfo(consult)
            return@launch
        }

        val param = ProfileConsultEnabled.create(consult)
        param.isConsultFlag = isConsultEnable

        val result = repository.patchChatsConsultEnabled(profileId, param)
                .onSuccess { setConsultInfo(it) }
                .onError {
                    // Incomplete consult data keeps the requested switch state
                    if (it.httpErrorCode == 400 && it.code == ApiCode.PROFILE_CONSULT_INCOMPLETE_DATA.code) {
                        set(onCheckSwitchConsult, isConsultEnable)
                        set(onConsultInfo, consult)
                    } else {
                        set(onCheckSwitchConsult, !isConsultEnable)
                    }
                }
                .execute()

        // A redirection error reverts the switch after onError ran, overriding even the
        // incomplete-data case.
        if (result is PlusFriendApiResult.Error && result.redirection != null) {
            set(onCheckSwitchConsult, !isConsultEnable)
        }
    }

    fun saveChatsAiConsultMode(isChecked: Boolean) = launch {
        val consult = onConsultInfo.value() ?: return@launch
        if (consult.aiFlag == isChecked) {
            setConsultInfo(consult)
            return@launch
        }

        repository.patchChatsAiConsultMode(profileId, ProfileConsultAiFlag(isChecked))
                .onSuccess { setConsultInfo(it) }
                .onError { setConsultInfo(consult) }
                .execute()
    }
}
