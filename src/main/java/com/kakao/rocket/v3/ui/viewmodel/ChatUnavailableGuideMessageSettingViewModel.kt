/*
 * Loads a profile and saves its rejection message, each inside launch, publishing only successful
 * results to nullable live data holders that the screen observes.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.model.Profile
import com.kakao.rocket.service.PlusFriendService
import javax.inject.Inject

class ChatUnavailableGuideMessageSettingViewModel @Inject constructor(val plusFriendService: PlusFriendService) : PlusFriendBaseViewModel() {

    /**
     * Defaults to 0, so it must be set before fetchProfile or saveRejectionMessage runs, since
     * both read it when they execute.
     */
    var profileId: Long = 0

    val onProfile = PlusFriendNullableLiveData.create<Profile>()
    val onChatsConsultInfo = PlusFriendNullableLiveData.create<PfProfileConsult>()

    fun fetchProfile() = launch {
        plusFriendService.getProfileBySuspend(profileId, true)
            .onSuccess {
                onProfile.set(it)
            }
            .execute()
    }

    fun saveRejectionMessage(message: String) = launch {
        repository.patchChatsConsultRejectionMessage(profileId, message)
            .onSuccess {
                onChatsConsultInfo.set(it)
            }
            .execute()
    }
}
