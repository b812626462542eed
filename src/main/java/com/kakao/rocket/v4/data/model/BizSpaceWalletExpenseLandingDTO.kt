/*
 * Decodes a record holding text, a url, an enabled flag and a disabled message, then copies each
 * field unchanged into the domain model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpenseLanding
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletExpenseLandingDTO(
    val text: String? = null,
    val url: String? = null,
    val enabled: Boolean = false,
    val disabledMessage: String? = null,
) : BaseDTO<BizSpaceWalletExpenseLanding> {
    /**
     * Missing keys decode to their defaults (null, or false for enabled), and those values pass
     * through as they are.
     */
    override fun toModel(): BizSpaceWalletExpenseLanding = BizSpaceWalletExpenseLanding(
        text = text,
        url = url,
        enabled = enabled,
        disabledMessage = disabledMessage,
    )
}
