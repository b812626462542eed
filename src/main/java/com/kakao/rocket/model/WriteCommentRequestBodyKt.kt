/*
 * Builds a comment request's contents from an optional message and an optional emoticon; Java
 * callers find it on class WriteCommentRequestBodyKt.
 */
@file:JvmName("WriteCommentRequestBodyKt")

package com.kakao.rocket.model

fun createWriteCommentContents(message: String?, emoticon: String? = null): List<WriteCommentContentItem> {
    return mutableListOf<WriteCommentContentItem>().apply {
        // Text is added before sticker, so ("hi", "x") gives [text, sticker]; null or empty inputs
        // add nothing, and the list may end up empty.
        if (!message.isNullOrEmpty()) {
            add(WriteCommentContentItem("text", message))
        }
        if (!emoticon.isNullOrEmpty()) {
            add(WriteCommentContentItem("sticker", emoticon))
        }
    }
}
