/*
 * Request body carrying one ReservedVideo, encoded with kotlinx serialization.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadCompleteRequestParam(val reservedVideo: ReservedVideo)
