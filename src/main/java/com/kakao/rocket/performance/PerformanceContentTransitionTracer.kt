package com.kakao.rocket.performance

import android.view.View

/**
 * Traces screen content transitions by name.
 *
 * A running trace stops with a success result, with an error result, or on the
 * next frame commit of a view. Starting a name that is still running stops the
 * previous trace as restarted.
 */
object PerformanceContentTransitionTracer {
    /**
     * Holds at most one trace per name. Entries are removed before they are stopped, so a name
     * never maps to a stopped trace.
     */
    private val runningTraces = mutableMapOf<String, PerformanceTrace.RunningTrace>()

    const val HOME_CHAT_SETTING = "screen_content_transition_home_chat_setting"
    const val HOME_POST_LIST = "screen_content_transition_home_post_list"
    const val HOME_PROFILE = "screen_content_transition_home_profile"
    const val HOME_QUICK_CHAT_REPLY = "screen_content_transition_home_quick_chat_reply"
    const val MENU_COUPON = "screen_content_transition_menu_coupon"
    const val MENU_POST_LIST = "screen_content_transition_menu_post_list"
    const val MESSAGE_WRITE = "screen_content_transition_message_write"
    const val NAVIGATION_ACTIVITY_NOTIFICATION =
        "screen_content_transition_navigation_activity_notification"
    const val CHAT_ROOM = "screen_content_transition_chat_room"
    const val MESSAGE_DETAIL = "screen_content_transition_message_detail"

    fun start(name: String) {
        // If PerformanceTrace.start returns null, the name stays unmapped and later stop calls for
        // it do nothing.
        runningTraces.remove(name)?.stop(mapOf(ATTRIBUTE_RESULT to RESULT_RESTARTED))
        val trace = PerformanceTrace.start(name) ?: return
        runningTraces[name] = trace
    }

    fun stop(name: String) {
        // A name that is unknown or already stopped is a no-op, so a repeated stop reports only
        // once.
        val trace = runningTraces.remove(name) ?: return
        trace.stop(mapOf(ATTRIBUTE_RESULT to RESULT_SUCCESS))
    }

    fun stopOnError(name: String) {
        val trace = runningTraces.remove(name) ?: return
        trace.stop(mapOf(ATTRIBUTE_RESULT to RESULT_ERROR))
    }

    /**
     * Stops the running trace on the view's next frame commit, unless it has
     * been stopped or restarted in the meantime.
     */
    fun stopOnNextFrameCommit(name: String, view: View) {
        val trace = runningTraces[name] ?: return
        view.doOnNextFrameCommit {
            // Compares by identity. A restart maps the same name to a new trace, and this late
            // callback must not stop that newer trace.
            if (runningTraces[name] === trace) {
                stop(name)
            }
        }
    }

    private const val ATTRIBUTE_RESULT = "result"

    private const val RESULT_SUCCESS = "success"
    private const val RESULT_ERROR = "error"
    private const val RESULT_RESTARTED = "restarted"
}
