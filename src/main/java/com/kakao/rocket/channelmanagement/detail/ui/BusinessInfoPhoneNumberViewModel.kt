/*
 * Keeps an editable phone number and charged flag for one profile, seeded from that profile, and
 * saves them through the repository. The UI changes fields through updateState, which swaps in a
 * new state object. onSave sends a state as a phone-only profile update. On success it signals
 * finishEvent; a failure goes to validationFailureEvent or to the shared error flow.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.channelmanagement.detail.model.UpdateParams
import com.kakao.rocket.channelmanagement.detail.model.UpdateProfileRequestBody
import com.kakao.rocket.channelmanagement.detail.model.ValidationFailure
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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class BusinessInfoPhoneNumberViewModel @AssistedInject constructor(
    private val repository: ChannelManagementRepository,
    @Assisted val profile: Profile
) : BaseViewModel(), BusinessInfoDetailEditable<BusinessInfoPhoneNumberState> {

    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): BusinessInfoPhoneNumberViewModel
    }

    private val _validationFailureEvent = MutableSharedFlow<ValidationFailure>()
    val validationFailureEvent: SharedFlow<ValidationFailure>
        get() = _validationFailureEvent.asSharedFlow()

    override val onSave: (BusinessInfoPhoneNumberState) -> Unit = { phoneNumberState ->
        launchWithLoading {
            // The cast on success works only because finishEvent is created as a MutableSharedFlow
            // below.
            repository.updateProfile(
                profileId = profileId,
                requestBody = UpdateProfileRequestBody(
                    phone = phoneNumberState.phoneNumber,
                    isPhoneCharged = phoneNumberState.isPhoneCharged
                ),
                updateParams = arrayOf(UpdateParams.phone)
            )
                .onSuccess { (finishEvent as MutableSharedFlow<Unit>).emit(Unit) }
                .onFailure { e ->
                    // Validation errors with a message go to the field; everything else is a generic error
                    val errorMessage = e.message
                    // A failure with code -1001 but no message falls through to the generic error
                    // flow.
                    if (e.code == -1001 && errorMessage != null) {
                        _validationFailureEvent.emit(ValidationFailure(errorMessage))
                    } else {
                        error.emit(e)
                    }
                }
        }
    }

    private val profileId: Long
        get() = profile.id

    /**
     * A profile with no phone starts with an empty string, so the state's phone number is never
     * null.
     */
    override val oldData = BusinessInfoPhoneNumberState(
        phoneNumber = profile.phone.orEmpty(),
        isPhoneCharged = profile.isPhoneCharged
    )

    /**
     * Must be declared after oldData, or _state would be built from a value not yet set.
     */
    private val _state = MutableStateFlow(value = oldData)
    override val state = _state.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    override val finishEvent: SharedFlow<Unit> = MutableSharedFlow()

    fun updateState(
        phoneNumber: String? = null,
        isPhoneCharged: Boolean? = null,
    ) {
        // Each null argument keeps the current value, so updateState(isPhoneCharged = true) leaves
        // phoneNumber unchanged. A field therefore can't be set to null here.
        _state.value = BusinessInfoPhoneNumberState(
            phoneNumber = phoneNumber ?: _state.value.phoneNumber,
            isPhoneCharged = isPhoneCharged ?: _state.value.isPhoneCharged
        )
    }
}
