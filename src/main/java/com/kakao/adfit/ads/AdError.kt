package com.kakao.adfit.ads

/**
 * Reasons an ad can't be loaded or shown; errorCode is what load listeners receive.
 */
enum class AdError(val errorCode: Int) {
    /** The server answered without an ad. */
    NO_AD(1),

    /** The server's answer could not be read as an ad. */
    INVALID_AD(2),

    /** The ad could not be drawn. */
    FAIL_TO_DRAW(3),

    /** The request failed: no connection or an HTTP error status. */
    HTTP_FAILED(4),

    /** The owner was not started, so no request was sent. */
    NOT_ACTIVE(5),
}
