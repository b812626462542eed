/*
 * The two places playback can run: on the device or on a Cast receiver.
 */
package com.kakao.tv.player.player

enum class PlayerLocation {
    Local, Remote
}
