/*
 * Builds Media3 media sources by delegating to a DefaultMediaSourceFactory that wraps the current
 * data source factory. The DRM provider and load error policy are held here rather than inside the
 * delegate, so they survive a rebuild of the delegate. Each created source can also get an
 * optional event listener. The DRM provider defaults to KakaoDrmSessionManagerProvider, and the
 * error policy defaults to KampLoadErrorHandlingPolicy.
 */
package com.kakao.kampplayer.player.source

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource

import android.content.Context
import android.os.Handler

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

import com.kakao.kampplayer.player.drm.KakaoDrmSessionManagerProvider

class KampMediaSourceFactory(private val context: Context) :
    MediaSource.Factory {

    // Replacing the data source factory also rebuilds the default media source factory around it.
    var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
        set(value) {
            // The new delegate is built from the incoming value, before the field itself is
            // updated.
            defaultMediaSourceFactory = DefaultMediaSourceFactory(context).setDataSourceFactory(value)
            field = value
        }

    var mediaSourceEventListener: MediaSourceEventListener? = null

    private var drmSessionManagerProvider: DrmSessionManagerProvider = KakaoDrmSessionManagerProvider()
    /**
     * This is initialised from the dataSourceFactory declared above, so the order of these two
     * declarations matters.
     */
    private var defaultMediaSourceFactory = DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory)
    private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy = KampLoadErrorHandlingPolicy()

    override fun setDrmSessionManagerProvider(
        drmSessionManagerProvider: DrmSessionManagerProvider
    ): KampMediaSourceFactory {
        this.drmSessionManagerProvider = drmSessionManagerProvider
        return this
    }

    override fun setLoadErrorHandlingPolicy(
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy
    ): KampMediaSourceFactory {
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy
        return this
    }

    override fun getSupportedTypes(): IntArray {
        return defaultMediaSourceFactory.supportedTypes
    }

    override fun createMediaSource(
        mediaItem: MediaItem
    ): MediaSource {
        // The DRM provider and error policy are reapplied on every call. This way a delegate
        // rebuilt by the dataSourceFactory setter still gets them.
        val mediaSource =
            defaultMediaSourceFactory
                .setDrmSessionManagerProvider(drmSessionManagerProvider)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .createMediaSource(mediaItem)

        // Callbacks are delivered on the main looper. A listener set after a source was created is
        // not attached to that source.
        mediaSourceEventListener?.let {
            mediaSource.addEventListener(
                Handler(context.mainLooper),
                it
            )
        }
        return mediaSource
    }
}
