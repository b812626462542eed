/*
 * Holds the account screen's state as a StateFlow of AccountStateModel, filled by fetching user
 * info and the invitation count in parallel and merging each result into the current value with
 * copy. Loading starts once at construction; updateData reloads and then signals through a
 * one-shot event flow, while refreshInvitationCount reloads only the count. Use-case failures,
 * including logout's, are emitted on the inherited error flow.
 */
package com.kakao.rocket.account.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.account.domain.GetInvitationCountUseCase
import com.kakao.rocket.account.domain.GetUserInfoUseCase
import com.kakao.rocket.account.domain.RequestLogoutUseCase
import com.kakao.rocket.account.model.AccountStateModel
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getInvitationCountUseCase: GetInvitationCountUseCase,
    private val requestLogoutUseCase: RequestLogoutUseCase
) : BaseViewModel() {

    private val _accountState = MutableStateFlow(AccountStateModel())
    val accountState = _accountState.asStateFlow()

    sealed interface Event {
        data object SuccessFetchedData : Event
    }

    /**
     * With no replay, an event emitted while nothing collects is dropped, so collectors must be
     * active before updateData finishes.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    init {
        updateDataWithLoading()
    }

    suspend fun requestInvitationCount() {
        getInvitationCountUseCase().onSuccess {
            // The count is the size of the returned collection, so three invitations give 3; other
            // fields keep their values.
            _accountState.value = _accountState.value.copy(invitationCount = it.size)
        }.onFailure {
            error.emit(it)
        }
    }

    suspend fun requestUserInfo() {
        getUserInfoUseCase().onSuccess {
            _accountState.value = _accountState.value.copy(userInfo = it)
        }.onFailure {
            error.emit(it)
        }
    }

    // Loads user info and invitation count concurrently.
    private suspend fun updateAccountState() = coroutineScope {
        // coroutineScope returns only after both children finish, which lets updateData emit its
        // event afterwards.
        launch { requestUserInfo() }
        launch { requestInvitationCount() }
    }

    private fun updateDataWithLoading() = launchWithLoading {
        updateAccountState()
    }

    /**
     * doOnSuccess runs only when the logout request succeeds; on failure it is skipped.
     */
    suspend fun logout(doOnSuccess: suspend () -> Unit) {
        requestLogoutUseCase().onSuccess {
            doOnSuccess()
        }.onFailure {
            error.emit(it)
        }
    }

    fun refreshInvitationCount() = launch {
        requestInvitationCount()
    }

    fun updateData() = launch {
        updateAccountState()
        _event.emit(Event.SuccessFetchedData)
    }
}
