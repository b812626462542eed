/*
 * Supplies the DrmSessionManager for each MediaItem. When an edge Drm has been set through setDrm,
 * every get builds a new single-session Widevine manager backed by KakaoDrmCallback and the
 * configured HTTP factory. Otherwise it uses the MediaItem's DrmConfiguration with an
 * HttpMediaDrmCallback, and reuses the previous manager while the configuration stays equal. All
 * fields are read and written under one lock, so the setters may run on another thread. Their
 * values take effect only on the next get.
 */
package com.kakao.kampplayer.player.drm

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback

import com.google.common.primitives.Ints
import com.kakao.kampplayer.player.PlaybackItem

@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
class KakaoDrmSessionManagerProvider : DrmSessionManagerProvider {

    /**
     * Guards all four mutable fields below.
     */
    private val lock = Any()
    private var httpDataSourceFactory: DataSource.Factory? = null
    /**
     * The configuration the current manager was built from, used to decide whether it can be
     * reused. Cleared on the edge path.
     */
    private var drmConfiguration: MediaItem.DrmConfiguration? = null
    private var manager = DrmSessionManager.DRM_UNSUPPORTED
    /**
     * When non-null, this takes precedence over the MediaItem's own DRM configuration.
     */
    private var edgeDrm: PlaybackItem.Drm? = null

    private fun createManager(drm: PlaybackItem.Drm): DrmSessionManager {
        // Only this edge path uses the factory from setHttpDataSourceFactory. The configuration
        // path below always creates a default factory.
        val dataSourceFactory = this.httpDataSourceFactory ?: DefaultHttpDataSource.Factory()
        val drmCallback = KakaoDrmCallback(drm.token, drm.provider, drm.licenseUrl, dataSourceFactory)
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setMultiSession(false)
            .build(drmCallback)
        // A null key set id means keys are always fetched from the license server, never restored
        // offline.
        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, null)
        return drmSessionManager
    }

    private fun createManager(drmConfiguration: MediaItem.DrmConfiguration): DrmSessionManager {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val drmCallback = HttpMediaDrmCallback(
            drmConfiguration.licenseUri?.toString(),
            drmConfiguration.forceDefaultLicenseUri,
            dataSourceFactory,
        )
        // These headers are added to every key request this callback sends.
        drmConfiguration.licenseRequestHeaders.forEach { drmCallback.setKeyRequestProperty(it.key, it.value) }
        val drmSessionManager =
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(drmConfiguration.multiSession)
                .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
                .setUseDrmSessionsForClearContent(
                    *Ints.toArray(drmConfiguration.forcedSessionTrackTypes),
                )
                .build(drmCallback)
        // A non-null keySetId lets sessions restore previously stored offline keys instead of
        // requesting new ones.
        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmConfiguration.keySetId)
        return drmSessionManager
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        synchronized(lock) {
            val edgeDrm = edgeDrm
            if (edgeDrm != null) {
                // The edge path is not cached: two gets with the same edgeDrm produce two separate
                // managers.
                manager = createManager(edgeDrm)
                // Clearing this forces a rebuild on the next configuration-path get, even if the
                // configuration equals the earlier one.
                this.drmConfiguration = null
            } else {
                // Throws IllegalStateException if the item has no local configuration.
                val localConfiguration = checkNotNull(mediaItem.localConfiguration)
                val drmConfiguration =
                    localConfiguration.drmConfiguration ?: return DrmSessionManager.DRM_UNSUPPORTED
                // An equal configuration reuses the existing manager; a changed one replaces it.
                if (drmConfiguration != this.drmConfiguration) {
                    this.drmConfiguration = drmConfiguration
                    manager = createManager(drmConfiguration)
                }
            }
            return Assertions.checkNotNull(manager)
        }
    }

    fun setHttpDataSourceFactory(factory: DataSource.Factory) {
        synchronized(lock) {
            httpDataSourceFactory = factory
        }
    }

    /**
     * Passing null switches back to the MediaItem's configuration on the next get.
     */
    fun setDrm(drm: PlaybackItem.Drm?) {
        synchronized(lock) {
            edgeDrm = drm
        }
    }
}
