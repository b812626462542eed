/*
 * Reads the profile id, page URL and needEncodedId flag from saved state when constructed, then
 * lets the screen call fetchInfo to load that profile over PlusFriendService. A successful load
 * stores the profile's encodedId, and the success and error paths may both set notUseAi to true,
 * which the screen can observe as a StateFlow.
 */
package com.kakao.rocket.ui.customweb

import androidx.lifecycle.SavedStateHandle

import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.v4.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AiManagerWebViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val plusFriendService: PlusFriendService
) : BaseViewModel() {
    
    /**
     * Each of these three reads throws IllegalArgumentException during construction if its key is
     * absent, so the caller must supply all three.
     */
    val profileId: Long = savedStateHandle.get<Long>(StringKeySet.profile_id)
        ?: throw IllegalArgumentException("Required value was null.")

    val loadUrl: String = savedStateHandle.get<String>(StringKeySet.url)
        ?: throw IllegalArgumentException("Required value was null.")

    val needEncodedId: Boolean = savedStateHandle.get<Boolean>("needEncodedId")
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Stays null until fetchInfo's request succeeds.
     */
    var encodedId: String? = null

    private val _notUseAi = MutableStateFlow(false)
    val notUseAi = _notUseAi.asStateFlow()

    suspend fun fetchInfo() {
        plusFriendService.getProfileBySuspend(profileId, false, true)
            .onSuccess { profile ->
                encodedId = profile.encodedId
                // notUseAi becomes true only when the profile has no consult section or its
                // aiAgreement is null; nothing here sets it back to false.
                profile.consult?.aiAgreement ?: run {
                    _notUseAi.tryEmit(true)
                }
            }
            .onError {
                // error ignore
                if (ProfileManager.aiAgreement == null) {
                    // When the request fails, the flag instead depends on the aiAgreement held by
                    // ProfileManager.
                    _notUseAi.tryEmit(true)
                }
            }
            .execute()
    }

    /**
     * Returns defaultValue when the key is missing or holds null, and also when the lookup throws,
     * after logging that error.
     */
    fun <T> getSavedStateValue(key: String, defaultValue: T): T {
        return runCatching {
            savedStateHandle.get<T>(key) ?: defaultValue
        }.getOrElse {
            Logger.e("RocketCustomWebViewModel", it)
            defaultValue
        }
    }
}
