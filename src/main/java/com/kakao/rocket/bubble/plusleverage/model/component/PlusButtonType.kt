/*
 * Button kinds, each mapped to the short lowercase tag used in serialized form.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlusButtonType {
    @SerialName("addch")
    ADDCH,

    @SerialName("addch2")
    ADDCH2,

    @SerialName("rich")
    RICH
}
