/*
 * Supplies the VOD controller for the floating player. Each create call builds a new
 * FloatingPlayerVodControllerView with the optional listener, which defaults to null. getType
 * reports VOD_CONTROL_TYPE, matching the non-floating VOD controller factory.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerVodControllerView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerVodControllerFactory(private val floatingControllerListener: FloatingControllerListener? = null) : BaseKakaoTVController.Factory {

    override fun create(context: Context): BaseKakaoTVController {
        return FloatingPlayerVodControllerView(context, floatingControllerListener)
    }

    override fun getType() = "VOD_CONTROL_TYPE"
}
