/*
 * Mutable serializable profile; name and id default to empty and zero, other identifiers to null.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class SimpleProfile(
    var name: String = "",
    var id: Long = 0,
    var encodedId: String? = null,
    var uuid: String? = null,
    var searchId: String? = null
)
