package com.kakao.rocket.v4.domain.model

/**
 * 비즈스페이스 지갑 프리캐시 이벤트 항목 모델
 */
data class BizSpaceWalletFreeCashEventItem(
    val id: Long?,
    val description: String?,
    val scopeCode: String?,
    val displayedDescription: String?,
    val displayedScopeCode: String?
) : BaseModel
