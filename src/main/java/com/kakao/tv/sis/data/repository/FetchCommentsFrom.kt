/*
 * Fetches comments beginning at fromId, which is passed to getComments as initId.
 */
package com.kakao.tv.sis.data.repository

internal suspend fun CommentRepositoryImpl.fetchCommentsFrom(fromId: Long): List<Comment> {
    return getComments(initId = fromId)
}
