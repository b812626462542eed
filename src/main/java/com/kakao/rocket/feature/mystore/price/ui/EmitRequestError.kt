/*
 * Suspends while it passes the given Error to the view model's error flow.
 */
package com.kakao.rocket.feature.mystore.price.ui

import com.kakao.rocket.v4.Error

@Suppress("UNUSED")
private suspend fun MyStorePriceInfoViewModel.emitRequestError(e: Error) {
    error.emit(e)
}
