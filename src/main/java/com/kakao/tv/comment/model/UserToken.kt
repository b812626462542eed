/*
 * Holds a user token read from JSON, mapping snake_case keys through @Json; only userView and exp
 * may be null, and jit sits outside the constructor, so adapters assign it after creation.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserToken(@Json(name = "user_view") val userView: UserView?,
                     @Json(name = "grant_type") val grantType: String,
                     val scope: List<Any?>,
                     val active: Boolean,
                     val exp: Long?,
                     val authorities: List<String>,
                     @Json(name = "client_id") val clientId: String) {
    // JSON에 jit가 없으면 기본값 ""이 유지됩니다.
    var jit = ""
}
