/*
 * Serializable biz space asset details; absent fields default to null, and roles defaults to an
 * empty list.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceAssetDetailDTO(
    val assetName: String? = null,
    val roles: List<String> = listOf(),
    val bizVerified: Boolean? = null,
    val bizWallet: BizSpaceWalletDTO? = null,
)
