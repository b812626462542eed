/*
 * Holds the customer-support text being edited for one profile and saves it through the
 * repository. It starts from the profile's stored value, and `updateCsInfo` replaces that value on
 * each edit. The inherited `save()` passes `state.value` to `onSave`, which runs the update inside
 * `launchWithLoading`. On success it signals `finishEvent`; on failure it forwards the error to
 * `error`. The `Profile` is supplied through the assisted `Factory`.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.channelmanagement.detail.model.UpdateParams
import com.kakao.rocket.channelmanagement.detail.model.UpdateProfileRequestBody
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BusinessInfoCsInfoViewModel @AssistedInject constructor(
    private val repository: ChannelManagementRepository,
    @Assisted private val profile: Profile,
) : BaseViewModel(), BusinessInfoDetailEditable<String> {

    private val profileId get() = profile.id

    override val finishEvent: SharedFlow<Unit> = MutableSharedFlow<Unit>()

    /**
     * A null `csInfo` becomes "", so an untouched field on a profile without support text reports
     * `isModified` as false.
     */
    override val oldData: String = profile.csInfo.orEmpty()

    private val _state = MutableStateFlow(oldData)
    override val state: StateFlow<String> = _state.asStateFlow()

    override val onSave: (String) -> Unit = { csInfo ->
        launchWithLoading {
            val result = repository.updateProfile(
                profileId = profileId,
                requestBody = UpdateProfileRequestBody(
                    customerSupport = csInfo,
                ),
                updateParams = arrayOf(
                    UpdateParams.customer_support,
                ),
            )

            // `finishEvent` is built as a `MutableSharedFlow` with no replay, so this cast is what
            // allows emitting, and an emission made while nothing collects is dropped.
            result.onSuccess { (finishEvent as MutableSharedFlow<Unit>).emit(Unit) }
                .onFailure { error.emit(it) }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): BusinessInfoCsInfoViewModel
    }

    /**
     * `isModified` is recomputed from this value on every read.
     */
    fun updateCsInfo(csInfo: String) {
        _state.value = csInfo
    }
}
