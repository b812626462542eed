/*
 * Lists the events AdControllerManger.commit dispatches, one for each AdControllerBehavior hook.
 * Because the type is sealed, commit's when covers every case without an else branch.
 */
package com.kakao.tv.player.view.controller

sealed interface AdControllerEvent {
    data object Start : AdControllerEvent
    data object Pause : AdControllerEvent

    data object ShowController : AdControllerEvent
    data object HideController : AdControllerEvent

    data object ChangeBehavior : AdControllerEvent
    data class VisibleMute(val visible: Boolean) : AdControllerEvent
    data class VisibleFloating(val visible: Boolean) : AdControllerEvent
}
