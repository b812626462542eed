/*
 * Copies a paged comment response into a Pageable<Comment>, converting each CommentDTO to its
 * model.
 */
@file:JvmName("DashBoardDTOKt")

package com.kakao.rocket.v4.data.model

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.model.Comment

fun PageableDTO<CommentDTO>.toCommentPageable(): Pageable<Comment> {
    return Pageable<Comment>().also {
        it.hasNext = hasNext
        it.totalCount = totalCount
        it.hasPrev = hasPrev
        // Null items become an empty ArrayList, so the list is always mutable.
        it.items = items?.map { dto ->
            dto.toModel()
        }?.toMutableList() ?: ArrayList()
    }
}
