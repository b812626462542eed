/*
 * Serializable offer service payload that toModel copies into OfferService; a missing content is
 * null and a missing count is zero.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.OfferService
import kotlinx.serialization.Serializable

@Serializable
data class OfferServiceDTO(
    val content: String? = null,
    val count: Int = 0
) : BaseDTO<OfferService> {
    override fun toModel(): OfferService {
        return OfferService(content, count)
    }
}
