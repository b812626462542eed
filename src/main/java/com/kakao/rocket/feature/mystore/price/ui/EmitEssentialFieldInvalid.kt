package com.kakao.rocket.feature.mystore.price.ui

import kotlin.jvm.internal.w0_2

// The index is read from the captured reference when the coroutine runs.
private suspend fun MyStorePriceInfoViewModel.emitEssentialFieldInvalid(
    firstIndexOfInvalidMenu: w0_2
) {
    // Only the first invalid menu index is sent, not every one.
    _event.emit(MyStorePriceInfoViewModel.Event.EssentialFieldInvalid(firstIndexOfInvalidMenu.element))
}
