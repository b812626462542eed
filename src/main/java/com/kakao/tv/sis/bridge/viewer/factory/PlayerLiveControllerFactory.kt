/*
 * Supplies the live controller for the regular player. Each create call returns a new
 * PlayerLiveControllerView for the context, with no listener, under the LIVE_CONTROL_TYPE key.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.viewer.player.PlayerLiveControllerView

internal class PlayerLiveControllerFactory : BaseKakaoTVController.Factory{
    override fun create(context: Context): BaseKakaoTVController {
        return PlayerLiveControllerView(context)
    }

    override fun getType() = "LIVE_CONTROL_TYPE"
}
