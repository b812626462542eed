package com.kakao.tv.ad.exception

/**
 * An ad break came without its ad source.
 */
class KTVAdSourceException : KTVAdException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
