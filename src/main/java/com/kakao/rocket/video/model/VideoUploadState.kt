/*
 * Immutable state for the upload screen: uploaded videos, gallery videos, gallery folders, and the
 * selected folder, which is null until one is chosen.
 */
package com.kakao.rocket.video.model

import com.kakao.rocket.ui.activity.GalleryFolder
import com.kakao.rocket.ui.activity.GalleryMediaItem
import com.kakao.rocket.ui.activity.VideoItem

data class VideoUploadState(
    val uploadedVideos: List<VideoItem> = emptyList(),
    val galleryVideos: List<GalleryMediaItem> = emptyList(),
    val folders: List<GalleryFolder> = emptyList(),
    val selectedFolder: GalleryFolder? = null
)
