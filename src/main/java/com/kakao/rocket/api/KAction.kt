package com.kakao.rocket.api

/**
 * Callback with no argument; run returns nothing.
 */
interface KAction {
    fun run()
}
