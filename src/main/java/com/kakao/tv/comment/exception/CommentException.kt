/*
 * Reports a failed comment call. The message depends only on statusCode, with texts for 400 and
 * 500 and a generic one otherwise, while toString shows the raw body.
 */
package com.kakao.tv.comment.exception

class CommentException(val statusCode: Int, private val bodyString: String, val error: Error? = null) : Exception() {

    override val message: String
        get() = when (statusCode) {
            400 -> "잘못된 요청입니다."
            500 -> "서버 오류가 발생했습니다.\n잠시 후 다시 시도해주세요."
            else -> "알 수 없는 오류입니다."
        }

    override fun toString(): String {
        return "CommentException(code:${statusCode}, body:$bodyString)"
    }
}
