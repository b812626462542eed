/*
 * A read-only comment contract covering ids, content, timestamp, report link and author.
 */
package com.kakao.tv.sis.data.repository

interface Comment {
    val id: Long
    val parentId: Long
    val text: String
    val emoticon: String?
    val timestamp: Long
    val reportUrl: String?
    val user: User
}
