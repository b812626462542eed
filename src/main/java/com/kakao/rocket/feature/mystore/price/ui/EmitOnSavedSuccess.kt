/*
 * Suspends while it sends OnSavedSuccess through the view model's event flow.
 */
package com.kakao.rocket.feature.mystore.price.ui

private suspend fun MyStorePriceInfoViewModel.emitOnSavedSuccess() {
    _event.emit(MyStorePriceInfoViewModel.Event.OnSavedSuccess)
}
