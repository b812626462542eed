/*
 * Supplies the finished-VOD screen for the regular player. Each create call returns a new
 * PlayerVodFinishedView that shares the one required listener, under the VOD_FINISHED_TYPE key.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodFinishedView

internal class PlayerVodFinishedFactory(private val listener : PlayerVodFinishedView.Listener) :
    BasePlayerFinishLayout.Factory {
    override fun create(context: Context): BasePlayerFinishLayout {
        return PlayerVodFinishedView(context, listener)
    }

    override fun getType() = "VOD_FINISHED_TYPE"
}
