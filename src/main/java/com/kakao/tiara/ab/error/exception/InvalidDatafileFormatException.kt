/*
 * Unchecked exception for a malformed datafile; it extends RuntimeException directly, not
 * TiaraABRuntimeException.
 */
package com.kakao.tiara.ab.error.exception

class InvalidDatafileFormatException : RuntimeException {
    constructor(exception: Exception) : super(exception)

    constructor(message: String) : super(message)

    internal constructor(message: String, cause: Throwable) : super(message, cause)
}
