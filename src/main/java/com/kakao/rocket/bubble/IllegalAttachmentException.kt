/*
 * Exception extending NonCrashMatrixLogException whose message pairs a chat log type with its
 * attachment string.
 */
package com.kakao.rocket.bubble

import com.kakao.rocket.log.NonCrashMatrixLogException

class IllegalAttachmentException : NonCrashMatrixLogException {
    constructor() : super()
    constructor(chatLogType: Int, message: String)
            : super("ChatLog type : $chatLogType\n Attachment string : $message")
}
