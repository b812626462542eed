/*
 * Holds a wallet's company details; every field is nullable except deferredPayment, which has no
 * default and must always be given.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceWalletCompany(
    val id: String?,
    val name: String?,
    val businessRegistrationNumber: String?,
    val companyType: String?,
    val representationName: String?,
    val businessCategory: String?,
    val businessItem: String?,
    val deferredPayment: Boolean,
    val creditLimit: Long?,
    val address: String?,
) : BaseModel
