/*
 * Maps a User to and from a flat record with the same four fields, copying each value unchanged in
 * both directions.
 */
package com.kakao.rocket.db.plusfriend.entity

import com.kakao.rocket.model.User

data class UserEntity(
        val id: Long,
        val name: String?,
        val tel: String?,
        val email: String?
) {
    fun getUser(): User {
        return User(id = id, name = name, tel = tel, email = email)
    }

    companion object {
        fun newInstance(user: User): UserEntity {
            return UserEntity(id = user.id, name = user.name, tel = user.tel, email = user.email)
        }
    }
}
