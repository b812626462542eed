/*
 * Result with an is_verified flag that defaults to true, serializable by both Java and kotlinx.
 */
package com.kakao.rocket.model

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class UnderAgeResult : Serializable {
    val is_verified: Boolean = true
}
