/*
 * Maps a serialized image medium onto the Image model, copying fields unchanged and converting
 * each caption decorator.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Image
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Every field has a default, so keys missing from the input decode to zero or null.
 */
@Serializable
@SerialName("image")
data class ImageMediumDTO(
    val id: Long = 0,
    val type: String? = null,
    val url: String? = null,
    val xlargeUrl: String? = null,
    val smallUrl: String? = null,
    val mediumUrl: String? = null,
    val largeUrl: String? = null,
    val filename: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val mimetype: String? = null,
    val avg: String? = null,
    val caption: List<DecoratorDTO>? = null,
) : MediumDTO() {
    override fun toModel(): Image {
        // Arguments are positional, so their order must match Image's constructor; a null caption
        // stays null, not empty.
        return Image(
            id,
            type,
            url,
            xlargeUrl,
            smallUrl,
            mediumUrl,
            largeUrl,
            filename,
            width,
            height,
            mimetype,
            avg,
            caption?.map { it.toModel() }?.toMutableList()
        )
    }
}
