/*
 * Holds a user's numeric id and display name.
 */
package com.kakao.tv.sis.data.repository

data class User(
    val id: Long,

    val displayName: String
)
