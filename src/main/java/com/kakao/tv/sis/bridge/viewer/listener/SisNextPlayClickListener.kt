/*
 * Callbacks that react to next-play and next-play-cancel taps.
 */
package com.kakao.tv.sis.bridge.viewer.listener

interface SisNextPlayClickListener {
    fun onNextPlayCancelClick()
    fun onNextPlayClick()
}
