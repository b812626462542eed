/*
 * Loads the managers and pending invitations of the profile whose id comes from saved state, and
 * holds each in a state flow that the screen reads through the collect functions. refreshData runs
 * both fetches at once, passes each result through handle403ErrorIfNeeded, stores the lists and
 * takes myRole from the entry marked isMe. It also sets the refreshing flag at the start and
 * clears it only after both fetches end.
 */
package com.kakao.rocket.feature.management.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.feature.management.domain.GetInvitationListUseCase
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onFailure
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ManagerPageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getManagerListDataUseCase: GetManagerListDataUseCase,
    private val getInvitationListUseCase: GetInvitationListUseCase
) : BaseViewModel() {

    /**
     * Set by each refreshData call from its argument, so it reflects the latest request.
     */
    var maintainFolding = false
        private set

    /**
     * Stays manager until a loaded list has an isMe entry with a non-null role. A later list
     * without one keeps the previous role.
     */
    var myRole: RoleType = RoleType.manager
        private set

    fun isMaster(): Boolean {
        return myRole == RoleType.master
    }

    private val managers: MutableStateFlow<List<Manager>> = MutableStateFlow(emptyList())
    private val invitations: MutableStateFlow<List<Invitation>> = MutableStateFlow(emptyList())

    private val isRefreshing = MutableStateFlow(false)

    /**
     * Accepts any stored Number and converts it to Long. A missing key makes requireNotNull throw
     * while the ViewModel is being built.
     */
    val profileId = requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    /**
     * Defaults to false when the extra is absent, which turns off the 403 handling below.
     */
    val isCatchException = savedStateHandle.get<Boolean>("extra_is_catch_exception") ?: false

    suspend fun collectManagers(collector: FlowCollector<List<Manager>>) {
        managers.collect(collector)
    }

    suspend fun collectInvitations(collector: FlowCollector<List<Invitation>>) {
        invitations.collect(collector)
    }

    suspend fun collectRefreshing(collector: FlowCollector<Boolean>) {
        isRefreshing.collect(collector)
    }

    /**
     * Returns the Job so callers can wait for or cancel the refresh.
     */
    fun refreshData(isRefreshing: Boolean = false, maintainFolding: Boolean = false): Job {
        return launch {
            this@ManagerPageViewModel.maintainFolding = maintainFolding

            coroutineScope {
                this@ManagerPageViewModel.isRefreshing.update { isRefreshing }
                val deferredManagerList = async {
                    getManagerListDataUseCase(profileId).handle403ErrorIfNeeded().then { list ->
                        val me = list.firstOrNull { it.isMe }
                        if (me != null) {
                            val role = me.role
                            if (role != null) {
                                myRole = role
                            }
                        }
                        managers.update { list }
                    }
                }

                val deferredInvitationList = async {
                    getInvitationListUseCase(profileId).handle403ErrorIfNeeded().then { list ->
                        invitations.update { list }
                    }
                }
                // Waiting for both keeps the indicator on until the slower fetch ends. An
                // exception in either async cancels the other and skips the reset below.
                deferredManagerList.await()
                deferredInvitationList.await()
                this@ManagerPageViewModel.isRefreshing.update { false }
            }
        }
    }

    // On a 403 while exceptions are caught, shows the error toast and closes the screen.
    suspend fun <T> Result<T>.handle403ErrorIfNeeded(): Result<T> {
        return onFailure { error ->
            if (isCatchException && error.httpErrorCode == 403) {
                error.ignoreCommonError()
                toastMessageId.emit(R.string.error_message_for_403)
                finishView.emit(Unit)
            }
        }
    }
}
