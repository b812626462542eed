/*
 * Groups the player's enum types as nested classes of a holder class with no members of its own;
 * only VideoProfile carries logic, mapping a code string back to its constant.
 */
package com.kakao.tv.player.common

class KakaoTVEnums {
    enum class VideoProfile(val code: String) {
        LOW("LOW"),
        BASE("BASE"),
        MAIN("MAIN"),
        HIGH("HIGH"),
        HIGH4("HIGH4"),
        SUPER("SUPER"),
        ULTRA("ULTRA"),
        AUTO("AUTO");

        companion object {
            @JvmStatic
            fun convert(value: String): VideoProfile {
                // Matches each constant's code exactly and case-sensitively; any string that
                // matches none, such as "low" or "", returns MAIN instead of throwing the way
                // valueOf() would.
                for (videoProfile in values()) {
                    if (videoProfile.code == value) {
                        return videoProfile
                    }
                }

                return MAIN
            }
        }
    }

    enum class VideoOrientationType {
        PORTRAIT,
        LANDSCAPE
    }

    enum class PlayerType(val code: String) {
        NORMAL("NORMAL"),
        FEED("FEED"),
        CHANNEL_TOP("CHANNEL_TOP"),
        CUSTOM("CUSTOM")
    }

    enum class ScreenMode {
        MINI,
        NORMAL,
        FULL
    }

    internal enum class CompletionMode {
        NORMAL,
        REPLAY_WITH_LIST,
        REPLAY_WITHOUT_LIST,
        CLEAR
    }

    internal enum class LiveContentType {
        MP4,
        HLS,
        RTSP,
        DASH
    }


}
