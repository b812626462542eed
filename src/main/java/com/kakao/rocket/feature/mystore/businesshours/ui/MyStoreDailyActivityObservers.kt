/*
 * Connects the activity to its view model by rendering every state and passing each one-shot event
 * to a handler.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MyStoreDailyActivity.observeState() {
    // collectLatest cancels a render still in progress when a newer state arrives.
    viewModel.state.collectLatest { state ->
        updateBusinessDayAndHoliday(state)
        updateHolidayCycle(state)
        updateDayOfWeeks(state)
        updateBusinessHour(state)
        updateBreaktime(state)
        updateSaveButtonEnabled()
    }
}

internal suspend fun MyStoreDailyActivity.observeEvents() {
    viewModel.event.collect { event ->
        handleEvent(event)
    }
}
