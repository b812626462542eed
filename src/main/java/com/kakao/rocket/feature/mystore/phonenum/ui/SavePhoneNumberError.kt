/*
 * Forwards a save failure to the view model's error flow.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import com.kakao.rocket.v4.Error

private suspend fun MyStoreEditPhoneNumViewModel.savePhoneNumberError(error: Error) {
    this.error.emit(error)
}
