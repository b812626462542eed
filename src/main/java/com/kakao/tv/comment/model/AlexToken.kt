/*
 * Holds an access token read from JSON plus a local creation time; call createTime() after
 * parsing, or isExpiredTime() measures age from epoch zero.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlexToken(
    @Json(name = "access_token")    val accessToken:String,
    @Json(name = "token_type")      val tokenType:String,
    @Json(name = "expires_in")      val expiresIn:Long,
    val jti:String,
    @Transient
    var createdTime:Long = 0L
) {
    fun createTime() = apply {
        createdTime = System.currentTimeMillis()
    }

    fun isExpiredTime() : Boolean{
        // Elapsed milliseconds are floored to whole seconds, e.g. 3599999 ms gives 3599, so a
        // token with expiresIn 3600 is not yet expired.
        return ((System.currentTimeMillis() - createdTime) / 1000L >= expiresIn)
    }
}
