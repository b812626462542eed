/*
 * Mirrors the response's fields minus vid, serialized under camelCase key names.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadRequestParam(
    val sourceUrl: String,
    val signature: String,
    val expires: Long,
    val maxFileSize: Long,
    val maxFileCount: Long
)
