/*
 * Decodes a company record for a biz space wallet and converts it into the domain
 * BizSpaceWalletCompany, flattening its nested address.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletCompany
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a key still decodes, with absent fields null
 * and deferredPayment false.
 */
@Serializable
data class BizSpaceWalletCompanyDTO(
    val id: String? = null,
    val name: String? = null,
    val businessRegistrationNumber: String? = null,
    val companyType: String? = null,
    val representationName: String? = null,
    val businessCategory: String? = null,
    val businessItem: String? = null,
    val deferredPayment: Boolean = false,
    val creditLimit: Long? = null,
    val address: BizSpaceWalletCompanyAddressDTO? = null,
) : BaseDTO<BizSpaceWalletCompany> {
    override fun toModel(): BizSpaceWalletCompany {
        // Arguments go by position, so their order must match the BizSpaceWalletCompany
        // constructor; a null address stays null and skips format().
        return BizSpaceWalletCompany(
            id,
            name,
            businessRegistrationNumber,
            companyType,
            representationName,
            businessCategory,
            businessItem,
            deferredPayment,
            creditLimit,
            address?.format(),
        )
    }
}
