/*
 * Holds the editing state for a store's public-holiday open hours and reports outcomes as one-shot
 * events. The state starts from the four assisted constructor values and is then replaced as a
 * whole by updateState. The save and validation-failure callbacks required by
 * MyStoreOpenHourEditable, and postEvent, all push into one shared event flow that the screen
 * collects. Factory lets Dagger build the view model with those values supplied at runtime.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditable
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStorePublicHolidayState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyStorePublicHolidayViewModel @AssistedInject constructor(
    @Assisted val editMode: MyStoreOpenHourEditMode,
    @Assisted val originalOpenHour: OpenHour,
    @Assisted val selectedOperatingHours: OperatingHours,
    @Assisted val selectedBreaktimes: List<Breaktime>,
) : BaseViewModel(), MyStoreOpenHourEditable<MyStorePublicHolidayState> {

    private val _state = MutableStateFlow(
        MyStorePublicHolidayState(
            originalOpenHour,
            editMode,
            selectedOperatingHours,
            selectedBreaktimes
        )
    )
    override val state = _state.asStateFlow()
    /**
     * There is no replay, so events emitted while nothing is collecting are lost. The one-slot
     * buffer that drops the oldest value means emit never suspends, and a slow collector sees only
     * the newest pending event.
     */
    private val _event = MutableSharedFlow<Event>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val event = _event.asSharedFlow()

    /**
     * Replaces the whole state instead of merging, so callers must pass a fully built state.
     */
    fun updateState(newState: MyStorePublicHolidayState) {
        _state.update {
            newState
        }
    }

    /**
     * Emits OnSavedSuccess with the OpenHour it receives and leaves the state unchanged.
     */
    override val onSave: (OpenHour) -> Unit = { openHour ->
        launch {
            _event.emit(Event.OnSavedSuccess(openHour))
        }
    }
    /**
     * Logs the failure reason, then emits only the generic InvalidUserInput event, so the specific
     * reason never reaches the collector.
     */
    override val onValidationFailure: (ValidationResult.Failure) -> Unit = {
        Logger.e(it.reason)
        launch { _event.emit(Event.InvalidUserInput) }
    }

    fun postEvent(event: Event) {
        launch {
            _event.emit(event)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            editMode: MyStoreOpenHourEditMode,
            originalOpenHour: OpenHour,
            selectedOperatingHours: OperatingHours,
            selectedBreaktimes: List<Breaktime>,
        ): MyStorePublicHolidayViewModel
    }

    /**
     * The callbacks here never emit the breaktime and duplicate-time cases; those reach the flow
     * only through postEvent.
     */
    sealed interface Event {
        data class OnSavedSuccess(val openHour: OpenHour) : Event

        data object InvalidUserInput : Event
        data object BreaktimeOverlapped : Event
        data object BreaktimeNotIncludedInOperatingHours : Event
        data object InvalidDuplicateTime : Event
    }
}
