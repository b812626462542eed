/*
 * Serializable video entry with a name, an id and two image fields.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode.
 */
@Serializable
data class VideoFarmResult(@JvmField var name: String? = null, @JvmField var vid: String? = null,
                           @JvmField var previewImage: String? = null, @JvmField var thumbnail: String? = null)
