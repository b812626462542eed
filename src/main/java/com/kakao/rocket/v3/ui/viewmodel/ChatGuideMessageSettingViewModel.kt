/*
 * Loads a profile and saves the guide message sent to non-friend chats, and publishes each success
 * to its own nullable LiveData. Callers must set profileId first, because both calls read it when
 * they run.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.model.Profile
import com.kakao.rocket.service.PlusFriendService
import javax.inject.Inject

class ChatGuideMessageSettingViewModel @Inject constructor(
    val plusFriendService: PlusFriendService,
) : PlusFriendBaseViewModel() {

    /**
     * Stays 0 until a caller sets it; both fetchProfile and saveGuideMessage send whatever value
     * it holds then.
     */
    var profileId: Long = 0

    val onProfile: PlusFriendNullableLiveData<Profile> = PlusFriendNullableLiveData.create()
    val onChatsConsultInfo: PlusFriendNullableLiveData<PfProfileConsult> = PlusFriendNullableLiveData.create()

    fun fetchProfile() = launch {
        // Only success is handled here, so a failed load leaves onProfile unchanged.
        plusFriendService.getProfileBySuspend(profileId, useCache = true)
            .onSuccess { profile ->
                set(onProfile, profile)
            }.execute()
    }

    fun saveGuideMessage(enableSending: Boolean, message: String) = launch {
        // repository comes from the base class; only success updates onChatsConsultInfo, with the
        // returned consult info.
        repository.patchChatsConsultNonFriendMessage(profileId, enableSending, message).onSuccess {
            set(onChatsConsultInfo, it)
        }.execute()
    }
}
