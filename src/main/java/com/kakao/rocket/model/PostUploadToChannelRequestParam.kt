/*
 * Serializable request parameters pairing an id, a ReservedVideo and a title, with snake_case JSON
 * keys set through SerialName.
 */
package com.kakao.rocket.model

import com.kakao.rocket.manager.BizSpaceManager
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * encodedProfileId's default is read from BizSpaceManager.currentChannelEncodedId each time it is
 * omitted, at construction or decoding, and may be null.
 */
@Serializable
data class PostUploadToChannelRequestParam(
    val id: Long,
    @SerialName("reserved_video")
    val reservedVideo: ReservedVideo,
    val title: String,
    val encodedProfileId: String? = BizSpaceManager.currentChannelEncodedId,
    @SerialName("is_load")
    val isLoad: Boolean = false,
    @SerialName("default_thumbnail_index")
    val defaultThumbnailIndex: Int = 0
)
