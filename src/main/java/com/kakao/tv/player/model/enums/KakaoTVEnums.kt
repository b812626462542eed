/*
 * Groups player enums as nested types of an otherwise empty class: player type with a code string,
 * screen mode, video orientation and completion behaviour.
 */
package com.kakao.tv.player.model.enums

class KakaoTVEnums {
    enum class PlayerType(val code: String){
        NORMAL("NORMAL"),
        FEED("FEED"),
        CHANNEL_TOP("CHANNEL_TOP"),
        CUSTOM("CUSTOM")
    }

    enum class ScreenMode{
        MINI,
        NORMAL,
        FULL,
    }

    enum class VideoOrientationType {
        PORTRAIT,
        LANDSCAPE
    }

    enum class CompletionMode{
        NORMAL,
        REPLAY_WITHOUT_LIST,
        CLEAR,
        CLEAR_COVER
    }
}
