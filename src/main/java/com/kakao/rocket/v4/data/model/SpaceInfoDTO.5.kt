package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {

    /**
     * Every field has a default, so keys missing from the input decode without error.
     */
    @Serializable
    data class HomeCardDTO(
        val id: Long = 0L,
        val type: String = "",
        val key: String? = null,
        val title: String = "",
        val seq: Int = 0,
        val status: String? = null,
        val visible: Boolean = false,
        val controllable: Boolean = false,
        val connectionDataType: String = ""
    )

}
