/*
 * Serializable pair of an optional sender/receiver string and optional PlusLink, keyed SR and L.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusServiceSetting(
    @SerialName("SR")
    var senderReceiver: String? = null,

    @SerialName("L")
    var link: PlusLink? = null)
