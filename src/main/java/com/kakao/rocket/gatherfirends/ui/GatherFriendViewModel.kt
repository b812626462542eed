/*
 * Loads a profile and a store confirm id and exposes each through its own state flow. loadInitInfo
 * starts one child coroutine per part, chosen by the business-space role checks, so both loads run
 * concurrently and either may be skipped. Failures go to the shared error flow, and callers read
 * results through the collect methods.
 */
package com.kakao.rocket.gatherfirends.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GatherFriendViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getProfileUseCase: GetProfileUseCase,
    private val myStoreRepository: MyStoreRepository,
) : BaseViewModel() {
    /**
     * Starts as a default Profile, so collectors see that value until loadProfileInfo succeeds.
     */
    private val profile = MutableStateFlow(Profile())
    /**
     * Stays null unless the store load runs and succeeds.
     */
    private val confirmId = MutableStateFlow<Int?>(null)

    private suspend fun loadConfirmId(profileId: Long) {
        // The current store id is the receiver here, so this refers to that id.
        BizSpaceManager.currentStoreId.run {
            myStoreRepository.getInformation(this, *arrayOf(ItemType.MYSTOREINTRO)).onSuccess {
                confirmId.value = it.confirmId
            }.onFailure {
                // Store errors are only reported when there is no channel to show instead
                if (!BizSpaceManager.hasChannelWithRole()) {
                    error.emit(it)
                }
            }
        }
    }

    private suspend fun loadProfileInfo(profileId: Long) {
        getProfileUseCase(profileId).onSuccess {
            profile.value = it
        }.onFailure {
            error.emit(it)
        }
    }

    /**
     * StateFlow collection never completes, so this suspends until the caller is cancelled, first
     * delivering the current value.
     */
    suspend fun collectConfirmId(collector: FlowCollector<Int?>) {
        confirmId.collect(collector)
    }

    suspend fun collectProfile(collector: FlowCollector<Profile>) {
        profile.collect(collector)
    }

    fun loadInitInfo(profileId: Long) = launchWithLoading {
        if (BizSpaceManager.hasChannelWithRole()) {
            launch {
                loadProfileInfo(profileId)
            }
        }
        if (BizSpaceManager.hasStoreWithRole()) {
            launch {
                loadConfirmId(profileId)
            }
        }
    }

    companion object {
        private const val NOT_FOUND_STORE = 404
    }
}
