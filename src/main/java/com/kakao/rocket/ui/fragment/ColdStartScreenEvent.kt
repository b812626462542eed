/*
 * Events a cold-start screen can emit: refresh, create click and seminar click.
 */
package com.kakao.rocket.ui.fragment

sealed class ColdStartScreenEvent {
    data object Refresh : ColdStartScreenEvent()
    data object CreateClick : ColdStartScreenEvent()
    data object SeminarClick : ColdStartScreenEvent()
}
