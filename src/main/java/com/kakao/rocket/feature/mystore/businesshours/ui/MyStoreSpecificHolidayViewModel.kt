/*
 * Holds the editing state for one specific-holiday entry in a store's opening hours, and tells the
 * screen when a save succeeds. The state flow starts from the injected index, opening hours and
 * selected holiday, with the edit mode derived from the index. The view replaces that state
 * wholesale through updateState. Save eligibility reads the current selected holiday's input
 * check. The shared editable contract calls onSave or onValidationFailure, which either emit a
 * one-shot event or log the failure reason.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditable
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreSpecificHolidayState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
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

class MyStoreSpecificHolidayViewModel @AssistedInject constructor(
    @Assisted val index: Int,
    @Assisted val openHour: OpenHour,
    @Assisted val periodHoliday: PeriodHoliday
) : BaseViewModel(), MyStoreOpenHourEditable<MyStoreSpecificHolidayState> {

    interface Event {
        data class OnSavedSuccess(val openHour: OpenHour) : Event
    }

    @AssistedFactory
    interface Factory {
        fun create(
            index: Int,
            openHour: OpenHour,
            periodHoliday: PeriodHoliday
        ): MyStoreSpecificHolidayViewModel
    }

    private val _state: MutableStateFlow<MyStoreSpecificHolidayState> = MutableStateFlow(
        MyStoreSpecificHolidayState.create(
            index = index,
            openHour = openHour,
            mode = MyStoreOpenHourEditMode.createByIndex(index = index),
            selected = periodHoliday
        )
    )
    override val state: StateFlow<MyStoreSpecificHolidayState> = _state.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing collects is lost. The one extra slot
     * with DROP_OLDEST means emit never suspends: a newer event replaces one not yet taken.
     */
    private val _event = MutableSharedFlow<Event>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * The emit is suspending, so it is launched in a coroutine to let this plain callback be
     * invoked from non-suspending code.
     */
    override val onSave: (OpenHour) -> Unit = { openHour ->
        launch {
            _event.emit(Event.OnSavedSuccess(openHour = openHour))
        }
    }

    override val onValidationFailure: (ValidationResult.Failure) -> Unit = { validationResult ->
        Logger.e(validationResult.reason)
    }

    override fun isSaveEnabled(): Boolean {
        // Reads the latest snapshot, so the result follows whatever state updateState last set.
        return state.value.selectedPeriodHoliday.hasValidInput
    }

    fun updateState(newState: MyStoreSpecificHolidayState) {
        // Ignores the previous value entirely, so the last caller's state wins.
        _state.update { newState }
    }
}
