/*
 * Holds a video medium decoded by kotlinx.serialization and turns it into the Video model. Every
 * field has a default, so keys missing from the input decode to 0 or null.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Video
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
data class VideoMediumDTO(
    val id: Long = 0,
    val type: String? = null,
    val name: String? = null,
    val previewImage: String? = null,
    val thumbnail: String? = null,
    val duration: Int = 0,
    val playUrl: String? = null,
    val token: String? = null,
    val liveLinkId: Long? = null
) : MediumDTO() {
    /**
     * Passes each field through unchanged, so null values reach Video as they are.
     */
    override fun toModel() = Video(
        id = id,
        name = name,
        previewImage = previewImage,
        thumbnail = thumbnail,
        duration = duration,
        playUrl = playUrl,
        token = token,
        liveLinkId = liveLinkId,
        type = type
    )
}
