/*
 * Holds debug-only constants and turns integer player states into readable names.
 */
package com.kakao.tv.player.debug

class DebugManager {

    companion object {
        private const val INTERVAL_DEFAULT = 500L

        const val IGNORE_ADVERTISEMENT = false

        @JvmStatic
        fun getPlayerState(state: Int): String {
            return when (state) {
                0 -> "IDLE"
                1 -> "PREPARING"
                2 -> "PREPARED"
                3 -> "PLAYING"
                4 -> "PAUSED"
                5 -> "COMPLETED"
                -1 -> "ERROR"
                else -> ""
            }
        }
    }
}
