/*
 * Lets the user edit a profile's email. updateEmail writes the draft into a state flow that starts
 * from the stored email. saveWithValidation skips the server check for an empty draft; otherwise
 * it asks the repository to validate the draft and passes a valid one to onSave. onSave sends an
 * email-only profile update and fires finishEvent on success. Validation rejections go out as a
 * localized message on validationFailureEvent, and other failures go to error.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.channelmanagement.detail.model.BusinessInfoValidations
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class BusinessInfoEmailViewModel @AssistedInject constructor(
    private val repository: ChannelManagementRepository,
    @Assisted val profile: Profile
) : BaseViewModel(), BusinessInfoDetailEditable<String> {

    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): BusinessInfoEmailViewModel
    }

    private val profileId: Long
        get() = profile.id

    /**
     * Exposed read-only but created mutable; onSave casts it back to emit, so the value must stay
     * a MutableSharedFlow.
     */
    override val finishEvent: SharedFlow<Unit> = MutableSharedFlow<Unit>()
    /**
     * With no replay or buffer, an event emitted while nothing collects is lost.
     */
    private val _validationFailureEvent = MutableSharedFlow<ValidationFailure>()
    val validationFailureEvent: SharedFlow<ValidationFailure>
        get() = _validationFailureEvent.asSharedFlow()

    /**
     * A null email becomes an empty string, and this value also seeds _state.
     */
    override val oldData: String = profile.email.orEmpty()
    override val onValidationFailure: () -> Unit = {
        launch {
            _validationFailureEvent.emit(ValidationFailure(
                cause = GlobalApplication.instance.getString(R.string.error_message_for_invalid_email_address)
            ))
        }
    }

    override fun saveWithValidation() {
        launchWithLoading {
            // Read once, so the value checked is the value saved even if updateEmail runs
            // meanwhile.
            val data = state.value // 검증하고자 사용되는 data 는 변하지 않아야 하므로 staet.value 를 사용합니다.
            // Clearing the field saves an empty email without asking the server to validate it.
            if (data.isEmpty()) {
                onSave(data)
                return@launchWithLoading Unit
            }
            repository.checkBusinessInfoValidations(
                businessInfoValidations = BusinessInfoValidations(
                    email = data
                )
            ).onSuccess {
                // 검증에 성공한 경우
                onSave(data)
            }.onFailure {
                // Only code -1001 with a message counts as a validation rejection; -1001 with a
                // null message goes to error instead.
                if (it.code == -1001 && it.message != null) {
                    // 검증과 관련된 에러인 경우
                    onValidationFailure()
                } else {
                    // 검증과 관련되지 아닌 에러인 경우
                    error.emit(it)
                }
            }
        }
    }

    /**
     * Must stay below oldData, which is initialised first and provides the starting draft.
     */
    private val _state = MutableStateFlow(oldData)
    override val state: StateFlow<String> = _state.asStateFlow()
    override val onSave: (String) -> Unit = { data ->
        launchWithLoading {
            repository.updateProfile(
                profileId = profileId,
                requestBody = UpdateProfileRequestBody(email = data),
                updateParams = arrayOf(UpdateParams.email)
            ).onSuccess {
                (finishEvent as MutableSharedFlow<Unit>).emit(Unit)
            }.onFailure {
                error.emit(it)
            }
        }
    }


    /**
     * Changes only the draft; nothing is saved until saveWithValidation runs.
     */
    fun updateEmail(email: String) {
        _state.value = email
    }
}
