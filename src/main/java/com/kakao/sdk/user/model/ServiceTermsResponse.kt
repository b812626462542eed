/*
 * Pairs a numeric id with a nullable list of ServiceTerms entries.
 */
package com.kakao.sdk.user.model

data class ServiceTermsResponse(
    val id: Long,
    val serviceTerms: List<ServiceTerms>?
)
