/*
 * Pairs an ExoPlayer media source with the content type it was built for.
 */
package com.kakao.tv.player.player.adapter

import com.google.android.exoplayer2.source.MediaSource
import com.kakao.tv.player.model.enums.ContentType

internal open class MediaSourceResult(
    val mediaSource: MediaSource,
    val contentType: ContentType
)
