/*
 * Holds a profile's manager and invitation lists as state flows and reloads them through
 * refreshData. Each refresh fetches both lists concurrently for profileId, publishes successful
 * results and emits failures to error. It also takes myRole from the manager flagged isMe. Screens
 * observe the state through the collect functions, which suspend until their coroutine is
 * cancelled.
 */
package com.kakao.rocket.management.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.SavedStateViewModelFactory
import com.kakao.rocket.management.domain.GetInvitationListUseCase
import com.kakao.rocket.management.domain.GetManagerListDataUseCase
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ManagerPageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getManagerListDataUseCase: GetManagerListDataUseCase,
    private val getInvitationListUseCase: GetInvitationListUseCase,
) : BaseViewModel() {

    /**
     * requireNotNull throws when the saved state has no profile id, so the view model cannot be
     * built without one.
     */
    val profileId: Long = requireNotNull(savedStateHandle[StringKeySet.profile_id])
    /**
     * Defaults to false when the key is absent.
     */
    val isCatchException: Boolean = savedStateHandle[KEY_CATCH_EXCEPTION] ?: false

    private val managers: MutableStateFlow<List<Manager>> = MutableStateFlow(listOf())
    // Collects until cancelled; never returns normally.
    suspend fun collectManagers(collector: FlowCollector<List<Manager>>): Nothing = managers.collect(collector)

    private val invitations: MutableStateFlow<List<Invitation>> = MutableStateFlow(listOf())
    suspend fun collectInvitations(collector: FlowCollector<List<Invitation>>): Nothing = invitations.collect(collector)

    private val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    suspend fun collectRefreshing(collector: FlowCollector<Boolean>): Nothing = isRefreshing.collect(collector)

    /**
     * Starts as manager and changes only when a fetched list contains an isMe entry with a
     * non-null role, so a failed fetch keeps the last known role.
     */
    var myRole: RoleType? = RoleType.manager
        private set

    var maintainFolding: Boolean = false
        private set

    fun isMaster() = myRole == RoleType.master

    fun refreshData(
        refreshing: Boolean = false,
        maintainFolding: Boolean = false,
    ) {
        launch {
            // Stored before fetching, so collectors reacting to the new lists read the matching
            // folding flag.
            this@ManagerPageViewModel.maintainFolding = maintainFolding
            // coroutineScope returns only after both async children finish.
            coroutineScope {
                isRefreshing.value = refreshing

                val managerListDeferred = async {
                    getManagerListDataUseCase.invoke(profileId).onSuccess {
                        val myManager = it.firstOrNull { manager -> manager.isMe }
                        myManager?.role?.let { role -> myRole = role }
                        managers.value = it
                    }.onFailure {
                        error.emit(it)
                    }
                }

                val invitationListDeferred = async {
                    getInvitationListUseCase.invoke(profileId).onSuccess {
                        invitations.value = it
                    }.onFailure {
                        error.emit(it)
                    }
                }

                // Awaiting both keeps the refreshing flag set until the slower fetch ends, e.g.
                // managers after 100 ms and invitations after 300 ms clear it at about 300 ms.
                managerListDeferred.await()
                invitationListDeferred.await()

                isRefreshing.value = false
            }
        }
    }

    interface Factory : SavedStateViewModelFactory<ManagerPageViewModel>

    companion object {
        private const val KEY_CATCH_EXCEPTION = "extra_is_catch_exception"
    }
}
