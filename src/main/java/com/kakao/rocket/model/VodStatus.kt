/*
 * Fixed set of video states, which kotlinx serialization encodes by constant name.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class VodStatus {
    PUBLIC, PRIVATE, VIOLATED, DELETED, ENCODING, SERVICE, ILLEGAL, VIOLATION, KAMP_DELETED, ERROR
}
