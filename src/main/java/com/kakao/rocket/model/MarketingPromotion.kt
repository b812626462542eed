/*
 * Holds two boolean flags, both false unless set, serializable via kotlinx.serialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either flag is absent.
 */
@Serializable
data class MarketingPromotion(
    var marketing: Boolean = false,
    var promotion: Boolean = false,
)
