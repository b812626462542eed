package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours

/**
 * The index comes from originState's sections, not from whatever the current state value is.
 */
internal suspend fun MyStoreBusinessHoursViewModel.emitInvalidOpenHour(
    originState: MyStoreBusinessHoursUiState.Success
) {
    // Points at the last daily section, or -1 if there is none
    _event.emit(
        MyStoreBusinessHoursViewModel.Event.InvalidOpenHourState(
        originState.sections.indexOfLast {
            it.type == MyStoreBusinessHours.Type.Daily
        }
    ))
}
