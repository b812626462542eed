/*
 * Holds an upload registration reply decoded with kotlinx.serialization; @SerialName maps
 * snake_case keys like src_url onto camelCase properties.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadRegisterResponse(
    val vid: String,
    @SerialName("src_url") val sourceUrl: String,
    val signature: String,
    val expires: Long,
    @SerialName("max_file_size") val maxFileSize: Long,
    @SerialName("max_file_count") val maxFileCount: Long
)
