/*
 * Holds the editing state for a store's public-holiday off days. The state starts from the
 * assisted OpenHour in Edit mode, with its saved national holidays and no loaded holiday list.
 * requestHolidayInfo fills the holiday list from the repository, and the screen pushes its edits
 * back through updateState. Saves and other one-off outcomes go out through the event flow, not
 * the state.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditable
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStorePublicHolidayOffDayState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyStorePublicHolidayOffDayViewModel @AssistedInject constructor(
    private val repository: MyStoreRepository,
    @Assisted val openHour: OpenHour,
) : BaseViewModel(), MyStoreOpenHourEditable<MyStorePublicHolidayOffDayState> {

    @AssistedFactory
    interface Factory {
        fun create(openHour: OpenHour): MyStorePublicHolidayOffDayViewModel
    }

    private val _state: MutableStateFlow<MyStorePublicHolidayOffDayState> = MutableStateFlow(
        MyStorePublicHolidayOffDayState(openHour, MyStoreOpenHourEditMode.Edit, getNationalHolidays(openHour), emptyList())
    )

    override val state: StateFlow<MyStorePublicHolidayOffDayState> = _state.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the single buffer slot with
     * DROP_OLDEST stops emit from suspending and keeps only the newest pending event.
     */
    private val _event = MutableSharedFlow<Event>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * Only reports the new value as an event; nothing is written to the repository here.
     */
    override val onSave: (OpenHour) -> Unit = { newOpenHour ->
        launch {
            _event.emit(Event.OnSavedSuccess(newOpenHour))
        }
        Unit
    }

    override val onValidationFailure: (ValidationResult.Failure) -> Unit = { validationResult ->
        launch {
            Logger.e(validationResult.reason)
        }
        Unit
    }

    /**
     * A null openHour or a null offDay yields an empty list rather than null.
     */
    private fun getNationalHolidays(openHour: OpenHour?): List<String> =
        openHour?.offDay?.nationalHolidays ?: emptyList()

    fun postEvent(event: Event) {
        launch {
            _event.emit(event)
        }
    }

    /**
     * Returns the Job so callers can wait for or cancel the load; on failure the holiday list
     * keeps its previous value.
     */
    fun requestHolidayInfo(): Job = launchWithLoading {
        repository.requestHolidayList().onSuccess { holidayList ->
            _state.update { it.copy(holidays = holidayList) }
        }.onFailure {
            error.emit(it)
        }
    }

    /**
     * Replaces the whole state and ignores the current value, so callers must pass a copy built
     * from the latest state.
     */
    fun updateState(newState: MyStorePublicHolidayOffDayState) {
        _state.update {
            newState
        }
    }

    /**
     * An open interface, so postEvent can carry implementations other than OnSavedSuccess.
     */
    interface Event {
        data class OnSavedSuccess(val openHour: OpenHour) : Event
    }
}
