/*
 * Describes one asset by type and id, with optional status, name, roles, verification, membership
 * and wallet details.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceAsset(
    val type: BizSpaceAssetType,
    val id: String,
    val encodedId: String?,
    val status: String?,
    val name: String? = null,
    val roles: List<String> = emptyList(),
    val bizVerified: Boolean? = null,
    val membershipStatus: String? = null,
    val bizWallet: BizSpaceWallet? = null,
) : BaseModel
