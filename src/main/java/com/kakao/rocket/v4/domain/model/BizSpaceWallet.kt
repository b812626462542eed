/*
 * Holds a wallet's id, name and status, each possibly null.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceWallet(
    val id: Long?,
    val name: String?,
    val status: String?,
) : BaseModel
