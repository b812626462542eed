/*
 * Supplies the finished-VOD screen for the floating player. Each create call builds a new
 * FloatingPlayerVodFinishedView with the optional, null-by-default listener. getType reports
 * VOD_FINISHED_TYPE, the same key PlayerVodFinishedFactory uses.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerVodFinishedView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerVodFinishedFactory(private val floatingControllerListener: FloatingControllerListener? = null) :
    BasePlayerFinishLayout.Factory {
    override fun create(context: Context): BasePlayerFinishLayout {
        return FloatingPlayerVodFinishedView(context, floatingControllerListener)
    }

    override fun getType() = "VOD_FINISHED_TYPE"
}
