/*
 * Two-state sealed event for whether a manager request was accepted or rejected.
 */
package com.kakao.rocket.v3.ui.viewmodel

sealed class ManagerRequestEvent {
    object Accepted : ManagerRequestEvent()
    object Rejected : ManagerRequestEvent()
}
