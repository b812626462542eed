package com.kakao.tv.player.view.controller

import com.kakao.tv.player.model.enums.KakaoTVEnums

/**
 * Routes AdControllerEvent values to whatever behavior behaviorManager currently returns for the
 * widget. It also forwards player type and screen mode changes to behaviorManager. When no
 * behavior is returned, every event is dropped silently.
 */
internal class AdControllerManger(adWidget: AdWidget) {
    private val behaviorManager = BehaviorManager(adWidget)
    /**
     * This is a getter, not a cached value, so each access re-reads behaviorManager and sees
     * changes made by setPlayerType or setScreenMode.
     */
    private val currentBehavior: AdControllerBehavior?
        get() = behaviorManager.getBehavior()

    fun commit(event: AdControllerEvent) {
        when (event) {
            AdControllerEvent.Start -> currentBehavior?.onStart()
            AdControllerEvent.Pause -> currentBehavior?.onPause()

            AdControllerEvent.ShowController -> currentBehavior?.showController()
            AdControllerEvent.HideController -> currentBehavior?.hideController()

            AdControllerEvent.ChangeBehavior -> currentBehavior?.onChangeBehavior()
            is AdControllerEvent.VisibleMute -> currentBehavior?.onChangeVisibleMute(event.visible)
            is AdControllerEvent.VisibleFloating -> currentBehavior?.onChangeVisibleFloating(event.visible)
        }
    }

    /**
     * Returns true only for FeedBehavior. A NormalBehavior, any other behavior, or null all give
     * false.
     */
    fun isHideBottomController() = when (currentBehavior) {
        is NormalBehavior -> false
        is FeedBehavior -> true
        else -> false
    }

    fun setPlayerType(type: KakaoTVEnums.PlayerType) {
        behaviorManager.setPlayerType(type)
        // ChangeBehavior is committed after the update, so it reaches the behavior current after
        // the new player type is applied.
        commit(AdControllerEvent.ChangeBehavior)
    }

    fun setScreenMode(mode: KakaoTVEnums.ScreenMode) {
        behaviorManager.setScreenMode(mode)
        // Screen mode changes follow the same update-then-notify order as setPlayerType.
        commit(AdControllerEvent.ChangeBehavior)
    }
}
