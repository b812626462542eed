/*
 * Holds one user's fields, all non-null and without defaults; @JsonClass asks Moshi to build its
 * JSON adapter, so an absent key fails parsing.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id:Long,
    val status: String,
    val type: String,
    val flags: Long,
    val icon: String,
    val username: String,
    val roles: String,
    val providerId : String,
    val providerUserId : String,
    val displayName: String,
    val commentCount: Long
)
