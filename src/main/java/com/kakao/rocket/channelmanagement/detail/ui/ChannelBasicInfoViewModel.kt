/*
 * Holds the channel's business space for the basic-info screen and applies profile image uploads
 * to it. loadInitData fetches the space into a state flow, and updateProfileImage uploads the
 * image, patches the channel inside that same flow, waits, then broadcasts refresh events.
 * Failures from both paths are sent to the shared error flow.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.channelmanagement.domain.GetSpaceInfoUseCase
import com.kakao.rocket.channelmanagement.domain.UpdateProfileImageUseCase
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChannelBasicInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getSpaceInfo: GetSpaceInfoUseCase,
    private val updateProfileImageUseCase: UpdateProfileImageUseCase,
) : BaseViewModel() {

    /**
     * Construction throws if the saved state has no profile id, so the screen must always be
     * opened with one.
     */
    val profileId: Long = requireNotNull(savedStateHandle.get<Long>(StringKeySet.profile_id))

    /**
     * Starts from an empty BizSpace so collectors have a value before loadInitData finishes.
     */
    private val _bizSpace = MutableStateFlow(BizSpace(0L, null, "", null, emptyList()))
    val bizSpace: StateFlow<BizSpace> = _bizSpace.asStateFlow()
    val profile: Profile get() = _bizSpace.value.profile()

    /**
     * Loads by the manager's current space id, not by profileId.
     */
    fun loadInitData(): Job = launch {
        getSpaceInfo(BizSpaceManager.currentBizSpaceId)
            .onSuccess { bizSpace ->
                _bizSpace.value = bizSpace
            }
            .onFailure {
                error.emit(it)
            }
    }

    fun updateProfileImage(requestBody: ProgressRequestBody): Job = launchWithLoading {
        updateProfileImageUseCase(profileId, requestBody)
            .onSuccess { profile ->
                if (profile.id == profileId) {
                    profile.copyAdditionalInfo(_bizSpace.value.profile().role)
                    _bizSpace.value = _bizSpace.value.let {
                        // If detail is null it stays null, so the new profile is not stored.
                        it.copy(detail = it.detail?.copy(channel = profile))
                    }

                    // Give the server time to sync the space before others refresh it
                    delay(SPACE_SYNC_DELAY_MS)
                    // Events are posted only after the state update and the delay, so listeners
                    // see the new image.
                    EventBusManager.post(BusinessEvent.Update)
                    EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent(false))
                }
            }
            .onFailure { error.emit(it) }
    }

    private companion object {
        @Deprecated("임시조치")
        const val SPACE_SYNC_DELAY_MS = 800L
    }
}
