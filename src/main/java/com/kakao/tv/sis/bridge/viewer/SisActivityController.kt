/*
 * Lets callers ask the activity to rotate and subscribe to its touch events.
 */
package com.kakao.tv.sis.bridge.viewer

internal interface SisActivityController {
    fun requestPortrait()
    fun requestLandscape()
    fun registerOnTouchListener(listener: SisActivity.OnTouchListener)
    fun unregisterOnTouchListener(listener: SisActivity.OnTouchListener)
}
