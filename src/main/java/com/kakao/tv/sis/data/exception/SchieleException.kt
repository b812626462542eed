package com.kakao.tv.sis.data.exception

import com.kakao.tv.player.network.exception.NetworkException
import com.kakao.tv.sis.data.error.SchieleError

data class SchieleException constructor(
    override val statusCode: Int,
    override val data: SchieleError
) : NetworkException() {

    /**
     * Never null: a missing error code becomes an empty string.
     */
    override val errorCode: String
        get() = data.code ?: ""

    // Falls back to the raw message when there is no display message.
    override val message: String?
        get() = data.displayMessage?.takeIf { it.isNotEmpty() } ?: data.message

    /**
     * Shows the status code and the error data.
     */
    override fun toString() = "SchieleException(status=$statusCode, $data)"
}
