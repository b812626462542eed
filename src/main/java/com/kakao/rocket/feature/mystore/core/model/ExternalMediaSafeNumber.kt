/*
 * Serializable safe-number record whose fields all default to null, so decoding accepts any subset
 * of keys, matched by property name.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ExternalMediaSafeNumber(
    val ownPlaceId: Int? = null,
    val phoneNum: String? = null,
    val safeNum: String? = null,
    val safeNumType: String? = null,
    val safeNumTypeName: String? = null,
    val nickname: String? = null,
    val expireDttm: String? = null
)
