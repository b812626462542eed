/*
 * Turns MediaItems into Cast queue items for CastPlayer: items tagged with PlayInfo get custom
 * Cast metadata, and all other conversions go to DefaultMediaItemConverter.
 */
package com.kakao.tv.player.player

import android.net.Uri

import androidx.media3.common.MediaItem

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.kakao.tv.player.model.katz.PlayInfo

import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter

internal class KakaoMediaItemConverter : MediaItemConverter {
    private val defaultConverter = DefaultMediaItemConverter()

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        return defaultConverter.toMediaItem(mediaQueueItem)
    }

    /**
     * A PlayInfo item is cast from urlForRemote rather than its local URI, as a buffered MP4
     * movie. Its title, channel name as studio, and thumbnail go into the metadata, and a null
     * field becomes an empty string. An untagged item falls back to the default conversion.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        return when (val info = mediaItem.localConfiguration?.tag as? PlayInfo) {
            null -> defaultConverter.toMediaQueueItem(mediaItem)
            else -> {
                val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                    putString(MediaMetadata.KEY_TITLE, info.title.orEmpty())
                    putString(MediaMetadata.KEY_STUDIO, info.channelName.orEmpty())
                    addImage(WebImage(Uri.parse(info.thumbnailUrl.orEmpty())))
                }

                val mediaInfo = MediaInfo.Builder(info.urlForRemote.orEmpty())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/mp4")
                    .setMetadata(metadata)
                    .build()
                MediaQueueItem.Builder(mediaInfo).build()
            }
        }
    }
}
