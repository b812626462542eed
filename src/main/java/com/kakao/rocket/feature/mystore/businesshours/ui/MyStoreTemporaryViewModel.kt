/*
 * Holds the editing state of one temporary opening-hour entry and reports outcomes to the screen
 * as one-shot events. The state starts from the assisted constructor arguments, with the edit mode
 * derived from index, and the screen replaces it through updateState. onSave and
 * onValidationFailure are the callbacks MyStoreOpenHourEditable asks for. They and postEvent all
 * feed one shared event flow that keeps no replay.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditable
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreTemporaryState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyStoreTemporaryViewModel @AssistedInject constructor(
    @Assisted val index: Int,
    @Assisted val originalOpenHour: OpenHour,
    @Assisted val openHourPeriod: OpenHourPeriod,
    @Assisted val selectedOperatingHours: OperatingHours,
    @Assisted val selectedDayOfWeeks: List<String>,
    @Assisted val selectedBreaktimes: List<Breaktime>,
) : BaseViewModel(), MyStoreOpenHourEditable<MyStoreTemporaryState> {
    private val _state = MutableStateFlow(
        MyStoreTemporaryState(
            originalOpenHour,
            MyStoreOpenHourEditMode.createByIndex(index),
            selectedOperatingHours,
            selectedBreaktimes,
            selectedDayOfWeeks,
            index,
            openHourPeriod,
        )
    )
    override val state: StateFlow<MyStoreTemporaryState> = _state.asStateFlow()

    /**
     * With no collector, emitted events are dropped. With a slow collector, the single buffer slot
     * keeps only the newest event, so emit never suspends.
     */
    private val _event = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * Within this class, only OnSavedSuccess and InvalidUserInput are emitted directly. The
     * remaining kinds reach the flow only through postEvent.
     */
    sealed interface Event {
        data object InvalidUserInput : Event
        data object InvalidDuplicateTime : Event
        data object BreaktimeOverlapped : Event
        data object BreaktimeNotIncludedInOperatingHours : Event

        data class OnSavedSuccess(val openHour: OpenHour) : Event
    }

    /**
     * Hands the already built OpenHour back to the screen wrapped in OnSavedSuccess, without
     * storing it in state.
     */
    override val onSave: (OpenHour) -> Unit = { openHour: OpenHour ->
        launch {
            _event.emit(Event.OnSavedSuccess(openHour))
        }
    }

    /**
     * The failure reason goes only to the log. The screen receives the generic InvalidUserInput
     * whatever the reason was.
     */
    override val onValidationFailure: (ValidationResult.Failure) -> Unit = { validationResult: ValidationResult.Failure ->
        launch {
            Logger.e(validationResult.reason)
            launch {
                _event.emit(Event.InvalidUserInput)
            }
        }
    }

    fun postEvent(event: Event) {
        launch {
            _event.emit(event)
        }
    }

    /**
     * Replaces the state outright and ignores the current value, so the caller must pass a
     * complete state built from the latest one.
     */
    fun updateState(newState: MyStoreTemporaryState) {
        _state.update { newState }
    }

    /**
     * Dagger supplies none of the six arguments. Every call site passes them in the constructor's
     * order.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(
            index: Int,
            originalOpenHour: OpenHour,
            openHourPeriod: OpenHourPeriod,
            selectedOperatingHours: OperatingHours,
            selectedDayOfWeeks: List<String>,
            selectedBreaktimes: List<Breaktime>,
        ): MyStoreTemporaryViewModel
    }
}
