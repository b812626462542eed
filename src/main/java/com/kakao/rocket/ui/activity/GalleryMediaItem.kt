/*
 * Holds one gallery entry: its id, URI, and an optional video flag, duration and size.
 */
package com.kakao.rocket.ui.activity

data class GalleryMediaItem(
    val id: Long,
    val uri: String,
    val duration: String? = null,
    val isVideo: Boolean = false,
    val sizeBytes: Long = 0L,
    val durationMs: Long = 0L
)
