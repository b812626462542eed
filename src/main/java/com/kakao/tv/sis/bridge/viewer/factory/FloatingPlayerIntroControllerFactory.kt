/*
 * Supplies the intro controller for the floating player. Each create call builds a new
 * FloatingPlayerVodControllerView, the same class the VOD factory uses, with the optional
 * listener. getType reports INTRO_CONTROL_TYPE instead.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerVodControllerView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerIntroControllerFactory(private val floatingControllerListener: FloatingControllerListener? = null) : BaseKakaoTVController.Factory {

    override fun create(context: Context): BaseKakaoTVController {
        return FloatingPlayerVodControllerView(context, floatingControllerListener)
    }

    override fun getType() = "INTRO_CONTROL_TYPE"
}
