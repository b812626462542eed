/*
 * Keeps the parent's image and action value for the given state but replaces the first flag with
 * whether the screen mode is FULL. For example, NORMAL yields false whatever the parent decided.
 */
package com.kakao.tv.sis.button

import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.button.DefaultFullScreenButtonMediator
import com.kakao.tv.player.view.button.KTVButtonMediator

internal class SisFullScreenButtonMediator : DefaultFullScreenButtonMediator() {

    override fun getButtonData(orientation: Int, videoRatio: Float, screenMode: KakaoTVEnums.ScreenMode): KTVButtonMediator.ButtonData {
        val buttonData = super.getButtonData(orientation, videoRatio, screenMode)
        return KTVButtonMediator.ButtonData(
            screenMode == KakaoTVEnums.ScreenMode.FULL,
            buttonData.imageResourceId,
            buttonData.actionValue
        )
    }
}
