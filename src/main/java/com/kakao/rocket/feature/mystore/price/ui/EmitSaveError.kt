/*
 * Suspends while it forwards a save Error to the view model's error flow.
 */
package com.kakao.rocket.feature.mystore.price.ui

import com.kakao.rocket.v4.Error

private suspend fun MyStorePriceInfoViewModel.emitSaveError(e: Error) {
    error.emit(e)
}
