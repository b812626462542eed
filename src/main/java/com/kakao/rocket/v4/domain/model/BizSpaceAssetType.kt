/*
 * Lists the asset kinds, with UNKNOWN as the fallback for unrecognized values.
 */
package com.kakao.rocket.v4.domain.model

enum class BizSpaceAssetType {
    MYSTORE,
    TALK_CHANNEL,
    CHECKOUT,
    STORE,
    BOOKING,
    SHORTFORM,
    SMB_POI,
    BIZ_MEMBERSHIP,
    UNKNOWN;

    companion object {
        fun from(value: String?): BizSpaceAssetType {
            // The name match is exact and case-sensitive, so null or unmatched text yields UNKNOWN
            // instead of throwing.
            return entries.firstOrNull { it.name == value } ?: UNKNOWN
        }
    }
}
