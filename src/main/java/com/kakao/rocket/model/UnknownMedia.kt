package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

/**
 * Serialized under the name "unknown" among Medium subtypes, with no fields.
 */
@SerialName("unknown")
@Serializable2
class UnknownMedia : Medium()
