/*
 * Exception subclass offering the four standard message and cause constructors for extension.
 */
package com.kakao.rocket.log

open class NonCrashMatrixLogException : Exception {
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
