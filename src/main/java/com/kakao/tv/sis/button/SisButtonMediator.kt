/*
 * Ignores orientation, ratio and screen mode and always returns the same data: first flag true,
 * the full-screen image and "listing_player".
 */
package com.kakao.tv.sis.button

import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.button.KTVButtonMediator

internal class SisButtonMediator : KTVButtonMediator() {

    override fun getButtonData(orientation: Int, videoRatio: Float, screenMode: KakaoTVEnums.ScreenMode): KTVButtonMediator.ButtonData {
        return KTVButtonMediator.ButtonData(true, R.drawable.player_btn_full, "listing_player")
    }
}
