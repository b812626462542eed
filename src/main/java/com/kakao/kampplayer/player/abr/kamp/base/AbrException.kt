/*
 * Sealed ABR errors, each with a default message for invalid arguments or unexpected results.
 */
package com.kakao.kampplayer.player.abr.kamp.base

internal sealed class AbrException(msg: String = "", cause: Throwable? = null) : Throwable(msg, cause) {
    class InvalidArgumentException(msg: String = "InvalidArgument") : AbrException(msg)
    class UnexpectedResultException(msg: String = "UnexpectedResult") : AbrException(msg)
}
