/*
 * Decoded product name-value entry with a mandatory flag, which toModel turns into a
 * ProductAdditionalInfo.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ProductAdditionalInfo
import kotlinx.serialization.Serializable

@Serializable
data class ProductAdditionalInfoDTO(
    val name: String = "",
    val value: String = "",
    val mandatory: Boolean = false,
) : BaseDTO<ProductAdditionalInfo> {

    override fun toModel(): ProductAdditionalInfo {
        // Arguments are positional, so swapping name and value would still compile but mislabel
        // them.
        return ProductAdditionalInfo(
            this.name,
            this.value,
            this.mandatory,
        )
    }
}
