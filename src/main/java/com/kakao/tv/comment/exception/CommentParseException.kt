/*
 * Reports a response that could not be parsed; unlike CommentException, its message includes the
 * status code and the raw body.
 */
package com.kakao.tv.comment.exception

class CommentParseException(private val statusCode: Int, private val bodyString: String) : Exception() {

    override val message: String
        get() = run {
            return "CommentParseException(code:${statusCode}, body:$bodyString)"
        }
}
