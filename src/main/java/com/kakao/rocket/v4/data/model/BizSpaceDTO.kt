/*
 * Deserializes a space payload, with defaults for absent fields except spaceId, and converts it to
 * the domain BizSpace under renamed fields.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpace
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceDTO(
    val spaceId: Long,
    val spaceType: String? = null,
    val spaceName: String = "",
    val spaceProfileImage: String? = null,
    val count: Int = 0,
    val connections: List<BizSpaceConnectionDTO> = emptyList()
) : BaseDTO<BizSpace> {
    /**
     * Each connection is converted by its own toModel in list order, and an absent connections
     * list yields no assets.
     */
    override fun toModel() = BizSpace(
        id = spaceId,
        type = spaceType,
        name = spaceName,
        profileImageUrl = spaceProfileImage,
        notificationCount = count,
        assets = connections.map { it.toModel() }
    )
}
