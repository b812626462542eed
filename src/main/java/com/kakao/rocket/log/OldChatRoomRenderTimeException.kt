/*
 * Subclass of NonCrashLogException that only forwards a message string to its parent constructor.
 */
package com.kakao.rocket.log

class OldChatRoomRenderTimeException : NonCrashLogException {
    constructor(message: String) : super(message)
}
