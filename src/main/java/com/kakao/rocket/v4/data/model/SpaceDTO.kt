/*
 * Decodes a space and its connection list from JSON and maps it to the domain BizSpace; only
 * spaceId must be present.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpace
import kotlinx.serialization.Serializable

@Serializable
data class SpaceDTO(
	val spaceId: Long,
	val spaceName: String = "",
	val spaceProfileImageUrl: String? = null,
	val connections: List<SpaceAssetDTO> = emptyList()
): BaseDTO<BizSpace> {
	override fun toModel(): BizSpace {
		// Arguments go by position; the second is always null, and each connection maps through
		// its own toModel.
		return BizSpace(
			this.spaceId,
			null,
			this.spaceName,
			this.spaceProfileImageUrl,
			this.connections.map { it.toModel() }
		)
	}
}
