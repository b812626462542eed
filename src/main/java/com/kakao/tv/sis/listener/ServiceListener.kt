/*
 * Callback set for touch events, playback button clicks and popup view actions. onDown is the only
 * callback that returns a result.
 */
package com.kakao.tv.sis.listener

import android.view.MotionEvent

interface ServiceListener {
    fun onDown(event: MotionEvent): Boolean
    fun onClickPlayPause()
    fun onClickReplay()
    fun onClickNextPlay()
    fun onActionDown(event: MotionEvent)
    fun onActionMove(event: MotionEvent)
    fun onActionUp(event: MotionEvent)
    fun onActionCancel(event: MotionEvent)

    fun onClickPopupView()
    fun onClosePopupView()
}
