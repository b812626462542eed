package com.kakao.tv.ad.exception

/**
 * Any other failure while loading or reading an ad, kept as the cause.
 */
class KTVAdUnknownException : KTVAdException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
