/*
 * Supplies the live controller for the floating player. Each create call builds a new
 * FloatingPlayerLiveControllerView with the optional listener, which defaults to null. getType
 * reports LIVE_CONTROL_TYPE, the same key the non-floating live factory returns.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerLiveControllerView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerLiveControllerFactory(private val floatingControllerListener: FloatingControllerListener? = null) : BaseKakaoTVController.Factory {

    override fun create(context: Context): BaseKakaoTVController {
        return FloatingPlayerLiveControllerView(context, floatingControllerListener)
    }

    override fun getType() = "LIVE_CONTROL_TYPE"
}
