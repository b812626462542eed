/*
 * Sealed set of parcelable navigation events that a web view screen can emit.
 */
package com.kakao.rocket.v3.ui.viewmodel

import kotlinx.parcelize.Parcelize

sealed interface WebViewNavEvent : WebViewUiEvent {

    @Parcelize
    object Finish : WebViewNavEvent

    @Parcelize
    object GoProfiles : WebViewNavEvent

    @Parcelize
    object LogoutAndGoIntro : WebViewNavEvent

}
