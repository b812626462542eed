package com.kakao.rocket.model

import java.io.Serializable
import kotlinx.serialization.Serializable as Serializable2

/**
 * The aliased import lets Java and kotlinx Serializable both apply here.
 */
@Serializable2
class UnderAgeResult : Serializable {
    val is_verified: Boolean = true
}
