/*
 * Supplies the finished-live screen for the regular player. Each create call returns a new
 * PlayerLiveFinishedView with no listener, under the LIVE_FINISHED_TYPE key.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.sis.bridge.viewer.player.PlayerLiveFinishedView

internal class PlayerLiveFinishedFactory : BasePlayerFinishLayout.Factory {
    override fun create(context: Context): BasePlayerFinishLayout {
        return PlayerLiveFinishedView(context)
    }

    override fun getType() = "LIVE_FINISHED_TYPE"
}
