/*
 * Serializable holder for an upload target: media id, vid, URL and request headers.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoUploadInfoResponse(
    val mediaId: Long,
    val vid: String,
    val uploadUrl: String,
    val uploadHeaders: Map<String, String>,

    )
