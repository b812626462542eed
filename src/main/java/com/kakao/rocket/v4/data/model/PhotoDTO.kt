/*
 * Decoded photo payload that toModel copies field for field into a Photo.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Photo
import kotlinx.serialization.Serializable

@Serializable
data class PhotoDTO(
    val contentList: List<String>? = null,
    val count: Int = 0,
) : BaseDTO<Photo> {
    override fun toModel(): Photo {
        return Photo(
            contentList,
            count,
        )
    }
}
