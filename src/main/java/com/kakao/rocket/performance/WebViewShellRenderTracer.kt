/*
 * Times WebView shell rendering per screen by passing start and stop to
 * PerformanceScreenTransitionTracer under one derived trace name.
 */
package com.kakao.rocket.performance

import android.view.View

object WebViewShellRenderTracer {

    const val NOTICE: String = WebViewContentRenderTracer.NOTICE
    const val MAP_AD: String = WebViewContentRenderTracer.MAP_AD
    const val HOME_STATISTICS: String = WebViewContentRenderTracer.HOME_STATISTICS

    private const val PREFIX = "webview_shell_render"

    /**
     * Lowercasing lets start and stop match despite case, e.g. "NoticeActivity" yields
     * webview_shell_render_noticeactivity.
     */
    private fun traceName(screenName: String): String = "${PREFIX}_${screenName.lowercase()}"

    fun start(screenName: String) {
        PerformanceScreenTransitionTracer.start(traceName(screenName))
    }

    fun stopOnNextFrameCommit(screenName: String, view: View) {
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit(traceName(screenName), view)
    }
}
