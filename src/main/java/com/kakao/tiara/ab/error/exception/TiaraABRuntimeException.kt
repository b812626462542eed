/*
 * Open base for unchecked errors given to error handlers; its message-and-cause constructor is
 * module-internal.
 */
package com.kakao.tiara.ab.error.exception

open class TiaraABRuntimeException : RuntimeException {
    constructor(exception: Exception) : super(exception)

    constructor(message: String) : super(message)

    internal constructor(message: String, cause: Throwable) : super(message, cause)
}
