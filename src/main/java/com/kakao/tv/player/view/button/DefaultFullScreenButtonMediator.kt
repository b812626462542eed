package com.kakao.tv.player.view.button

import android.content.res.Configuration
import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode

/**
 * 기본적인 전체화면 동작.
 *
 * Action Value: 선택 안 됨(기본값): "fullscreen", 선택됨: "normalscreen"
 * Image Resource: NORMAL(기본값): "ktv_ic_controller_full", FULL: "ktv_ic_controller_full"
 * @suppress
 */
internal open class DefaultFullScreenButtonMediator : KTVButtonMediator() {

    override fun getButtonData(
        orientation: Int,
        videoRatio: Float,
        screenMode: ScreenMode
    ): ButtonData {
        // FULL alone is not enough. For example, FULL in portrait with a ratio of 1.5 is not
        // selected and gives "fullscreen".
        val isSelected =
            screenMode == ScreenMode.FULL && (orientation == Configuration.ORIENTATION_LANDSCAPE || videoRatio < 1f)

        // The image is fixed, so only isSelected can make the base class publish a new value.
        return ButtonData(
            isSelected = isSelected,
            imageResourceId = R.drawable.ktv_ic_controller_full,
            actionValue = if (isSelected) "normalscreen" else "fullscreen"
        )
    }
}
