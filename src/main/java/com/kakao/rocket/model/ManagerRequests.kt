/*
 * Immutable request record whose fields all default when absent from serialized input.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ManagerRequests(
        val id: Long = 0,
        val name: String? = null,
        val email: String? = null,
        val profile: Profile? = null
)
