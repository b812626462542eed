/*
 * Backs a custom web screen. At construction it reads a profile id, a URL and the needEncodedId
 * flag from saved state, and throws if any of the three is missing. fetchInfo then loads the
 * profile, stores encodedId, and raises notUseAi when no AI agreement is found, either on the
 * profile or, after a failed request, in ProfileManager.
 */
package com.kakao.rocket.ui.customweb

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class RocketCustomWebViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val plusFriendService: PlusFriendService
) : BaseViewModel() {
    
    /**
     * The value is read as Number and converted to Long, so an Int or a Long stored under the key
     * both work.
     */
    val profileId: Long =
        requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    val loadUrl: String =
        requireNotNull(savedStateHandle.get<String>(StringKeySet.url))
    val needEncodedId: Boolean =
        requireNotNull(savedStateHandle.get<Boolean>("needEncodedId"))

    private val _notUseAi = MutableStateFlow(false)
    val notUseAi: StateFlow<Boolean> = _notUseAi.asStateFlow()

    var encodedId: String? = null

    suspend fun fetchInfo() {
        plusFriendService.getProfileBySuspend(profileId, false, true)
            .onSuccess { profile ->
                encodedId = profile.encodedId

                if (profile.consult?.aiAgreement == null) {
                    // tryEmit on a MutableStateFlow always succeeds. This class only ever sets the
                    // flag to true, never back to false.
                    _notUseAi.tryEmit(true)
                }
            }
            .onError {
                // Fall back to the locally cached agreement when the profile request fails
                if (ProfileManager.aiAgreement == null) {
                    _notUseAi.tryEmit(true)
                }
            }
            .execute()
    }

    /**
     * Returns defaultValue when the key is absent or holds null, and also when the read throws,
     * after logging the exception.
     */
    fun <T> getSavedStateValue(
        key: String,
        defaultValue: T
    ): T = runCatching {
        savedStateHandle.get<T>(key) ?: defaultValue
    }.onFailure {
        Logger.e("RocketCustomWebViewModel", it)
    }.getOrNull() ?: defaultValue

}
