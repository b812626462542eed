package com.kakao.rocket.v4.domain.model

/**
 * 비즈스페이스 지갑 지출 자산 모델
 */
data class BizSpaceWalletExpenseAsset(
    val assetType: String?,
    val assetId: String?,
    val assetName: String?
) : BaseModel
