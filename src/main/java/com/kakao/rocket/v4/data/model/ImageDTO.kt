/*
 * Holds one image record decoded by kotlinx.serialization and converts it into the domain Image
 * model, turning each caption DecoratorDTO into a model through its own toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Image
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to 0 or null instead of causing
 * a decoding failure.
 */
@Serializable
data class ImageDTO(
    val id: Long = 0,
    val type: String? = null,
    val url: String? = null,
    val xlargeUrl: String? = null,
    val path: String? = null,
    val smallUrl: String? = null,
    val mediumUrl: String? = null,
    val largeUrl: String? = null,
    val filename: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val mimetype: String? = null,
    val avg: String? = null,
    val caption: List<DecoratorDTO>? = null
) : BaseDTO<Image> {

    override fun toModel(): Image {
        // A null caption stays null, while an empty caption list becomes an empty mutable list,
        // with entries converted in their original order.
        return Image(
            id = id,
            type = type,
            url = url,
            xlargeUrl = xlargeUrl,
            smallUrl = smallUrl,
            mediumUrl = mediumUrl,
            largeUrl = largeUrl,
            filename = filename,
            width = width,
            height = height,
            mimetype = mimetype,
            avg = avg,
            caption = caption?.map { it.toModel() }?.toMutableList()
        )
    }

}
