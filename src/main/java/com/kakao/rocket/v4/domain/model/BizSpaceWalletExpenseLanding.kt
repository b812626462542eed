package com.kakao.rocket.v4.domain.model

/**
 * 비즈스페이스 지갑 지출 랜딩 모델
 */
data class BizSpaceWalletExpenseLanding(
    val text: String?,
    val url: String?,
    val enabled: Boolean,
    val disabledMessage: String?
) : BaseModel
