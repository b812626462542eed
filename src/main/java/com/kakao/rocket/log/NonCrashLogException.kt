/*
 * Exception whose replaceStackTrace copies onto itself the stack trace of the throwable passed to
 * the two-argument constructor, then returns this. The other constructors leave throwable null, so
 * the call does nothing for them.
 */
package com.kakao.rocket.log

open class NonCrashLogException : Exception {
    var throwable: Throwable? = null

    constructor() : super()
    constructor(throwable: Throwable?) : super(throwable)
    constructor(message: String?) : super(message)
    constructor(message: String?, throwable: Throwable?) : super(message, throwable) {
        this.throwable = throwable
    }

    fun replaceStackTrace(): NonCrashLogException {
        throwable?.let {
            stackTrace = it.stackTrace
        }
        return this
    }
}
