/*
 * Holds the editing state for one day's opening hours and reports outcomes as one-shot events. The
 * Factory's assisted arguments seed a MyStoreDailyState. The UI reads state and replaces it
 * wholesale through updateState. The onSave and onValidationFailure callbacks from
 * MyStoreOpenHourEditable, and postEvent, each launch a coroutine that emits onto the event flow.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreDailyState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditable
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyStoreDailyViewModel @AssistedInject constructor(
    @Assisted val index: Int,
    @Assisted val originalOpenHour: OpenHour,
    @Assisted val openHourPeriod: OpenHourPeriod,
    @Assisted val operatingHours: OperatingHours,
    @Assisted("dayOfWeeks") val dayOfWeeks: List<String>,
    @Assisted val breaktimes: List<Breaktime>,
    @Assisted("holidayWeeks") val holidayWeeks: List<String>,
) : BaseViewModel(), MyStoreOpenHourEditable<MyStoreDailyState> {

    /**
     * The edit mode is derived from index alone, and the same index is also stored on the state.
     */
    private val _state = MutableStateFlow(
        MyStoreDailyState(
            originalOpenHour = originalOpenHour,
            editMode = MyStoreOpenHourEditMode.createByIndex(index),
            operatingHours = operatingHours,
            breaktimes = breaktimes,
            dayOfWeeks = dayOfWeeks,
            holidayWeeks = holidayWeeks,
            index = index,
            openHourPeriod = openHourPeriod
        )
    )
    override val state: StateFlow<MyStoreDailyState> = _state.asStateFlow()

    /**
     * With no replay and a one-slot buffer that drops the oldest value, emit never suspends, but
     * events sent while nothing collects are lost.
     */
    private val _event = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val event = _event.asSharedFlow()

    override val onSave: (OpenHour) -> Unit = {
        launch {
            _event.emit(Event.OnSavedSuccess(openHour = it))
        }
    }

    /**
     * The failure reason is only logged, and the UI receives the generic InvalidUserInput event
     * rather than the reason itself.
     */
    override val onValidationFailure: (ValidationResult.Failure) -> Unit = {
        launch {
            Logger.e(it.reason)
            _event.emit(Event.InvalidUserInput)
        }
    }

    fun postEvent(event: Event) {
        launch {
            _event.emit(event)
        }
    }

    /**
     * The current value is ignored, so the caller must pass a complete state.
     */
    fun updateState(newState: MyStoreDailyState) {
        _state.update { newState }
    }

    /**
     * The shown code emits only OnSavedSuccess and InvalidUserInput itself, and the other cases
     * arrive through postEvent.
     */
    interface Event {
        data class OnSavedSuccess(val openHour: OpenHour) : Event
        data object InvalidUserInput : Event
        data object InvalidDuplicateTime : Event
        data object InvalidWithHolidayPerEveryMonth : Event
        data object BreaktimeNotIncludedInOperatingHours : Event
        data object BreaktimeOverlapped : Event
    }

    /**
     * The dayOfWeeks and holidayWeeks qualifiers let Dagger tell apart the two List<String>
     * parameters, and they must match the constructor's qualifiers.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            index: Int,
            originalOpenHour: OpenHour,
            openHourPeriod: OpenHourPeriod,
            operatingHours: OperatingHours,
            @Assisted("dayOfWeeks") dayOfWeeks: List<String>,
            breaktimes: List<Breaktime>,
            @Assisted("holidayWeeks") holidayWeeks: List<String>,
        ): MyStoreDailyViewModel
    }
}
