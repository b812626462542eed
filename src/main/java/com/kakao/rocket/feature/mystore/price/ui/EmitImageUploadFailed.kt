/*
 * Suspends while it sends ImageUploadFailed through the view model's event flow.
 */
package com.kakao.rocket.feature.mystore.price.ui

private suspend fun MyStorePriceInfoViewModel.emitImageUploadFailed() {
    _event.emit(MyStorePriceInfoViewModel.Event.ImageUploadFailed)
}
