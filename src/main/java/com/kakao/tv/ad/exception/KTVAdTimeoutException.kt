/*
 * Declares a timeout-specific subtype of KTVAdException whose constructors each hand their
 * arguments straight to the superclass constructor of the same shape, so callers can catch
 * timeouts separately.
 */
package com.kakao.tv.ad.exception

class KTVAdTimeoutException : KTVAdException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean) : super(
        message,
        cause,
        enableSuppression,
        writableStackTrace
    )
}
