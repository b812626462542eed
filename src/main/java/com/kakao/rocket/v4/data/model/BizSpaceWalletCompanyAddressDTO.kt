package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any subset of keys decodes; zipCode is never included in the
 * formatted string.
 */
@Serializable
data class BizSpaceWalletCompanyAddressDTO(
    val baseAddress: String? = null,
    val detailAddress: String? = null,
    val zipCode: String? = null
) {

    /** Joins the non-blank base and detail address with a space; null when nothing is left. */
    fun format(): String? {
        val base = baseAddress?.takeIf { it.isNotBlank() }
        val detail = detailAddress?.takeIf { it.isNotBlank() }
        return listOfNotNull(base, detail)
            .joinToString(separator = " ")
            .takeIf { it.isNotBlank() }
    }
}
