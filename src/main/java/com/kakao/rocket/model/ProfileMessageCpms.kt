/*
 * Carries normal and targeting integer values, each 0 when missing from decoded JSON.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class ProfileMessageCpms : java.io.Serializable {
    val normal: Int = 0
    val targeting: Int = 0
}
