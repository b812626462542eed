/*
 * Sends a manager invitation by email for the profile in profileId and, once the repository call
 * succeeds, posts that profile id to onUpdateManager.
 */
package com.kakao.rocket.v3.ui.viewmodel

import javax.inject.Inject
import kotlinx.coroutines.Job

class ManagerInviteViewModel @Inject constructor(): PlusFriendBaseViewModel() {
    var profileId = 0L

    val onUpdateManager: PlusFriendBaseViewModel.PlusFriendLiveData<Long> =
            PlusFriendBaseViewModel.PlusFriendLiveData.create(0L)

    fun inviteManager(email: String): Job = launch {
        repository
                .inviteManager(profileId, email)
                .onSuccess { post(onUpdateManager, profileId) }
                .execute()
    }
}
