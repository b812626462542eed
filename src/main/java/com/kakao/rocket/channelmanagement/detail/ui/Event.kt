/*
 * Closed set of UI events for two toggles: change events carrying a rollback flag that defaults to
 * false, and matching success events.
 */
package com.kakao.rocket.channelmanagement.detail.ui

sealed interface Event {
    data class TalkStatusChange(val isChecked: Boolean, val isRollback: Boolean = false) : Event
    data class SuccessTalkStatus(val isOn: Boolean) : Event
    data class SearchableChange(val isChecked: Boolean, val isRollback: Boolean = false) : Event
    data object SuccessSearchable : Event
}
