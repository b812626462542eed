package com.kakao.tv.player.listener

import com.kakao.tv.player.network.exception.NetworkException

/**
 * Lets the host consume network errors. Returning false passes them on to the player.
 */
interface ErrorInterceptor {

    /** @return true이면 driver에서 수신한 error를 player에 전달하지 않는다. */
    fun intercept(exception: NetworkException): Boolean

}
