package com.kakao.tv.player.factory

import android.content.Context
import android.view.View

/**
 * Builds a view the player shows in place of its own for one type (IFactory's VOD_CONTROL_TYPE,
 * COVER_TYPE, ...). Hosts hand these to KakaoTVPlayerView.addFactory.
 */
abstract class ViewFactory<VIEW : View> {
    abstract fun create(context: Context): VIEW

    abstract fun getType(): String
}
