/*
 * Serializable request body carrying one pending flag, which is false unless set.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletManagerRequestDTO(
    val pending: Boolean = false
)
