/*
 * Holds a profile's website URL while it is edited and saves it to the server. The state flow
 * starts with the profile's current site URL and changes through updateState. saveWithValidation
 * reads that value, has the repository check it when it is non-empty, and calls onSave only if
 * that check passes. A successful update emits on finishEvent, a rejected URL emits a localized
 * message on validationFailureEvent, and any other failure goes to the inherited error flow.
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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class BusinessInfoSiteSnsViewModel @AssistedInject constructor(
    private val repository: ChannelManagementRepository,
    @Assisted val profile: Profile,
) : BaseViewModel(), BusinessInfoDetailEditable<String> {

    /**
     * Lets the caller supply the profile at creation time, while the repository comes from
     * injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): BusinessInfoSiteSnsViewModel
    }

    /**
     * A null site URL becomes empty, so an untouched empty field skips validation when saved.
     */
    override val oldData: String = profile.siteUrl.orEmpty()

    /**
     * Exposed as read-only, but onSave casts it back to MutableSharedFlow to emit on it.
     */
    override val finishEvent: SharedFlow<Unit> = MutableSharedFlow<Unit>()
    private val _validationFailureEvent = MutableSharedFlow<ValidationFailure>()

    private val _state = MutableStateFlow(oldData)
    override val state = _state.asStateFlow()

    override val onValidationFailure: () -> Unit = {
        launch {
            // The message is looked up from application resources each time a failure is reported.
            val errorMessage = GlobalApplication.getInstance()
                .getString(R.string.error_message_for_invalid_url)

            _validationFailureEvent.emit(
                ValidationFailure(
                    cause = errorMessage,
                )
            )
        }
    }

    override val onSave: (String) -> Unit = { siteUrl ->
        launchWithLoading {
            val requestBody = UpdateProfileRequestBody(siteUrl = siteUrl)
            // Lists site_url as the only update parameter, next to a body that carries just the
            // URL.
            repository.updateProfile(
                profileId,
                requestBody,
                arrayOf(UpdateParams.site_url),
            ).onSuccess {
                (finishEvent as MutableSharedFlow<Unit>).emit(Unit)
            }.onFailure {
                error.emit(it)
            }
        }
    }

    override fun saveWithValidation() {
        launchWithLoading {
            // The value is read once here, so the same URL is validated and then passed to onSave.
            val siteUrl = state.value
            // An empty URL clears the field and needs no server-side validation
            if (siteUrl.isEmpty()) {
                onSave(siteUrl)
                return@launchWithLoading Unit
            }

            repository.checkBusinessInfoValidations(
                BusinessInfoValidations(siteUrl = siteUrl)
            ).onSuccess {
                onSave(siteUrl)
            }.onFailure {
                // -1001: the server rejected the URL as invalid
                if (it.code == -1001 && it.message != null) {
                    onValidationFailure()
                } else {
                    error.emit(it)
                }
            }
        }
    }

    fun updateState(siteUrl: String) {
        _state.value = siteUrl
    }

    val validationFailureEvent: SharedFlow<ValidationFailure>
        get() = _validationFailureEvent.asSharedFlow()

    private val profileId: Long
        get() = profile.id
}
