/*
 * Supplies the VOD controller for the regular player. Each create call returns a new
 * PlayerVodControllerView with no listener, under the VOD_CONTROL_TYPE key.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodControllerView

internal class PlayerVodControllerFactory : BaseKakaoTVController.Factory {
    override fun create(context: Context): BaseKakaoTVController {
        return PlayerVodControllerView(context)
    }

    override fun getType() = "VOD_CONTROL_TYPE"
}
