/*
 * Decodes a service user with a default for every absent field, then toModel passes the five
 * fields, in declared order, to ServiceUser.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ServiceUser
import kotlinx.serialization.Serializable

@Serializable
data class ServiceUserDTO(
    val id: Long = 0L,
    val profileId: Int = 0,
    val nickname: String? = null,
    val profileImageUrl: String? = null,
    val dormant: Boolean = false,
) {
    fun toModel(): ServiceUser = ServiceUser(
        id, profileId, nickname, profileImageUrl, dormant,
    )
}
