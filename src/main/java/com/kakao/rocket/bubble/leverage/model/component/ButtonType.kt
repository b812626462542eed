/*
 * Lists the button kinds, serialized under lowercase names that match Button's lowercased
 * constant-name checks.
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ButtonType {
    @SerialName("addch")
    ADDCH,

    @SerialName("addch2")
    ADDCH2,

    @SerialName("rich")
    RICH
}
