/*
 * Holds one biz-right request decoded from JSON with kotlinx.serialization, and turns it into the
 * domain BizSpaceBizRightRequest through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceBizRightRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so a missing key decodes to null, false, or a bizRightId of 0; the
 * verified flag is read from either bizVerified or isBizVerified and written as bizVerified.
 */
@Serializable
data class SpaceBizRightRequestDTO(
	val bizRightId: Long = 0L,
	val agencyName: String? = null,
	val requestedAt: String? = null,
	val talkChannelName: String? = null,
	val talkChannelProfileImageUrl: String? = null,
	@JsonNames("isBizVerified")
	@SerialName("bizVerified")
	val isBizVerified: Boolean = false
): BaseDTO<BizSpaceBizRightRequest> {
	/**
	 * Copies each field one to one, renaming the talkChannel fields to channel fields.
	 */
	override fun toModel(): BizSpaceBizRightRequest {
		return BizSpaceBizRightRequest(
			bizRightId = this.bizRightId,
			agencyName = this.agencyName,
			requestedAt = this.requestedAt,
			channelName = this.talkChannelName,
			channelProfileImageUrl = this.talkChannelProfileImageUrl,
			bizVerified = this.isBizVerified
		)
	}
}
