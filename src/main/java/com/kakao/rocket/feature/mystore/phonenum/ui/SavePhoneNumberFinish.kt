/*
 * Tells the screen to close with a result after saving.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

private suspend fun MyStoreEditPhoneNumViewModel.savePhoneNumberFinish() {
    _event.emit(MyStoreEditPhoneNumViewModel.Event.FinishWithResult)
}
