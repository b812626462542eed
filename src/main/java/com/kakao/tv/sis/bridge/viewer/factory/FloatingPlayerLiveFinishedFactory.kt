/*
 * Supplies the finished-live screen for the floating player. Each create call builds a new
 * FloatingPlayerLiveFinishedView with the optional, null-by-default listener. getType reports
 * LIVE_FINISHED_TYPE, the same key PlayerLiveFinishedFactory uses.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerLiveFinishedView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerLiveFinishedFactory(private val floatingControllerListener: FloatingControllerListener? = null) :
    BasePlayerFinishLayout.Factory {
    override fun create(context: Context): BasePlayerFinishLayout {
        return FloatingPlayerLiveFinishedView(context, floatingControllerListener)
    }

    override fun getType() = "LIVE_FINISHED_TYPE"
}
