/*
 * Fetches a native video ad's media through one MediaCache: creation starts a background video
 * load for the thumbnail URL, and the accessors later ask that same cache for the file or bitmap.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import com.kakao.adfit.ad.AdEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class VideoAdLoader(
    context: Context,
    video: NativeAd.VideoAd,
    val option: NativeAd.VideoOption?,
    override val event: AdEvent
) : AdTracker() {
    constructor(context: Context, expandable: NativeAd.ExpandableVideo, event: AdEvent) : this(
        context, expandable.video, expandable.text, event
    )

    val source = VideoSourceFactory.create(video)

    /**
     * True whenever a thumbnail object exists, even if its URL is null.
     */
    val hasVideo: Boolean = video.thumbnail != null

    val cache = MediaCache(context)

    init {
        // Start fetching the media in the background as soon as the loader is created
        video.thumbnail?.url?.let {
            // This scope is not stored anywhere, so nothing here can cancel the load once it
            // starts.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                cache.loadVideo(it)
            }
        }
    }

    suspend fun loadCachedVideo(): File? {
        // Reads the URL from source rather than the constructor's video, so the result depends on
        // what VideoSourceFactory built.
        val url = source.thumbnail?.url ?: return null
        return cache.loadVideo(url)
    }

    fun loadThumbnail(): Bitmap? {
        val url = source.thumbnail?.url ?: return null
        return cache.loadImage(url)
    }
}
