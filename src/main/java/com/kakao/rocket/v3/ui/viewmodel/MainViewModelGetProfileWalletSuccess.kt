/*
 * Emits the loaded profile wallet on the view model's flow.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.cash.ProfileWallet

suspend fun getProfileWallet(model: MainViewModel, wallet: ProfileWallet) {
    model._profileWallet.emit(wallet)
}
