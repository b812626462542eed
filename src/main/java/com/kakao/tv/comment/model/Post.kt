/*
 * Holds one post record, whose JSON adapter Moshi generates from these properties, with url and
 * icon optional and null by default.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    val id: Long,
    val forumId: Long,
    val userId: Long,
    val postKey: String,
    val type: String,
    val status: String,
    val flags: Long,
    val createdAt: String,
    val updatedAt: String,
    val title: String,
    val url: String? = null,
    val icon: String? = null,
    val commentCount: Long,
    val childCount: Long,
    val officialCount: Long,
)
