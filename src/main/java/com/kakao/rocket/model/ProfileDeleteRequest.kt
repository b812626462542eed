/*
 * Serializable profile deletion payload; JvmField exposes each nullable field to Java as a plain
 * field.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class ProfileDeleteRequest {
    @JvmField
    var email: String? = null
    @JvmField
    var token: String? = null
    @JvmField
    var reasonCode: Int? = null
    @JvmField
    var agreement: Boolean? = null
}
