/*
 * Backs the intro screen by loading memberships through RocketRepository and publishing them, with
 * the managers' profiles sorted, as IntroFragmentData state. Each user action (answering an
 * invitation or manager request, waking a profile, logging out) runs in its own coroutine via
 * launch and reports its outcome on its own one-shot event flow. Actions that change the
 * membership list call fetchIntroData afterwards, so the state is rebuilt from the repository
 * rather than patched locally.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class IntroViewModel @Inject constructor(
    val unreadCountManager: UnreadCountManager,
    val repository: RocketRepository
) : BaseViewModel() {
    
    var isColdStart: Boolean = false
    
    private val _introFragmentData = stateFlow(IntroFragmentData())
    val introFragmentData: StateFlow<IntroFragmentData> =
        _introFragmentData
        
    /**
     * Null means nothing is pending and true asks the screen to start profile creation. Because a
     * StateFlow drops a value equal to the current one, consumeProfileCreateEvent must reset it to
     * null before a later true is seen again.
     */
    private val _startProfileCreateFromIntro = stateFlow(null as Boolean?)
    val startProfileCreateFromIntro: StateFlow<Boolean?> =
        _startProfileCreateFromIntro
        
    // UI events
    sealed interface UiEvent {
        data class MustRefresh(val value: Boolean) : UiEvent
    }
    
    private val _uiEvent = eventFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent
    
    private val _invitationAccepted = eventFlow<Profile>()
    val invitationAccepted: SharedFlow<Profile> = _invitationAccepted
    
    private val _managerRequestProcessed = eventFlow<ManagerRequestEvent>()
    val managerRequestProcessed: SharedFlow<ManagerRequestEvent> =
        _managerRequestProcessed
        
    private val _profileAwaken = eventFlow<ProfileAwakenEvent>()
    val profileAwaken: SharedFlow<ProfileAwakenEvent> = _profileAwaken
    
    private val _logoutCompleted = eventFlow<Unit>()
    val logoutCompleted: SharedFlow<Unit> = _logoutCompleted
    
    
    fun acceptInvitation(invitationId: Long) = launch {
        repository.acceptInvitation(invitationId)
            .then { profile ->
                _invitationAccepted.emit(profile)
            }
    }
    
    fun acceptManagerRequests(requestId: Long) = launch {
        repository.acceptManagerRequests(requestId)
            .then {
                // The event is emitted before the reload starts, and fetchIntroData launches its
                // own coroutine, so this block does not wait for the refreshed list.
                _managerRequestProcessed.emit(ManagerRequestEvent.Accepted)
                // 이벤트 emit 직후 데이터 갱신
                fetchIntroData()
            }
    }
    
    
    fun awakeProfile(profileId: Long) = launch {
        repository.awakeProfile(profileId)
            .then {
                _profileAwaken.emit(ProfileAwakenEvent(profileId))
            }
            .onFailure {
                // Only failure shows a toast; on success the screen learns the woken profile's id
                // through profileAwaken.
                toastMessageId.emit(R.string.error_message_for_move_to_intro)
            }
    }
    
    
    fun checkAndCreateProfile() = launch {
        _startProfileCreateFromIntro.tryEmit(true)
    }
    
    fun consumeProfileCreateEvent() {
        _startProfileCreateFromIntro.tryEmit(null)
    }
    
    
    fun denyInvitation(invitationId: Long) = launch {
        repository.denyInvitation(invitationId)
            .then {
                // API done 이후 목록 갱신
                fetchIntroData()
            }
    }
    
    fun fetchIntroData() = launch {
        repository.getMemberships()
            .onSuccess { membership ->
                // managers without a profile are skipped
                val profiles =
                    membership.managers
                        .mapNotNull { it.profile?.apply { copyAdditionalInfo(it.role) } }
                // Ordered by Profile.compareProfile; the new IntroFragmentData replaces the
                // previous state as a whole.
                val managerProfiles =
                    profiles.sortedWith { o1, o2 ->
                        Profile.compareProfile(o1, o2)
                    }
                _introFragmentData.emit(
                    IntroFragmentData(
                        membership,
                        managerProfiles,
                    ),
                )
            }
            .onFailure {
                // Asks the UI to refresh, while the next chained handler separately passes the
                // failure to the inherited error flow.
                _uiEvent.emit(UiEvent.MustRefresh(true))
            }
            .onFailure {
                error.emit(it)
            }
    }
    
    fun logout() = launch {
        repository.logout()
            .then {
                _logoutCompleted.emit(Unit)
            }
    }
    
    fun rejectManagerRequests(requestId: Long) = launch {
        repository.rejectManagerRequests(requestId)
            .then {
                _managerRequestProcessed.emit(ManagerRequestEvent.Rejected)
                // 이벤트 emit 직후 데이터 갱신
                fetchIntroData()
            }
    }
}
