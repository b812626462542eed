/*
 * Serializable mutable request whose tel and code fields are both nullable and default to null.
 * They are exposed to Java as public fields.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class OtpRequest(
    @JvmField var tel: String? = null,
    @JvmField var code: String? = null
)
