package com.kakao.tv.ad.exception

/**
 * A request for an ad document failed on the way (no answer, connection lost).
 */
class KTVAdNetworkException : KTVAdException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
