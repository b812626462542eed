package com.kakao.kampplayer.player.error

/**
 * Player error type.
 *
 * @property errorName Name of error
 * @property type Error category
 *
 */
interface PlayerError {
    val errorName: String
    /**
     * Each implementing enum gives all of its constants one fixed category value.
     */
    val type: Int
}
