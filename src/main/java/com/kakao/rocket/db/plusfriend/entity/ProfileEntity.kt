package com.kakao.rocket.db.plusfriend.entity

/**
 * Row of the profile table: the newest chat-room version synchronized for a profile. upsertProfile
 * only ever raises it.
 */
data class ProfileEntity(
    val id: Long,
    val version: Long
)
