/*
 * Picks the ad-controller behavior for an AdWidget from the player type and screen mode last set
 * on it. Both ConstraintSets are cloned from layout resources on first use. The feed set is shared
 * by the feed and channel-top behaviors, and each behavior is built once and then reused. Callers
 * set the type and mode and then call getBehavior, which returns null until setPlayerType is
 * called, unless the mode is FULL.
 */
package com.kakao.tv.player.view.controller

import androidx.constraintlayout.widget.ConstraintSet
import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums

internal class BehaviorManager(private val widget: AdWidget) {

    /**
     * The clone reads the container's context, so this set is not built until a behavior that
     * needs it is created.
     */
    private val constraintSetFeed: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(widget.adBottomContainer.context, R.layout.ktv_player_ad_controller_feed_set_layout)
        }
    }
    private val constraintSetNormal: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(widget.adBottomContainer.context, R.layout.ktv_player_ad_controller_normal_set_layout)
        }
    }

    /**
     * Stays null until setPlayerType is called; the else branch of getBehavior returns null for
     * it.
     */
    private var playerType: KakaoTVEnums.PlayerType? = null
    private var screenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL

    private val feedBehavior: FeedBehavior by lazy {
        FeedBehavior(widget, constraintSetFeed)
    }

    private val normalBehavior: NormalBehavior by lazy {
        NormalBehavior(widget, constraintSetNormal)
    }

    private val channelTopBehavior: ChannelTopBehavior by lazy {
        ChannelTopBehavior(widget, constraintSetFeed, constraintSetNormal)
    }

    fun setPlayerType(type: KakaoTVEnums.PlayerType) {
        this.playerType = type
    }

    fun setScreenMode(mode: KakaoTVEnums.ScreenMode) {
        this.screenMode = mode
    }

    fun getBehavior(): AdControllerBehavior? {
        // Full screen always uses the normal layout, whatever the player type
        if (screenMode == KakaoTVEnums.ScreenMode.FULL) {
            return normalBehavior
        }
        // Example: a FEED player in NORMAL mode gets feedBehavior, and the same player in FULL
        // mode gets normalBehavior.
        return when (playerType) {
            KakaoTVEnums.PlayerType.NORMAL -> normalBehavior
            KakaoTVEnums.PlayerType.FEED -> feedBehavior
            KakaoTVEnums.PlayerType.CHANNEL_TOP -> channelTopBehavior
            else -> null
        }
    }
}
