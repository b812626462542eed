/*
 * Error handler that silently drops every exception it is given.
 */
package com.kakao.tiara.ab.error

import com.kakao.tiara.ab.error.exception.TiaraABRuntimeException

internal class NoOpErrorHandler: ErrorHandler {
    override fun <T : TiaraABRuntimeException> handle(exception: T) {
        // NO-OP
    }
}
