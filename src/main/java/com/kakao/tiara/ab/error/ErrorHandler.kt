package com.kakao.tiara.ab.error

import com.kakao.tiara.ab.error.exception.TiaraABRuntimeException

/**
 * Decides what happens to an exception raised inside the SDK: dropped, rethrown, reported, ...
 */
interface ErrorHandler {
    fun <T : TiaraABRuntimeException> handle(exception: T)
}
