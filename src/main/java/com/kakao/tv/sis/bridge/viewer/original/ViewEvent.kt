/*
 * Defines a closed set of view events as a sealed hierarchy, so a `when` over ViewEvent or over
 * any nested group can be exhaustive without an else branch. Each nested group pairs a nullable
 * text variant with an Int resource-id variant, or a success, login-required and error outcome.
 * Data objects carry no payload; data classes compare by their fields.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.domain.model.ChannelAlarm

sealed class ViewEvent {

    sealed class Toast : ViewEvent() {
        data class Message(val message: String?) : Toast()
        data class ResourceId(val resId: Int) : Toast()
    }

    sealed class SnackBar : ViewEvent() {
        data class Message(val message: String?) : SnackBar()
        data class ResourceId(val resId: Int) : SnackBar()
    }

    sealed class OnResultComment : ViewEvent() {
        data object Success : OnResultComment()
        data object NeedLogin : OnResultComment()
        data class Error(val message: String?) : OnResultComment()
    }

    sealed class OnResultLike : ViewEvent() {
        data object Success : OnResultLike()
        data object NeedLogin : OnResultLike()
        data class Error(val message: String?) : OnResultLike()
    }

    data object OnRefreshComment : ViewEvent()

    data class SeekTo(val timeInMills: Long) : ViewEvent()
    /**
     * This top-level NeedLogin is a separate type from OnResultComment.NeedLogin and
     * OnResultLike.NeedLogin, so a match must name the qualified one.
     */
    data object NeedLogin : ViewEvent()
    data object CloseDialog : ViewEvent()
    data object ShareVideo : ViewEvent()
    data object Unfold : ViewEvent()

    data object OpenComment : ViewEvent()
    data object CloseComment : ViewEvent()
    data object ClearInputComment : ViewEvent()

    data class OpenWeb(val url: String?) : ViewEvent()
    data class LiveChat(val url: String?) : ViewEvent()

    /**
     * value1 and value2 default to null, so SendPct(action) alone is valid.
     */
    data class SendPct(
        val action: String,
        val value1: String? = null,
        val value2: String? = null
    ) : ViewEvent()

    sealed class Alarm : ViewEvent() {
        data class Dialog(
            val type: ChannelAlarm.Type,
            val isSubscribe: Boolean,
            val channelTitle: String,
            val alarmNotice: String,
            val subscribeUrl: String
        ) : Alarm()

        /**
         * Holds the current ChannelAlarm.Mode with a separate URL for each of the three choices.
         */
        data class Selector(
            val checkAlarm: ChannelAlarm.Mode,
            val isTalkChannelSub : Boolean,
            val urlAlarmAll: String,
            val urlAlarmOff: String,
            val urlAlarmSmart: String
        ) : Alarm()
    }

}
