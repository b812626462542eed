/*
 * Holds a flat copy of an author's profile fields, built from an Author by a companion factory
 * that copies each field without changing it.
 */
package com.kakao.rocket.db.plusfriend.entity

import com.kakao.rocket.chat.Author

data class AuthorEntity(
    val id: Long,
    val nickname: String?,
    val uuid: String?,
    val profileImageUrl: String?,
    val fullProfileImageUrl: String?,
    val originalProfileImageUrl: String?,
    val deactivatedAt: Long
) {
    companion object {
        @JvmStatic
        fun newInstance(author: Author) = AuthorEntity(
            id = author.id,
            nickname = author.nickname,
            uuid = author.uuid,
            profileImageUrl = author.profileImageUrl,
            fullProfileImageUrl = author.fullProfileImageUrl,
            originalProfileImageUrl = author.originalProfileImageUrl,
            deactivatedAt = author.deactivatedAt
        )
    }
}
