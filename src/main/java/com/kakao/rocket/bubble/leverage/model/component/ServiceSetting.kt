/*
 * Serializable holder for an optional sender-receiver string (key SR) and link (key L), both null
 * by default.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ServiceSetting(

    @SerialName("SR")
    var senderReceiver: String? = null,

    @SerialName("L")
    var link: Link? = null
)
