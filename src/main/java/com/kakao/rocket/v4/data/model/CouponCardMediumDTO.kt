/*
 * Decodes a medium tagged "couponCard" as a MediumDTO subtype and maps it to a CouponCard model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.CouponCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("couponCard")
data class CouponCardMediumDTO(
    val id: Long = 0,
    val type: String? = null,
    val title: String? = null,
    val coupon: CouponDTO? = null,
) : MediumDTO() {

    /**
     * Title and coupon are assigned after construction; a missing coupon stays null.
     */
    override fun toModel() = CouponCard(id = id, type = type).also { card ->
        card.title = title
        card.coupon = coupon?.toModel()
    }
}
