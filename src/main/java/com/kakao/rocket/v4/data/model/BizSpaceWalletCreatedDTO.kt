/*
 * Serializable result carrying one optional Long id, which is null when absent.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletCreatedDTO(
    val id: Long? = null
)
