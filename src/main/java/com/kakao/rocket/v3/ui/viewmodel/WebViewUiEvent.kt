/*
 * Parcelable one-off UI events for a web view screen; None is declared here but implements
 * WebViewNavEvent, so it also counts as navigation.
 */
package com.kakao.rocket.v3.ui.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface WebViewUiEvent : Parcelable {

    @Parcelize
    class ShowToast(val text: String) : WebViewUiEvent

    @Parcelize
    class ShowDialog(val text: String, val cancelable: Boolean) : WebViewUiEvent

    @Parcelize
    object None : WebViewNavEvent

    @Parcelize
    object LogoutDone : WebViewUiEvent

}
