/*
 * Immutable state for the uploaded-video list, with flags that track paging and further loading.
 */
package com.kakao.rocket.video.model

import com.kakao.rocket.ui.activity.UploadedVideoItem

data class UploadedVideoState(
    val items: List<UploadedVideoItem> = emptyList(),
    val isLastPage: Boolean = false,
    val isLoadingMore: Boolean = false
)
