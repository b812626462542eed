/*
 * Gives every ServiceListener method a no-op body, with onDown returning false. A subclass can
 * therefore override only the callbacks it needs.
 */
package com.kakao.tv.sis.listener

import android.view.MotionEvent

abstract class SimpleServiceListener : ServiceListener {
    override fun onDown(event: MotionEvent): Boolean {
        return false
    }
    override fun onClickPlayPause() {}
    override fun onClickReplay() {}
    override fun onClickNextPlay() {}
    override fun onActionDown(event: MotionEvent) {}
    override fun onActionMove(event: MotionEvent) {}
    override fun onActionUp(event: MotionEvent) {}
    override fun onActionCancel(event: MotionEvent) {}
    override fun onClickPopupView() {}
    override fun onClosePopupView() {}
}
