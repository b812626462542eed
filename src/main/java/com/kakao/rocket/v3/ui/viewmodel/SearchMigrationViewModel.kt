/*
 * Starts the chat-log search migration, exposes the migration work's WorkManager status as a flow,
 * and relays one-off UI events through a shared flow that the screen collects via observeUiEvent.
 */
package com.kakao.rocket.v3.ui.viewmodel

import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import com.kakao.rocket.search.migration.ChatLogSearchMigrationHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SearchMigrationViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    /**
     * Built in init from WorkManager's LiveData for the "ChatLogMigration" tag, so collectors
     * receive each status update of the tagged work.
     */
    val migrationWorkInfo: Flow<List<WorkInfo>>

    /**
     * Created with no replay, so events emitted while nothing collects are dropped.
     */
    private val uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()

    var isWorking: Boolean = false

    init {
        val workManager = ChatLogSearchMigrationHelper.workManager
        migrationWorkInfo = workManager.getWorkInfosByTagLiveData("ChatLogMigration").asFlow()
    }

    fun emit(newEvent: UiEvent) {
        launch {
            uiEvent.emit(newEvent)
        }
    }

    /**
     * A shared flow never completes, so this suspends until the caller's coroutine is cancelled.
     */
    suspend fun observeUiEvent(collector: FlowCollector<UiEvent>) {
        uiEvent.collect(collector)
    }

    fun startMigration() {
        ChatLogSearchMigrationHelper.startMigration()
        // Announced only after the migration has been started.
        emit(UiEvent.MigrationStatus(true))
    }

    sealed class UiEvent {
        data class ConfirmButtonClick(val isWorking: Boolean): UiEvent()
        data class MigrationStatus(val isWorking: Boolean): UiEvent()
        object MigrationCompleted: UiEvent()
    }
}
