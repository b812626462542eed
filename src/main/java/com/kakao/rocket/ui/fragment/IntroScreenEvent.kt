/*
 * Closed set of intro-screen click events; each is a single stateless object with no data.
 */
package com.kakao.rocket.ui.fragment

sealed class IntroScreenEvent {
    data object StartClick : IntroScreenEvent()

    data object SettingClick : IntroScreenEvent()

    data object LogoutClick : IntroScreenEvent()

    data object SeminarClick : IntroScreenEvent()
}
