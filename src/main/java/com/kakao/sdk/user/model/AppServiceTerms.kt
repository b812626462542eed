package com.kakao.sdk.user.model

import java.util.Date

/**
 * appServiceTerms 정보
 *
 * @property tag appServiceTerms에 대한 태그 정보입니다.
 * @property createdAt appServiceTerms 생성일시
 * @property updatedAt appServiceTerms 수정일시
 */
data class AppServiceTerms(
    val tag: String,
    val createdAt: Date,
    val updatedAt: Date
)
