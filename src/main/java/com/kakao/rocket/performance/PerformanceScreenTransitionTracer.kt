package com.kakao.rocket.performance

import android.view.View

/**
 * Traces screen shell transitions by name.
 *
 * A running trace stops with a success result, directly or on the next frame
 * commit of a view. Starting a name that is still running stops the previous
 * trace as restarted.
 */
object PerformanceScreenTransitionTracer {
    private val runningTraces = mutableMapOf<String, PerformanceTrace.RunningTrace>()

    const val HOME_CHAT_SETTING = "screen_shell_transition_home_chat_setting"
    const val HOME_POST_LIST = "screen_shell_transition_home_post_list"
    const val HOME_PROFILE = "screen_shell_transition_home_profile"
    const val HOME_QUICK_CHAT_REPLY = "screen_shell_transition_home_quick_chat_reply"
    const val MENU_COUPON = "screen_shell_transition_menu_coupon"
    const val MENU_POST_LIST = "screen_shell_transition_menu_post_list"
    const val MESSAGE_WRITE = "screen_shell_transition_message_write"
    const val NAVIGATION_ACTIVITY_NOTIFICATION =
        "screen_shell_transition_navigation_activity_notification"
    const val CHAT_ROOM = "screen_shell_transition_chat_room"
    const val MESSAGE_DETAIL = "screen_shell_transition_message_detail"

    fun start(name: String) {
        // A running trace of the same name is stopped as restarted before the new one starts. A
        // null start leaves the name unmapped.
        runningTraces.remove(name)?.stop(mapOf(ATTRIBUTE_RESULT to RESULT_RESTARTED))
        val trace = PerformanceTrace.start(name) ?: return
        runningTraces[name] = trace
    }

    fun stop(name: String) {
        // Removal comes first, so an unknown or already stopped name is a no-op.
        val trace = runningTraces.remove(name) ?: return
        trace.stop(mapOf(ATTRIBUTE_RESULT to RESULT_SUCCESS))
    }

    fun stopOnNextFrameCommit(name: String, view: View) {
        val trace = runningTraces[name] ?: return
        view.doOnNextFrameCommit {
            // Compares by identity. A restart maps the name to a new trace that this late callback
            // must not stop.
            if (runningTraces[name] === trace) {
                stop(name)
            }
        }
    }

    private const val ATTRIBUTE_RESULT = "result"

    private const val RESULT_SUCCESS = "success"
    private const val RESULT_RESTARTED = "restarted"
}
