/*
 * Serializable upload request; none of its three fields has a default, so each is required.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoUploadInfoRequestParam(val fileSize: Int, val profileId: Long, val fileName: String)
