/*
 * Decodes a wallet record with kotlinx.serialization and converts it to the BizSpaceWallet domain
 * model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWallet
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletDTO(
    val id: Long? = null,
    val name: String? = null,
    val status: String? = null
) : BaseDTO<BizSpaceWallet> {
    /**
     * Copies fields one to one, so a key missing from the input reaches the model as null.
     */
    override fun toModel() = BizSpaceWallet(
        id = id,
        name = name,
        status = status
    )
}
