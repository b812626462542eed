package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let fields missing from decoded data come out as zero or empty.
 */
@Serializable
class SpaceInfoDTO {

    @Serializable
    data class ContentDTO(
        val count: Int = 0,
        val content: String = ""
    )

    /**
     * Nothing ties count to the size of contentList.
     */
    @Serializable
    data class ContentsDTO(
        val count: Int = 0,
        val contentList: List<String> = emptyList()
    )

    @Serializable
    data class HomeCardCountDTO(
        val activeCount: Int = 0
    )
}
