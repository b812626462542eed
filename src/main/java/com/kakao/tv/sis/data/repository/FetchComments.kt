/*
 * Fetches comments from the start by calling getComments with no starting id.
 */
package com.kakao.tv.sis.data.repository

internal suspend fun CommentRepositoryImpl.fetchComments(): List<Comment> {
    return getComments()
}
