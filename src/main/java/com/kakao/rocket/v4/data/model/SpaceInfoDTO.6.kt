package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {
    /**
     * Every field has a default, so JSON missing any key still decodes; absent width or height
     * reads 0.
     */
    @Serializable
    data class ImageDTO(
        val id: Long = 0,
        val url: String? = null,
        val xlargeUrl: String? = null,
        val largeUrl: String? = null,
        val mediumUrl: String? = null,
        val smallUrl: String? = null,
        val filename: String? = null,
        val mimetype: String? = null,
        val avg: String? = null,
        val width: Int = 0,
        val height: Int = 0,
    )
}
