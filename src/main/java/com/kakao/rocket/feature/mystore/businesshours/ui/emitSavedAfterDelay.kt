/*
 * Waits 300 milliseconds, then emits OnSavedSuccess; the caller stays suspended throughout.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import kotlinx.coroutines.delay

internal suspend fun MyStoreBusinessHoursViewModel.emitSavedAfterDelay() {
    delay(300)
    _event.emit(MyStoreBusinessHoursViewModel.Event.OnSavedSuccess)
}
