/*
 * NonCrashLogException built from either a cause or a message.
 */
package com.kakao.rocket.log

class VideoTranscodingException : NonCrashLogException {
    constructor(throwable: Throwable?) : super(throwable)
    constructor(message: String?) : super(message)
}
