/*
 * Decodes a profile-connection record in which every field has a default, so JSON missing keys
 * still parses.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ProfileConnection
import kotlinx.serialization.Serializable

@Serializable
data class ProfileConnectionDTO(
    val profileId: String? = null,
    val connectionId: Long = 0,
    val serviceType: String? = null,
    val createdAt: Long = 0,
) {
    /**
     * A null or non-numeric profileId becomes 0, and createdAt is not carried over.
     */
    fun toModel(): ProfileConnection =
        ProfileConnection(serviceType, connectionId, profileId?.toLongOrNull() ?: 0)
}
