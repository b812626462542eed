/*
 * Drives a manager list screen: it reads the list type from saved state and runs invitation or
 * manager deletions through launch. On success, each deletion emits a refresh or leave signal. On
 * failure, it passes the error to the error flow. A screen must already be collecting these
 * signals to see them.
 */
package com.kakao.rocket.management.ui

import androidx.lifecycle.SavedStateHandle

import com.kakao.rocket.core.SavedStateViewModelFactory
import com.kakao.rocket.log.Logger
import com.kakao.rocket.management.domain.DeleteInvitationUseCase
import com.kakao.rocket.management.domain.DeleteManagerUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.FlowCollector

class ManagerListViewModel(
    savedStateHandle: SavedStateHandle,
    private val deleteInvitationUseCase: DeleteInvitationUseCase,
    private val deleteManagerUseCase: DeleteManagerUseCase
) : BaseViewModel() {

    interface Factory : SavedStateViewModelFactory<ManagerListViewModel>

    /**
     * Throws IllegalArgumentException at construction if "list_type" is absent, so the saved state
     * must carry it.
     */
    val type = requireNotNull(savedStateHandle.get<ManagerListType>("list_type"))

    /**
     * Has no replay or buffer, so an emit with no active collector is dropped.
     */
    private val refreshEvent = MutableSharedFlow<Unit>()
    suspend fun collectRefreshEvent(collector: FlowCollector<Unit>) {
        refreshEvent.collect(collector)
    }

    fun deleteInvitation(profileId: Long, managerId: Long) {
        launch {
            deleteInvitationUseCase(profileId, managerId).onSuccess {
                refreshEvent.emit(Unit)
            }.onFailure {
                error.emit(it)
            }
        }
    }

    fun deleteManager(profileId: Long, managerId: Long) {
        launch {
            deleteManagerUseCase(profileId, managerId).onSuccess {
                refreshEvent.emit(Unit)
            }.onFailure {
                error.emit(it)
            }
        }
    }

    private val leaveEvent = MutableSharedFlow<Unit>()
    suspend fun collectLeaveEvent(collector: FlowCollector<Unit>) {
        leaveEvent.collect(collector)
    }

    /**
     * Uses the same use case as deleteManager, but signals leaving instead of refreshing the list.
     */
    fun leaveManager(profileId: Long, managerId: Long) {
        launch {
            deleteManagerUseCase(profileId, managerId).onSuccess {
                leaveEvent.emit(Unit)
            }.onFailure {
                error.emit(it)
            }
        }
    }

    init {
        Logger.dt("AlexViewModel", this.toString())
    }
}
