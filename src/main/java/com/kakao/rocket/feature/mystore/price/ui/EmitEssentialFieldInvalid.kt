package com.kakao.rocket.feature.mystore.price.ui

import kotlin.jvm.internal.Ref.IntRef

// The index is read from the captured reference when the coroutine runs.
private suspend fun MyStorePriceInfoViewModel.emitEssentialFieldInvalid(
    firstIndexOfInvalidMenu: IntRef
) {
    // Only the first invalid menu index is sent, not every one.
    _event.emit(MyStorePriceInfoViewModel.Event.EssentialFieldInvalid(firstIndexOfInvalidMenu.element))
}
