/*
 * Builds cover views for the floating player. Each create call returns a new
 * FloatingPlayerCoverView for the given context and passes along the optional listener, which
 * defaults to null. getType reports COVER_TYPE.
 */
package com.kakao.tv.sis.bridge.viewer.factory

import android.content.Context
import com.kakao.tv.player.view.cover.BaseKakaoTVPlayerCoverView
import com.kakao.tv.sis.bridge.viewer.player.FloatingPlayerCoverView
import com.kakao.tv.sis.listener.FloatingControllerListener

internal class FloatingPlayerCoverViewFactory(private val floatingControllerListener: FloatingControllerListener? = null) :
    BaseKakaoTVPlayerCoverView.Factory {
    override fun create(context: Context): BaseKakaoTVPlayerCoverView {
        return FloatingPlayerCoverView(context, floatingControllerListener)
    }

    override fun getType(): String = "COVER_TYPE"
}
