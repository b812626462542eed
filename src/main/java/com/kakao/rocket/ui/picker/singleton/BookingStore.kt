/*
 * Holds fixed media limits: a transcoding bitrate, byte caps for image and video uploads, and two
 * resolution values.
 */
package com.kakao.rocket.ui.picker.singleton

object BookingStore {
    val videoTranscodingBitrate: Long = 2300000
    val IMAGE_UP_MAX_SIZE_10MB: Long = 10 * 1024 * 1024
    val IMAGE_UP_MAX_SIZE_20MB: Long = 20 * 1024 * 1024
    val VIDEO_UP_MAX_SIZE: Long = 200 * 1024 * 1024
    val OTHER_SERVER_IMAGE_UPLOAD_LIMIT: Int = 15 * 1024 * 1024

    val resolution = 960
    val resolutionHD = 1280
}
