/*
 * Error handler that rethrows each exception, so handle never returns normally.
 */
package com.kakao.tiara.ab.error

import com.kakao.tiara.ab.error.exception.TiaraABRuntimeException

internal class RaiseExceptionErrorHandler: ErrorHandler {
    override fun <T: TiaraABRuntimeException> handle(exception: T): Nothing {
        throw exception
    }
}
