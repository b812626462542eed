package com.kakao.rocket.ui.activity

// Compose UI용 메타
data class VideoItem(
    val id: Long,
    val vid: String = "",
    val title: String = "",
    val thumbnailUri: String? = null,
    val previewUrl: String = "",
    val durationSec: Int = 0,
    val duration: String,
)
