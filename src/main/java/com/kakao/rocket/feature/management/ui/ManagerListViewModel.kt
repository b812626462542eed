package com.kakao.rocket.feature.management.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.feature.management.domain.DeleteInvitationUseCase
import com.kakao.rocket.feature.management.domain.DeleteManagerUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 매니저 목록 화면의 ViewModel.
 *
 * savedStateHandle 에서 [ManagerListType] 을 꺼내 현재 화면 타입을 결정한다.
 *
 * @property savedStateHandle [ManagerListType] 을 전달받기 위해 사용.
 * @property deleteInvitationUseCase 초대 취소 UseCase.
 * @property deleteManagerUseCase 매니저 해임 UseCase.
 */
class ManagerListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val deleteInvitationUseCase: DeleteInvitationUseCase,
    private val deleteManagerUseCase: DeleteManagerUseCase,
) : BaseViewModel() {
    /** savedStateHandle 에서 추출한 현재 화면의 목록 타입 ([ManagerListType]). 초기화 시 한 번만 결정된다. */
    val type: ManagerListType = requireNotNull(savedStateHandle.get<ManagerListType>("list_type"))

    /** 삭제 성공 후 목록 새로고침을 알리는 이벤트. */
    private val refreshEvent: MutableSharedFlow<Unit> = MutableSharedFlow()

    /** [refreshEvent] 를 [collector] 로 계속 수집한다. */
    suspend fun collectRefreshEvent(collector: FlowCollector<Unit>): Nothing = refreshEvent.collect(collector)

    /** 매니저 사임 후 발생하는 이벤트. */
    private val leaveEvent: MutableSharedFlow<Unit> = MutableSharedFlow()

    /** [leaveEvent] 를 [collector] 로 계속 수집한다. */
    suspend fun collectLeaveEvent(collector: FlowCollector<Unit>): Nothing = leaveEvent.collect(collector)

    /**
     * [managerId] 에 해당하는 초대를 삭제하고, 성공 시 [refreshEvent] 를 emit 한다.
     *
     * @param profileId 프로필 ID.
     * @param managerId 취소할 초대의 매니저 ID.
     */
    fun deleteInvitation(
        profileId: Long,
        managerId: Long,
    ) {
        launch {
            deleteInvitationUseCase(profileId, managerId)
                .onSuccess { refreshEvent.emit(Unit) }
                .onFailure { error.emit(it) }
        }
    }

    /**
     * [managerId] 에 해당하는 매니저를 삭제하고, 성공 시 [refreshEvent] 를 emit 한다.
     *
     * @param profileId 프로필 ID.
     * @param managerId 해임할 매니저 ID.
     */
    fun deleteManager(
        profileId: Long,
        managerId: Long,
    ) {
        launch {
            deleteManagerUseCase(profileId, managerId)
                .onSuccess { refreshEvent.emit(Unit) }
                .onFailure { error.emit(it) }
        }
    }

    /**
     * 매니저 권한을 사임할 때 호출. 성공 후 권한 동기화 딜레이([PERMISSION_SYNC_DELAY_MS]) 후 [leaveEvent] 를 emit 한다.
     *
     * @param profileId 프로필 ID.
     * @param managerId 사임할 매니저 ID.
     */
    fun leaveManager(
        profileId: Long,
        managerId: Long,
    ) {
        // Unlike deleteInvitation and deleteManager, this uses launchWithLoading, and the block it
        // runs includes the sync delay, not just the delete.
        launchWithLoading {
            // Leaving calls the same use case as removing a manager; only what follows success
            // differs.
            deleteManagerUseCase(profileId, managerId)
                .onSuccess {
                    // Runs only after a successful delete, so leaveEvent reaches collectors about
                    // 2.2 s later; a failure skips both the wait and the event.
                    delay(PERMISSION_SYNC_DELAY_MS)
                    // Both event flows have no replay or buffer, so emit waits for current
                    // collectors, and an event sent while none collect is dropped.
                    leaveEvent.emit(Unit)
                }.onFailure { error.emit(it) }
        }
    }

    private companion object {
        /**
         * 2200 ms, about 2.2 s, waited after each successful leave.
         */
        const val PERMISSION_SYNC_DELAY_MS = 2200L
    }
}
