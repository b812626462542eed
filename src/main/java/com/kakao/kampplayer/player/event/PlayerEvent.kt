/*
 * Every player event exposes a name string and an integer family code.
 */
package com.kakao.kampplayer.player.event

sealed interface PlayerEvent {

    val eventName: String
    val type: Int
}
