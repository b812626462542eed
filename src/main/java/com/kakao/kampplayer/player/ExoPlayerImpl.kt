/*
 * Wraps a Media3 ExoPlayer behind BasePlayer and turns its analytics callbacks into this SDK's
 * events. Construction builds the player on its own audio-priority playback thread. The build uses
 * a track selector picked by the ABR mode (the custom controller or ExoAdaptiveTrackSelection), a
 * load control taken from params.qualityConfig, a bandwidth meter, and a media source factory
 * whose data chain runs through HTTP, auth-query propagation and an optional conditional cache.
 * prepareImpl applies the item's ABR config, resets the shared ABR log, and sets DRM and the
 * Cookie header before preparing, reusing a preloaded source when one exists. EventListener keeps
 * track groups, video size and cache statistics current and feeds cache hits back into ABR.
 * releaseImpl tears these down in order, ending with the playback thread.
 */
package com.kakao.kampplayer.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.logger.abr.es.AbrApiLogger
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.EventAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.PeriodAbrLog
import com.kakao.kampplayer.logger.file.SdkTextLogger
import com.kakao.kampplayer.player.abr.updateCacheQualityFloor
import com.kakao.kampplayer.player.abr.exo.ExoAdaptiveTrackSelection
import com.kakao.kampplayer.player.abr.exo.SourceLoadEventListener
import com.kakao.kampplayer.player.abr.kamp.ExoAbrTrackSelection
import com.kakao.kampplayer.player.abr.kamp.ExoDynamicAbrController
import com.kakao.kampplayer.player.abr.kamp.base.AbrController
import com.kakao.kampplayer.player.cache.AuthQueryPropagatingDataSourceFactory
import com.kakao.kampplayer.player.cache.CacheBandwidthMeter
import com.kakao.kampplayer.player.cache.CacheEventListener
import com.kakao.kampplayer.player.cache.ConditionalCacheDataSourceFactory
import com.kakao.kampplayer.player.cache.PlayerCache
import com.kakao.kampplayer.player.cache.SegmentCacheKeyFactory
import com.kakao.kampplayer.player.drm.KakaoDrmSessionManagerProvider
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.enums.SeekingMethod
import com.kakao.kampplayer.player.enums.SupportOption
import com.kakao.kampplayer.player.enums.VideoProfile
import com.kakao.kampplayer.player.enums.VideoRatioMode
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.player.error.TrackError
import com.kakao.kampplayer.player.event.AbrEvent
import com.kakao.kampplayer.player.event.AudioEvent
import com.kakao.kampplayer.player.event.DebugEvent
import com.kakao.kampplayer.player.event.DefaultEvent
import com.kakao.kampplayer.player.event.DrmEvent
import com.kakao.kampplayer.player.event.MetadataEvent
import com.kakao.kampplayer.player.event.SourceEvent
import com.kakao.kampplayer.player.event.StateEvent
import com.kakao.kampplayer.player.event.SubtitleEvent
import com.kakao.kampplayer.player.event.TrackEvent
import com.kakao.kampplayer.player.event.VideoEvent
import com.kakao.kampplayer.player.network.NetworkThrottleInterceptor
import com.kakao.kampplayer.player.source.KampLoadErrorHandlingPolicy
import com.kakao.kampplayer.player.source.KampMediaSourceFactory
import com.kakao.kampplayer.player.source.preload.ExoPreloadManager
import com.kakao.kampplayer.player.source.preload.ExoPreloadSource
import com.kakao.kampplayer.player.source.preload.PreloadManager
import com.kakao.kampplayer.player.source.preload.PreloadSource
import com.kakao.kampplayer.track.MediaTrack
import com.kakao.kampplayer.util.DeviceUtil
import com.kakao.kampplayer.util.ExoPlayerExt
import com.kakao.kampplayer.util.HttpUtil
import com.kakao.kampplayer.util.NetworkInfo
import com.kakao.kampplayer.util.TypeUtil
import com.kakao.tv.net.UserAgent
import com.kakao.tv.tool.util.L
import java.io.IOException
import java.util.Locale
import kotlin.math.abs
import okhttp3.OkHttpClient

/**
 * ExoPlayer implementation of the [BasePlayer] abstract class.
 *
 * This player implementation wraps Google's ExoPlayer to provide media playback functionality
 * with support for:
 * - Dynamic adaptive streaming (DASH, HLS)
 * - DRM protected content
 * - Live streaming
 * - Custom ABR (Adaptive Bitrate) algorithms
 *
 * @property context Application context
 * @property playList Playlist to be played
 * @property params Playback parameters
 * @property handleAudioFocus Whether to handle audio focus automatically
 * @property useKampAbr Whether to use custom KAMP ABR algorithm instead of ExoPlayer's default
 */
open class ExoPlayerImpl(
    context: Context,
    playList: PlayList,
    override var params: PlaybackParams,
    override var handleAudioFocus: Boolean,
    useKampAbr: Boolean,
    private val enableAbrEsLog: Boolean,
    private val releaseTimeoutMs: Long = 500,
    private val enableCache: Boolean = false
) : BasePlayer(context, playList),
    BasePlayer.MediaItemUpdateHandler {

    /**
     * Fixed at construction. DYNAMIC means the custom controller and ExoAbrTrackSelection are
     * used, DEFAULT means SourceLoadEventListener and ExoAdaptiveTrackSelection. Every later
     * branch on ABR mode in this class reads this value, so it cannot change for the life of the
     * player.
     */
    private val adaptiveType: AdaptiveType = if (useKampAbr)
        AdaptiveType.DYNAMIC else AdaptiveType.DEFAULT

    /**
     * Both loggers exist only while enableAbrEsLog is set. prepareAbr creates them and registers
     * them with L, and releaseImpl removes them again.
     */
    private var abrApiLogger: AbrApiLogger? = null
    private var sdkTextLogger: SdkTextLogger? = null

    /**
     * Gives the ABR components a read-only view of buffer level and playback totals. The getters
     * read statsListener each time they are called, and each total falls back to 0 while
     * PlaybackStatsListener has no stats yet. ABR log callbacks come back through onEvent as
     * AbrEvent values.
     */
    private val playerDelegate = object : AbrController.PlayerDelegate {
        override val bufferedDurationMs: Long get() = this@ExoPlayerImpl.bufferedDurationMs
        override val totalElapsedTimeMs: Long get() = this@ExoPlayerImpl.statsListener.playbackStats?.totalElapsedTimeMs ?: 0
        override val totalPlayTimeMs: Long get() = this@ExoPlayerImpl.statsListener.playbackStats?.totalPlayTimeMs ?: 0
        override val totalReBufferTimeMs: Long get() = this@ExoPlayerImpl.statsListener.playbackStats?.totalRebufferTimeMs ?:0
        override fun onLogUpdated(log: PeriodAbrLog) =
            this@ExoPlayerImpl.onEvent(AbrEvent.LogUpdated(log))
        override fun onBufferDepletion(logs: List<EventAbrLog>) =
            this@ExoPlayerImpl.onEvent(AbrEvent.BufferDepleted(logs))
    }

    /**
     * Present only in KAMP ABR mode. Its network callback is registered here at construction, and
     * releaseImpl unregisters it using the same controller reference.
     */
    private val abrController =
        if (useKampAbr) ExoDynamicAbrController(this.context).apply {
            this.playerDelegate = this@ExoPlayerImpl.playerDelegate
            NetworkInfo.registerNetworkCallback(this@ExoPlayerImpl.context, networkCallback)
        } else null

    /**
     * Set exactly when abrController is null, so in either mode exactly one of these two ABR
     * components exists. Code such as createMediaSourceFactory relies on that to pick its event
     * listener.
     */
    private val abrSourceLoadEventListener =
        if (!useKampAbr) SourceLoadEventListener(this.context, playerDelegate) else null

    /**
     * Forwards straight to the Media3 player, so these listeners receive raw Player callbacks
     * rather than the translated SDK events.
     */
    override fun addListener(listener: Player.Listener) {
        internalPlayer.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        internalPlayer.removeListener(listener)
    }

    /**
     * Must be declared above internalPlayer, because buildPlayerImpl registers it while
     * internalPlayer is being initialized.
     */
    private val listener = EventListener()

    // Throttle 적용을 위한 OkHttpClient 생성
    private val okHttpClient: OkHttpClient by lazy {
        // The client is built only the first time okHttpDataSourceFactory is touched.
        L.d("[Throttle] Creating OkHttpClient with NetworkThrottleInterceptor")
        OkHttpClient.Builder()
            .addInterceptor(NetworkThrottleInterceptor)
            .build()
    }

    /**
     * A null UserAgent.data falls back to an empty user agent. Cross-protocol redirects are
     * allowed, so a redirect between http and https is followed instead of failing.
     */
    private val defaultHttpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {
        DefaultHttpDataSource.Factory()
            .setUserAgent(UserAgent.data ?: "")
            .setAllowCrossProtocolRedirects(true)
    }

    /**
     * OkHttp-backed factory on the throttled client. DynamicHttpDataSourceFactory gives it the
     * same default request properties as the default factory.
     */
    private val okHttpDataSourceFactory: OkHttpDataSource.Factory by lazy {
        OkHttpDataSource.Factory(okHttpClient)
            .setUserAgent(UserAgent.data ?: "")
    }

    /**
     * createDataSource hands out sources from the default HTTP factory.
     * setDefaultRequestProperties pushes the same map into both underlying factories, so a header
     * set once, such as the Cookie set in prepareImpl, reaches either one. Returning this keeps
     * callers holding the wrapper rather than an inner factory.
     */
    private inner class DynamicHttpDataSourceFactory : HttpDataSource.Factory {
        override fun createDataSource(): HttpDataSource {
            return defaultHttpDataSourceFactory.createDataSource()
        }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
            defaultHttpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
            okHttpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }
    }

    /**
     * A single shared instance. The media source factory and the DRM provider both receive it, so
     * the Cookie header set in prepareImpl applies to every request built through it.
     */
    internal val httpDataSourceFactory: HttpDataSource.Factory by lazy {
        DynamicHttpDataSourceFactory()
    }

    /**
     * Fed from two sides: ConditionalCacheDataSourceFactory reports cache events and
     * onLoadCompleted reports each segment. It is reset on every item transition except a repeat.
     */
    val cacheEventListener = CacheEventListener()

    /**
     * Started as soon as the object is constructed. Its looper runs ExoPlayer's internal playback
     * work and the preload sources, and releaseImpl quits it only after the player has been
     * released.
     */
    private val playbackThread = HandlerThread("ExoPlayerImpl:Playback", Process.THREAD_PRIORITY_AUDIO).also { it.start() }

    /**
     * Shared by the ExoPlayer builder and getRendererCapabilities, so preloading sees the same
     * renderer set the player uses.
     */
    private val renderersFactory = DefaultRenderersFactory(this.context)

    /**
     * The same meter is given to the player, to the preload factory and to bandwidthEventListener.
     */
    internal val bandwidthMeter: BandwidthMeter by lazy { CacheBandwidthMeter.getInstance(this.context) }

    private val kakaoDrmSessionManagerProvider by lazy { KakaoDrmSessionManagerProvider() }

    /**
     * Null in DYNAMIC mode. It is first read while trackSelector is being initialized, so it
     * captures params.qualityConfig as it stands at construction, and later changes to params do
     * not reach it.
     */
    private val exoAdaptiveTrackSelectionFactory by lazy {
        if (adaptiveType != AdaptiveType.DYNAMIC) {
            with (params.qualityConfig) {
                ExoAdaptiveTrackSelection.Factory(
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    maxWidthToDiscard,
                    maxHeightToDiscard,
                    bandwidthFraction,
                    bufferedFractionToLiveEdgeForQualityIncrease,
                    abrSourceLoadEventListener
                )
            }
        } else null
    }

    /**
     * getTrackSelectionFactory reads abrController or exoAdaptiveTrackSelectionFactory, so both
     * must be initialized by this point. Their declarations above this one guarantee that.
     */
    private val trackSelector = DefaultTrackSelector(this.context, getTrackSelectionFactory())

    /**
     * The first argument false keeps only cumulative totals and no event history, and no callback
     * is attached. playerDelegate reads the totals from here.
     */
    private val statsListener = PlaybackStatsListener(false, null)

    /** Total bytes loaded across all events */
    private var _totalBytesLoaded = java.util.concurrent.atomic.AtomicLong(0L)

    /**
     * Called on the main looper, as registered in buildPlayerImpl. It adds each transfer's bytes
     * to _totalBytesLoaded, which releaseImpl and non-repeat item transitions reset to 0 and
     * getCacheStats reports.
     */
    private val bandwidthEventListener = BandwidthMeter.EventListener { _, bytesLoaded, _ ->
        _totalBytesLoaded.addAndGet(bytesLoaded)
    }

    /** The underlying ExoPlayer instance */
    protected var internalPlayer: Player = buildPlayer()

    /**
     * Stays UNKNOWN until the first onVideoSizeChanged. It is returned by videoSize() and attached
     * to first-frame events.
     */
    private var currentVideoSize: com.kakao.kampplayer.player.domain.VideoSize = com.kakao.kampplayer.player.domain.VideoSize.UNKNOWN

    /**
     * Set only by an explicit audio selection. Null means no track was chosen by the SDK.
     */
    private var selectedAudioTrack: MediaTrack? = null

    /**
     * Null means adaptive selection. selectVideoInternal sets it for a fixed profile and clears it
     * for AUTO.
     */
    private var selectedVideoTrack: MediaTrack? = null

    /**
     * The player is called only when the value changes, but the field is stored either way.
     * setPlaybackSpeed writes the player directly and leaves this field as it was.
     */
    override var playSpeed: Float = 1f
        set(value) {
            if (field != value) {
                internalPlayer.setPlaybackSpeed(value)
            }
            field = value
        }

    /**
     * Player output volume, separate from device volume. mute() and unmute() move it between 0 and
     * volumeBeforeMute.
     */
    override var mediaVolume: Float = 1f
        set(value) {
            if (field != value) {
                internalPlayer.volume = value
            }
            field = value
        }

    /**
     * Saved by mute() and restored by unmute(). If unmute runs without an earlier mute, the volume
     * returns to 1.
     */
    private var volumeBeforeMute = 1f

    /**
     * Each SeekingMethod maps to the SeekParameters constant of the same name. The player is
     * touched only when the value changes and the player is an ExoPlayer, but the field is updated
     * in every case.
     */
    override var seekingMethod: SeekingMethod = SeekingMethod.EXACT
        set(value) {
            if (field != value && internalPlayer is ExoPlayer) {
                L.d("### seekingMethod: $value")
                (internalPlayer as ExoPlayer).setSeekParameters(
                    when (value) {
                        SeekingMethod.EXACT -> SeekParameters.EXACT
                        SeekingMethod.CLOSEST_SYNC -> SeekParameters.CLOSEST_SYNC
                        SeekingMethod.PREVIOUS_SYNC -> SeekParameters.PREVIOUS_SYNC
                        SeekingMethod.NEXT_SYNC -> SeekParameters.NEXT_SYNC
                    }
                )
            }
            field = value
        }

    /**
     * Step sizes in milliseconds, 5 s each. They are stored here and not pushed to the player.
     */
    override var seekBackIncrementUnit = 5000L

    override var seekForwardIncrementUnit = 5000L

    /**
     * The field changes only when internalPlayer is an ExoPlayer. With any other Player returned
     * by buildPlayerImpl, the setter keeps the old language.
     */
    override var subtitleLanguage = "NONE"
        set(value) {
            if (internalPlayer is ExoPlayer) {
                with(ExoPlayerExt) { (internalPlayer as ExoPlayer).setSubtitleLanguage(value) }
                field = value
            }
        }

    /**
     * Applies the new config to the current item at once through prepareAbr, which also recreates
     * the loggers. With no current item the value is only stored until prepareImpl.
     */
    override var abrConfig: AbrConfig = AbrConfig()
        set(value) {
            field = value
            playList.current?.let { prepareAbr(it) }

        }

    /**
     * Turns the video renderer off through ExoPlayerExt. The field is stored even when the player
     * is not an ExoPlayer.
     */
    override var audioOnly: Boolean = false
        set(value) {
            if (internalPlayer is ExoPlayer) with(ExoPlayerExt) { (internalPlayer as ExoPlayer).setVideoRendererDisabled(value) }
            field = value
        }

    /**
     * Written only on change. A null value is passed through to ExoPlayerExt.setMaxVideoSize as
     * is.
     */
    override var maxVideoSize: com.kakao.kampplayer.player.domain.VideoSize? = null
        set(value) {
            if (field != value) {
                with(ExoPlayerExt) { internalPlayer.setMaxVideoSize(value) }
                field = value
            }
        }

    /**
     * Drives device muting with the show-UI and play-sound flags. This is separate from
     * mediaVolume, and mute() sets both.
     */
    override var muted: Boolean = false
        set(value) {
            if (field != value) {
                internalPlayer.setDeviceMuted(value, C.VOLUME_FLAG_SHOW_UI or C.VOLUME_FLAG_PLAY_SOUND)
            }
            field = value
        }

    /**
     * Holds a Player.REPEAT_MODE_* constant and forwards only on change.
     */
    override var playbackRepeatMode: Int = Player.REPEAT_MODE_OFF
        set(value) {
            if (field != value) {
                internalPlayer.repeatMode = value
            }
            field = value
        }

    /**
     * videoView is read before field is reassigned, so a null assignment clears the view that was
     * attached before, not the new one.
     */
    override var videoView: View? = null
        get() = field
        set(value) {
            if (value == null) {
                with(ExoPlayerExt) { internalPlayer.clearView(videoView) }
            } else {
                with(ExoPlayerExt) { internalPlayer.setView(value) }
            }
            field = value
        }

    /**
     * Runs from internalPlayer's initializer during construction. Every property reached through
     * buildPlayerImpl, getMediaSourceFactory and getLoadControl must therefore be declared above
     * internalPlayer, or it would still be null here.
     */
    private fun buildPlayer(): Player {
        return buildPlayerImpl()
    }

    /**
     * Open for subclasses. Features that cast to ExoPlayer (seek parameters, subtitles,
     * audio-only, info strings) do nothing when another Player is returned. The bandwidth listener
     * registered here is removed in releaseImpl.
     */
    protected open fun buildPlayerImpl(): Player {
        bandwidthMeter.addEventListener(Handler(Looper.getMainLooper()), bandwidthEventListener)
        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(getLoadControl())
            .setBandwidthMeter(bandwidthMeter)
            .setMediaSourceFactory(getMediaSourceFactory())
            .setPlaybackLooper(getPlaybackLooper())
            .setReleaseTimeoutMs(releaseTimeoutMs)
            .build()
            .apply {
                // listener produces the SDK events, statsListener feeds playerDelegate's totals,
                // and the frame-metadata hook feeds debug events.
                addAnalyticsListener(listener)
                addAnalyticsListener(statsListener)
                setVideoFrameMetadataListener(listener)
            }
    }

    /**
     * Chooses the track whose pixel count is nearest profile.standardResolution. For example, if
     * that were 921,600, a 1280x720 track gives distance 0 and a 1920x1080 track gives 1,152,000,
     * so 720p wins. An empty list reports VideoTrackSelectFailed, and that check runs before the
     * AUTO branch, so AUTO also fails when there are no tracks.
     */
    private fun selectVideoInternal(tracks: List<MediaTrack>, profile: VideoProfile) {
        if (profile == VideoProfile.UNKNOWN) {
            L.w("알 수 없는 프로필 (설정 크기:" + getVideoSize().height + "P, 찾은 프로필: " + profile.type + ")")
            onError(
                    PlayerException(
                    "Video track cannot be selected with UNKNOWN profile. (Requested: ${getVideoSize()})",
                    null,
                    TrackError.VideoTrackSelectFailed,
                    ExoPlaybackException.TYPE_UNEXPECTED
                )
            )
            return
        }

        val targetTrack = tracks.minByOrNull {
            abs(profile.standardResolution - it.mediaFormat.width * it.mediaFormat.height)
        }

        if (targetTrack == null) {
            L.w("설정 트랙을 찾지 못함 (설정 크기:" + getVideoSize().height + "P)")
            onError(
                PlayerException(
                    "Could not find MediaTrack for ${getVideoSize()}",
                    null,
                    TrackError.VideoTrackSelectFailed,
                    ExoPlaybackException.TYPE_UNEXPECTED
                )
            )
            return
        }

        // AUTO hands selection back to ABR. Setting the controller's forceQuality to -1 covers
        // KAMP mode, and abrController is null otherwise.
        if (profile == VideoProfile.AUTO) {
            with(ExoPlayerExt) { internalPlayer.selectVideo(null) }
            selectedVideoTrack = null
            abrController?.forceQuality?.set(-1)
        } else {
            with(ExoPlayerExt) { internalPlayer.selectVideo(targetTrack) }
            selectedVideoTrack = targetTrack
        }
    }

    /**
     * Does nothing when already muted, so a second call cannot overwrite the saved volume with 0.
     */
    override fun mute() {
        if (!this.muted) {
            volumeBeforeMute = mediaVolume
            mediaVolume = 0f
            muted = true
        }
    }

    override fun unmute() {
        if (this.muted) {
            mediaVolume = volumeBeforeMute
            muted = false
        }
    }

    /**
     * The deprecated no-flag variants default to C.VOLUME_FLAG_SHOW_UI.
     */
    @Deprecated("Deprecated in Java", ReplaceWith("Use decreaseDeviceVolume(flags)"))
    override fun decreaseDeviceVolume() = decreaseDeviceVolume(C.VOLUME_FLAG_SHOW_UI)

    @Deprecated("Deprecated in Java", ReplaceWith("increaseDeviceVolume(flags)"))
    override fun increaseDeviceVolume() = increaseDeviceVolume(C.VOLUME_FLAG_SHOW_UI)

    final override fun seekToDefaultPosition() = internalPlayer.seekToDefaultPosition()

    /**
     * Acts only when mediaItemIndex equals the playlist's current index. Any other index, or -1
     * when nothing is current, is ignored.
     */
    final override fun seekToDefaultPosition(mediaItemIndex: Int) {
        with (playList) {
            currentIndex().let {
                if (it != -1 && mediaItemIndex == it) {
                    seekToDefaultPosition()
                }
            }
        }
    }

    /**
     * Converts the size to a profile with VideoProfile.getType and then picks the nearest track.
     * Without a video track group nothing happens.
     */
    override fun selectVideoInternal(videoSize: com.kakao.kampplayer.player.domain.VideoSize) {
        mediaTrackGroupOf(C.TRACK_TYPE_VIDEO)?.mediaTracks?.let { groups ->
            selectVideoInternal(groups, VideoProfile.getType(null, videoSize.width, videoSize.height))
        }
    }

    override fun selectVideoInternal(videoProfile: VideoProfile) {
        mediaTrackGroupOf(C.TRACK_TYPE_VIDEO)?.mediaTracks?.let { groups -> selectVideoInternal(groups, videoProfile) }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("setDeviceMuted(muted, flags)"))
    override fun setDeviceMuted(muted: Boolean) = setDeviceMuted(muted, C.VOLUME_FLAG_SHOW_UI)

    @Deprecated("Deprecated in Java", ReplaceWith("setDeviceVolume(volume, flags)"))
    override fun setDeviceVolume(volume: Int) = setDeviceVolume(volume, C.VOLUME_FLAG_SHOW_UI)

    override fun decreaseDeviceVolume(flags: Int) {
        internalPlayer.decreaseDeviceVolume(flags);
    }

    override fun getAudioAttributes(): AudioAttributes {
        return internalPlayer.audioAttributes
    }

    /**
     * Filled only in DEFAULT ABR mode, so KAMP mode returns an empty string. Missing format or
     * decoder counters print "(unknown)".
     */
    override fun getAudioInfoString(isHtml: Boolean): String {
        val sb = StringBuilder()
        if (adaptiveType == AdaptiveType.DEFAULT) {
            val audioFormat = (internalPlayer as? ExoPlayer)?.audioFormat
            val audioDecoderCounters = (internalPlayer as? ExoPlayer)?.audioDecoderCounters
            sb.append("Format").apply {
                audioFormat?.let {
                    append("(mimeType: ${it.sampleMimeType}, ")
                    append("id: ${it.id}, ")
                    append("sampleRate: ${it.sampleRate}hz, ")
                    append("channelCount: ${it.channelCount})")
                } ?: append("(unknown)")
            }

            sb.appendNewLine(isHtml)

            sb.append("FrameInfo").apply {
                audioDecoderCounters?.let {
                    append("(skippedInputBufferCount: ${it.skippedInputBufferCount}")
                    append(" skippedOutputBufferCount: ${it.skippedOutputBufferCount}")
                    appendNewLine(isHtml)
                    append(" renderedOutputBufferCount: ${it.renderedOutputBufferCount}")
                    append(" droppedBufferCount: ${it.droppedBufferCount}")
                    appendNewLine(isHtml)
                    append(" maxConsecutiveDroppedBufferCount: ${it.maxConsecutiveDroppedBufferCount}")
                    append(" droppedToKeyframeCount: ${it.droppedToKeyframeCount})")
                } ?: append("(unknown)")
            }
            sb.appendNewLine(isHtml)
        }
        return sb.toString()
    }

    /**
     * Also the value playerDelegate passes to the ABR components.
     */
    override val bufferedDurationMs: Long get() {
        return internalPlayer.totalBufferedDuration
    }

    override val bufferedPercent: Int get() {
        return internalPlayer.bufferedPercentage
    }

    override val bufferedPositionMs: Long get() {
        return internalPlayer.bufferedPosition
    }

    /**
     * The hit ratio is printed as a percentage with one decimal, so 0.8532 becomes "Hit Ratio:
     * 85.3%". The quality summary's newlines become <br> when HTML is requested.
     */
    @SuppressLint("DefaultLocale")
    override fun getCacheInfoString(isHtml: Boolean): String {
        val sb = StringBuilder()
        sb.append("Cache: ${if (enableCache) "ENABLED" else "DISABLED"}")
        sb.appendNewLine(isHtml)

        if (enableCache) {
            val stats = cacheEventListener.getStats()
            sb.append("Status: ${if (stats.isUsingCache) "ACTIVE" else "INACTIVE"}")
            sb.appendNewLine(isHtml)
            sb.append(String.format("Hit Ratio: %.1f%%", stats.cacheHitRatio * 100))
            sb.appendNewLine(isHtml)
            sb.append("Cached Bytes: ${formatBytesForInfo(stats.cachedBytesRead)}")
            sb.appendNewLine(isHtml)
            sb.append("Cache Ignored: ${stats.cacheIgnoredCount}")
            sb.appendNewLine(isHtml)

            sb.appendNewLine(isHtml)
            sb.append("Quality Stats:")
            sb.appendNewLine(isHtml)
            sb.append(cacheEventListener.getQualitySummary().replace("\n", if (isHtml) "<br>" else "\n"))
        }

        return sb.toString()
    }

    /**
     * Uses 1024-based units with Locale.ROOT so the decimal mark is always a dot. 512 gives "512
     * B", 1536 gives "1.5 KB" and 3,145,728 gives "3.0 MB".
     */
    private fun formatBytesForInfo(bytes: Long): String {
        return when {
            bytes >= 1024 * 1024 -> "%.1f MB".format(Locale.ROOT, bytes / (1024.0 * 1024.0))
            bytes >= 1024 -> "%.1f KB".format(Locale.ROOT, bytes / 1024.0)
            else -> "$bytes B"
        }
    }

    /**
     * Returns the cache statistics, or null when caching is disabled.
     */
    override fun getCacheStats(): CacheEventListener.CacheStats? {
        // Combines the listener's counters with the running byte total from bandwidthEventListener
        // and the cache evictor's stats.
        if (!enableCache) return null

        val evictorStats = PlayerCache.getEvictorStats()
        return cacheEventListener.getStats(
            totalBytesLoaded = _totalBytesLoaded.get(),
            evictorStats = evictorStats
        )
    }

    override fun getCurrentCues(): CueGroup {
        return internalPlayer.currentCues
    }

    override fun getCurrentLiveOffset(): Long {
        return internalPlayer.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return internalPlayer.currentManifest
    }

    override fun getCurrentPeriodIndex(): Int {
        return internalPlayer.currentPeriodIndex
    }

    override val currentPositionMs: Long get() {
        return internalPlayer.currentPosition
    }

    override fun getCurrentTimeline(): Timeline {
        return internalPlayer.currentTimeline
    }

    override fun getCurrentTracks(): Tracks {
        return internalPlayer.currentTracks
    }

    override fun getDeviceInfo(): DeviceInfo {
        return internalPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return internalPlayer.deviceVolume
    }

    override val durationMs: Long get() {
        return internalPlayer.duration
    }

    /**
     * Builds a new instance on every call, so the player and the preload manager each get their
     * own load control with the same buffer settings.
     */
    internal fun getLoadControl(): DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                params.qualityConfig.minBufferMs,
                params.qualityConfig.maxBufferMs,
                params.qualityConfig.playbackBufferMs,
                params.qualityConfig.playbackBufferAfterBufferMs
            )
            .setBackBuffer(
                params.qualityConfig.backBufferDurationMs,
                params.qualityConfig.retainBackBufferFromKeyframe
            )
            .build()
    }

    /**
     * The player and the preload sources share this looper, which lets the player take over a
     * preloaded source.
     */
    internal fun getPlaybackLooper(): Looper {
        return playbackThread.looper
    }

    override fun getPlayWhenReady(): Boolean {
        return internalPlayer.playWhenReady
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return internalPlayer.playbackParameters
    }

    override fun getPlaybackSuppressionReason(): Int {
        return internalPlayer.playbackSuppressionReason
    }

    override fun getPlayerError(): PlaybackException? {
        return internalPlayer.playerError
    }

    override fun getSurfaceSize(): Size {
        return internalPlayer.surfaceSize
    }

    /**
     * Summarizes player state, the ABR mode and SharedAbrLog figures for a debug overlay.
     */
    @SuppressLint("DefaultLocale")
    override fun getPlayerInfoString(isHtml: Boolean): String {
        val sb = StringBuilder()
        val state = when (state()) {
            Player.STATE_IDLE -> "IDLE"
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> "UNKNOWN"
        }

        sb.append("Player: ExoPlayer, ").apply {
            append("State: $state, ")
            append("ABR : ${if (adaptiveType == AdaptiveType.DYNAMIC) "KAMP v0.3.0" else "EXO"}")
        }

        sb.appendNewLine(isHtml)
        SharedAbrLog.apply {
            sb.append("Buffer Level(s): ${bufferedDurationMs / 1000}" + "." + "${bufferedDurationMs % 1000}, ")
            sb.appendNewLine(isHtml)
            sb.append(String.format("Throughput: %.3f Mbps", data.bandwidth))
            sb.appendNewLine(isHtml)
            sb.append(String.format("Sliding Window: %.3f Mbps", data.adjBandwidth))
            sb.appendNewLine(isHtml)

            sb.append("Download Quality: ${data.videoDownloadLevel}, ${data.videoUrl.substringAfterLast("/")}")
            sb.appendNewLine(isHtml)

            sb.append("Num of Selections")
            sb.appendNewLine(isHtml)
            // Copied under the list's own lock, the same lock prepareImpl clears it under. Index i
            // is printed beside the i-th video track, and a missing index prints 0.
            val selections = synchronized(qualitiesSelected) { qualitiesSelected.toList() }

            mediaTrackGroupOf(C.TRACK_TYPE_VIDEO)?.mediaTracks?.forEachIndexed { index, track ->
                sb.append("${track.mediaFormat.height}p: ${selections.getOrNull(index) ?: 0} ")
            }

            sb.appendNewLine(isHtml)
            val videoFormat = (internalPlayer as? ExoPlayer)?.videoFormat
            val displayWidth = videoFormat?.width
            val displayHeight = videoFormat?.height
            sb.append("Display Resolution: ${displayWidth} x ${displayHeight}")
            sb.appendNewLine(isHtml)
            sb.append("Rebuffering: $rebufferingCount, Abandon: $abandonCount")
        }

        return sb.toString()
    }

    private fun StringBuilder.appendNewLine(isHtml: Boolean): StringBuilder {
        append(if (isHtml) "<br>" else "\n")
        return this
    }

    /**
     * Builds a throwaway set of renderers with no-op listeners only to read their capabilities,
     * which the preload factory needs for track selection.
     */
    internal fun getRendererCapabilities(): Array<RendererCapabilities> {
        // Get the renderers from the DefaultRenderersFactory
        val renderers = renderersFactory.createRenderers(
            Util.createHandlerForCurrentOrMainLooper(),
            object : VideoRendererEventListener {},
            object : AudioRendererEventListener {},
            { },
            { }
        )

        // Get capabilities from each renderer
        return renderers.map { renderer ->
            renderer.getCapabilities()
        }.toTypedArray()
    }

    override fun getSelectedTrack(trackType: Int): MediaTrack? {
        return when(trackType) {
            C.TRACK_TYPE_VIDEO -> selectedVideoTrack
            C.TRACK_TYPE_AUDIO -> selectedAudioTrack
            else -> null
        }
    }

    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return internalPlayer.trackSelectionParameters
    }

    internal fun getTrackSelector(): DefaultTrackSelector {
        return trackSelector
    }

    /**
     * Same pattern as getAudioInfoString. It is empty in KAMP mode, and the pixel aspect ratio is
     * shown with two decimals.
     */
    override fun getVideoInfoString(isHtml: Boolean): String {
        val sb = StringBuilder()
        if (adaptiveType == AdaptiveType.DEFAULT) {
            val videoFormat = (internalPlayer as? ExoPlayer)?.videoFormat
            val videoDecoderCounters = (internalPlayer as? ExoPlayer)?.videoDecoderCounters
            sb.append("Format").apply {
                videoFormat?.let {
                    append("(mimeType: ${it.sampleMimeType}, ")
                    append("id: ${it.id}, ")
                    append("resolution: ${it.width}x${it.height}, ")
                    append("pixelAspectRatio: ${
                        String.format(
                            Locale.KOREA,
                            "%.02f",
                            it.pixelWidthHeightRatio
                        )
                    } )")
                    appendNewLine(isHtml)
                } ?: append("(unknown)")
            }
            sb.append("FrameInfo").apply {
                videoDecoderCounters?.let {
                    append("(skippedInputBufferCount: ${it.skippedInputBufferCount}")
                    append(" skippedOutputBufferCount: ${it.skippedOutputBufferCount}")
                    appendNewLine(isHtml)
                    append(" renderedOutputBufferCount: ${it.renderedOutputBufferCount}")
                    append(" droppedBufferCount: ${it.droppedBufferCount}")
                    appendNewLine(isHtml)
                    append(" maxConsecutiveDroppedBufferCount: ${it.maxConsecutiveDroppedBufferCount}")
                    append(" droppedToKeyframeCount: ${it.droppedToKeyframeCount})")
                } ?: append("(unknown)")
            }
            sb.appendNewLine(isHtml)
        }
        return sb.toString()
    }

    override fun getVideoSize(): VideoSize {
        return internalPlayer.videoSize
    }

    /**
     * A message without mediaItems is dropped whole, including MOVE, REMOVE and seek messages that
     * never use the items. For SET and ADD, fromIndex -1 selects the overload without an index.
     */
    override fun handleUpdateMediaItems(msg: BasePlayer.MediaItemUpdateMessage) {
        val mediaItems = msg.mediaItems ?: return
        when (msg.type) {
            BasePlayer.MediaItemUpdateMessageType.SET -> {
                if (msg.fromIndex > -1) {
                    internalPlayer.setMediaItems(mediaItems, msg.fromIndex, msg.startPositionMs)
                } else {
                    internalPlayer.setMediaItems(mediaItems, msg.resetPosition)
                }
            }
            BasePlayer.MediaItemUpdateMessageType.ADD -> {
                if (msg.fromIndex > -1) {
                    internalPlayer.addMediaItems(msg.fromIndex, mediaItems)
                } else {
                    internalPlayer.addMediaItems(mediaItems)
                }
            }
            BasePlayer.MediaItemUpdateMessageType.MOVE -> internalPlayer.moveMediaItems(
                msg.fromIndex,
                msg.toIndex,
                msg.newIndex
            )
            BasePlayer.MediaItemUpdateMessageType.REPLACE -> internalPlayer.replaceMediaItems(
                msg.fromIndex,
                msg.toIndex,
                mediaItems
            )
            BasePlayer.MediaItemUpdateMessageType.REMOVE -> internalPlayer.removeMediaItems(
                msg.fromIndex,
                msg.toIndex
            )
            // A negative newIndex is ignored, so no seek happens.
            BasePlayer.MediaItemUpdateMessageType.SEEK_WITH_INDEX -> {
                if (msg.newIndex > -1) {
                    internalPlayer.seekTo(msg.newIndex, msg.startPositionMs)
                }
            }
            BasePlayer.MediaItemUpdateMessageType.SEEK_TO_PREVIOUS -> internalPlayer.seekToPrevious()
            BasePlayer.MediaItemUpdateMessageType.SEEK_TO_NEXT -> internalPlayer.seekToNext()
        }
    }

    override fun increaseDeviceVolume(flags: Int) {
        internalPlayer.increaseDeviceVolume(flags);
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return internalPlayer.isCommandAvailable(command)
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return internalPlayer.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return internalPlayer.isCurrentMediaItemLive
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return internalPlayer.isCurrentMediaItemSeekable
    }

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean {
        return isCurrentMediaItemSeekable()
    }

    override fun isDeviceMuted(): Boolean {
        return internalPlayer.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return internalPlayer.isLoading
    }

    /**
     * Reports no SupportOption as supported.
     */
    override fun isSupported(option: SupportOption): Boolean {
        return false
    }

    override fun pauseImpl() {
        internalPlayer.pause()
    }

    override fun playImpl() {
        internalPlayer.play()
    }

    override fun playingImpl(): Boolean {
        return internalPlayer.isPlaying
    }

    /**
     * Returns without preparing when the playlist has no current item. The order below matters:
     * ABR config, then the log reset, then DRM, cookies and audio attributes, and only then the
     * source and prepare(), so the first load already sees them.
     */
    override fun prepareImpl() {
        val playbackItem = playList.current ?: return

        // 현재 아이템의 기존 ABR 설정 반영
        prepareAbr(playbackItem)

        // Counters are cleared under the qualitiesSelected lock that getPlayerInfoString also
        // takes, so a reader never sees a half-reset state.
        SharedAbrLog.reset()
        SharedAbrLog.data.apply {
            contentId = with(TypeUtil) { playbackItem.getOrParseMediaId() }
            userId = DeviceUtil.uuid(context)
            playerInfo = "ExoPlayer: ${if (adaptiveType == AdaptiveType.DYNAMIC) "kamp-abr" else "default"}"
            env = "${DeviceUtil.fullName()}, ${NetworkInfo.detailedNetworkTypeStr(context)}"
        }
        SharedAbrLog.apply {
            synchronized(qualitiesSelected) {
                rebufferingCount = 0
                abandonCount = 0
                qualitiesSelected.clear()
                totalScore = 0f
            }
        }

        // DRM is only configured when the item carries DRM data other than EMPTY; otherwise the
        // previous item's DRM is cleared from the shared provider.
        playbackItem.drm.takeIf { it != PlaybackItem.Drm.EMPTY }?.let {
            getDrmSessionManagerProvider().let { drmSessionManagerProvider ->
                drmSessionManagerProvider.setDrm(it)
                drmSessionManagerProvider.setHttpDataSourceFactory(httpDataSourceFactory)
            }
        } ?: getDrmSessionManagerProvider().setDrm(null)
        // Cookies are joined with ";", so ["a=1", "b=2"] becomes "a=1;b=2". The header is set even
        // when the list is empty.
        httpDataSourceFactory.setDefaultRequestProperties(
            mapOf("Cookie" to playbackItem.cookies.joinToString(";"))
        )

        internalPlayer.setAudioAttributes(
            AudioAttributes.DEFAULT,
            handleAudioFocus
        )

        // Lets the KAMP controller observe Player callbacks directly.
        abrController?.let {
            internalPlayer.addListener(it.playerListener)
        }

        // A preloaded item plays from the source that has preloaded it.
        if (preloadManagerDelegate.isInitialized()) {
            (preloadManager[playbackItem] as? ExoPreloadSource)?.let {
                (internalPlayer as? ExoPlayer)?.setMediaSource(it.mediaSource)
            }
        }

        // Prepares whatever source the player now holds, preloaded or built from the media items.
        internalPlayer.prepare()
    }

    /**
     * Made on first use. Its sources preload on this player's media source chain, track selector,
     * bandwidth meter, renderer capabilities, load control and playback looper, so the player can
     * take them over.
     */
    private val preloadManagerDelegate = lazy {
        // Each preload callback is routed to the manager's preloadControl, which decides whether
        // preparing and loading may continue.
        ExoPreloadManager().also { manager ->
            val preloadMediaSourceFactory = PreloadMediaSource.Factory(
                getMediaSourceFactory(),
                object : PreloadMediaSource.PreloadControl {
                    override fun onSourcePrepared(mediaSource: PreloadMediaSource): Boolean =
                        manager.preloadControl.onSourcePrepared()

                    // Tracks are always accepted, so preparing moves straight on to loading.
                    override fun onTracksSelected(mediaSource: PreloadMediaSource): Boolean = true

                    override fun onContinueLoadingRequested(mediaSource: PreloadMediaSource, bufferedDurationUs: Long): Boolean =
                        manager.preloadControl.onContinueLoadingRequested(bufferedDurationUs)

                    // Nothing is done when the player takes over the source.
                    override fun onUsedByPlayer(mediaSource: PreloadMediaSource) = Unit

                    override fun onLoadedToTheEndOfSource(mediaSource: PreloadMediaSource) =
                        manager.preloadControl.onLoadedToTheEndOfSource()

                    override fun onPreloadError(error: PreloadException, mediaSource: PreloadMediaSource) {
                        manager.preloadControl.onPreloadError()
                    }
                },
                trackSelector,
                bandwidthMeter,
                getRendererCapabilities(),
                getLoadControl(),
                getPlaybackLooper()
            )
            // Each item is converted with toMediaItem and wrapped in an ExoPreloadSource, which
            // prepareImpl later unwraps.
            manager.preloadSourceFactory = PreloadSource.Factory { item ->
                ExoPreloadSource(preloadMediaSourceFactory.createMediaSource(item.toMediaItem()))
            }
        }
    }

    /**
     * The first read creates the manager. Code that must not create it checks
     * preloadManagerDelegate.isInitialized instead.
     */
    override val preloadManager: PreloadManager
        get() = preloadManagerDelegate.value

    override fun provideMediaItemUpdateHandler(): BasePlayer.MediaItemUpdateHandler {
        return this
    }

    /**
     * The isInitialized check avoids building a preload manager only to clear it. The player is
     * released before the bandwidth listener is removed and before the thread quits, because
     * release runs on the playback looper within releaseTimeoutMs.
     */
    override fun releaseImpl() {

        if (preloadManagerDelegate.isInitialized()) {
            preloadManager.clear()
        }
        internalPlayer.release()
        bandwidthMeter.removeEventListener(bandwidthEventListener)
        _totalBytesLoaded.set(0L)

        // The ABR uploader flushes its pending list before it is detached from L.
        abrApiLogger?.let {
            it.forceSendList()
            L.removeLogger(it)
        }

        sdkTextLogger?.let {
            L.removeLogger(it)
        }

        if (abrController != null) {
            NetworkInfo.unregisterNetworkCallback(context, abrController.networkCallback)
        }
        // quitSafely lets messages already queued on the playback looper finish before the thread
        // stops.
        playbackThread.quitSafely()
    }

    override fun seekImpl(positionMs: Long) {
        internalPlayer.seekTo(positionMs)
    }

    /**
     * Builds a new factory each call. The player and the preload manager each get their own, both
     * on the shared httpDataSourceFactory.
     */
    private fun getMediaSourceFactory(): KampMediaSourceFactory {
        return createMediaSourceFactory((httpDataSourceFactory))
    }

    /**
     * Data flows from HTTP through DefaultDataSource, which also serves non-HTTP URIs, then
     * through AuthQueryPropagatingDataSourceFactory, and optionally through
     * ConditionalCacheDataSourceFactory. ABR sees transfers through the transfer listener set on
     * DefaultDataSource.
     */
    internal fun createMediaSourceFactory(httpDataSourceFactory: DataSource.Factory): KampMediaSourceFactory {
        val mediaSourceFactory = KampMediaSourceFactory(context)
            .setDrmSessionManagerProvider(getDrmSessionManagerProvider())
            .setLoadErrorHandlingPolicy(getLoadErrorHandlingPolicy())


        val upstreamFactory: DataSource.Factory = DefaultDataSource.Factory(context, httpDataSourceFactory).apply {
            // ABR 사용 시, ABR의 transferListener를 DataSource에 연결
            setTransferListener(abrController?.transferListener)
        }

        val authPropagatingFactory = AuthQueryPropagatingDataSourceFactory(upstreamFactory)

        // FLAG_IGNORE_CACHE_ON_ERROR makes a cache error fall back to the upstream source instead
        // of failing the load. A null PlayerCache only logs a warning and continues without cache.
        if (enableCache) {
            val simpleCache = PlayerCache.getInstance(context)
            if (simpleCache != null) {
                mediaSourceFactory.dataSourceFactory =
                    ConditionalCacheDataSourceFactory(
                        cache = simpleCache,
                        upstreamDataSourceFactory = authPropagatingFactory,
                        cacheKeyFactory = SegmentCacheKeyFactory(),
                        flags = CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                        eventListener = cacheEventListener
                    )
            } else {
                L.w("[Cache] PlayerCache initialization failed, proceeding without cache")
                mediaSourceFactory.dataSourceFactory = authPropagatingFactory
            }
        } else {
            L.d("[Cache] Cache disabled by configuration")
            mediaSourceFactory.dataSourceFactory = authPropagatingFactory
        }

        // Only one of the two is non-null per mode, so media source events go to whichever ABR
        // component exists.
        val logger = when (adaptiveType) {
            AdaptiveType.DYNAMIC -> abrController?.mediaSourceEventListener
            AdaptiveType.DEFAULT -> abrSourceLoadEventListener
        }
        mediaSourceFactory.mediaSourceEventListener = logger

        return mediaSourceFactory
    }

    /**
     * Picks the first audio track whose sample rate matches exactly. When nothing matches, neither
     * the player nor selectedAudioTrack changes.
     */
    override fun selectAudioInternal(sampleRate: Int) {
        mediaTrackGroupOf(C.TRACK_TYPE_AUDIO)?.mediaTracks?.let { groups ->
            val targetTrack = groups.find { it.mediaFormat.sampleRate == sampleRate }

            targetTrack?.let {
                (internalPlayer as? ExoPlayer)?.also { exo ->
                    with(ExoPlayerExt) { exo.selectAudio(it) }
                }
                selectedAudioTrack = it
            }
        }
    }

    /**
     * A non-null video track is routed through its size, so the nearest-profile track is chosen,
     * not necessarily this exact one.
     */
    override fun selectTrackInternal(trackType: Int, mediaTrack: MediaTrack?) {
        if (mediaTrack != null) {
            when (trackType) {
                C.TRACK_TYPE_AUDIO -> {
                    selectAudioInternal(mediaTrack.mediaFormat.sampleRate)
                }
                C.TRACK_TYPE_VIDEO -> {
                    selectVideoInternal(com.kakao.kampplayer.player.domain.VideoSize(mediaTrack.mediaFormat.width, mediaTrack.mediaFormat.height))
                }
            }
        } else {
            // In KAMP mode a null track resets video to adaptive whatever trackType is, and the
            // audio selection is left as it was.
            if (adaptiveType == AdaptiveType.DYNAMIC) {
                with(ExoPlayerExt) { internalPlayer.selectVideo(null) }
                abrController?.forceQuality?.set(-1)
                selectedVideoTrack = null
            } else {
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> {
                        (internalPlayer as? ExoPlayer)?.also { exo ->
                            with(ExoPlayerExt) { exo.selectAudio(null) }
                        }
                        selectedAudioTrack = null
                    }
                    C.TRACK_TYPE_VIDEO -> {
                        (internalPlayer as? ExoPlayer)?.also { exo ->
                            with(ExoPlayerExt) { exo.selectVideo(null) }
                        }
                        selectedVideoTrack = null
                    }
                }
            }
        }
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        internalPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        internalPlayer.setDeviceMuted(muted, flags)
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        internalPlayer.setDeviceVolume(volume, flags)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        internalPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        internalPlayer.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        internalPlayer.setPlaybackSpeed(speed)
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        internalPlayer.trackSelectionParameters = parameters
    }

    /**
     * Always false; aspect handling is left to the view layer.
     */
    override fun setVideoRatioMode(mode: VideoRatioMode): Boolean {
        L.w("ExoPlayer doesn't support resize mode for surface directly. Please refer to [com.kakao.kampplayer.ui.PlayerView].")
        return false
    }

    override fun stateImpl(): Int {
        return internalPlayer.playbackState
    }

    override fun stopImpl() {
        internalPlayer.stop()
    }


    override fun videoSize(): com.kakao.kampplayer.player.domain.VideoSize {
        return currentVideoSize
    }

    /**
     * Returns the one lazily created provider, so prepareImpl's setDrm calls and the media source
     * factories share it.
     */
    private fun getDrmSessionManagerProvider() = kakaoDrmSessionManagerProvider

    /**
     * A new policy each call, using retryCountForLoadError from BasePlayer.
     */
    private fun getLoadErrorHandlingPolicy() = KampLoadErrorHandlingPolicy(retryCountForLoadError)

    /**
     * The DEFAULT branch's !! holds because exoAdaptiveTrackSelectionFactory is built whenever
     * adaptiveType is not DYNAMIC.
     */
    private fun getTrackSelectionFactory(): ExoTrackSelection.Factory =
        when (adaptiveType) {
            AdaptiveType.DYNAMIC -> {
                L.d("[ABR] Type : KAMP")
                ExoAbrTrackSelection.Factory(context, abrController as AbrController)
            }
            else -> {
                L.d("[ABR] Type : EXO")
                exoAdaptiveTrackSelectionFactory!!
            }
        }


    /**
     * Prepares ABR (Adaptive Bitrate) configuration for the given playback item.
     *
     * Applies the protocol-specific ABR overrides and sets up or removes the ABR loggers.
     *
     * @param item The playback item containing protocol information.
     */


    private fun prepareAbr(item: PlaybackItem) {
        // The matching protocol section is applied to kampAbrConfig and its result is not kept, so
        // the call acts on kampAbrConfig itself. Protocols not listed get no override. The whole
        // config is then handed to the controller.
        with (abrConfig) {
            when (item.protocol) {
                Protocol.DASH -> kampAbrConfig.overrideValuesIfNonNull(abrConfig.dash)
                Protocol.HLS -> kampAbrConfig.overrideValuesIfNonNull(abrConfig.hls)
                Protocol.LL_DASH -> kampAbrConfig.overrideValuesIfNonNull(abrConfig.llDash)
                Protocol.LL_HLS -> kampAbrConfig.overrideValuesIfNonNull(abrConfig.llHls)
                else -> {}
            }
            abrController?.config = this
        }
        // The old loggers are removed from L before new ones are added, so L never holds two of
        // either. The upload host comes from the current ABR config.
        if (enableAbrEsLog) {
            abrApiLogger?.let {
                L.removeLogger(it)
                abrApiLogger = null
            }
            abrApiLogger = AbrApiLogger(initialRetryCount = 5, host = abrConfig.kampAbrConfig.kampLogUploadUrl).also { L.addLogger(it) }

            // 텍스트 로그 파일 저장
            sdkTextLogger?.let {
                L.removeLogger(it)
                sdkTextLogger = null
            }
            sdkTextLogger = SdkTextLogger(context).also { L.addLogger(it) }
        } else {
           // Detaches the loggers but keeps the references, so releaseImpl removes them again.
           abrApiLogger?.let { L.removeLogger(it) }
           sdkTextLogger?.let { L.removeLogger(it) }
        }
    }

    /**
     * Sets the initial video profile based on the current media item.
     *
     * This method checks the video profile of the current media item and applies it if it hasn't been
     * initialized yet.
     */
    private fun setInitialVideoProfile() {
        // Applied at most once per item through didInitialVideoProfileSelected, and UNKNOWN
        // profiles are skipped. It runs from onTracksChanged, so later track changes keep whatever
        // the user picked.
        playList.current?.also { item ->
            item.videoProfile.takeIf { it != VideoProfile.UNKNOWN }?.let { profile ->
                L.d("초기 비디오 화질 설정(설정 프로필:${profile.name}, 설정 최대 크기:${maxVideoSize?.toString() ?: "없음"})")

                if (!item.didInitialVideoProfileSelected) {
                    selectVideoInternal(profile)
                    item.didInitialVideoProfileSelected = true
                }
            }
        }
    }

    /**
     * Translates Media3 analytics and frame callbacks into SDK events. Most callbacks send both
     * onEvent and onDebug, codec, sink and frame callbacks send only debug events, and
     * device-volume changes send nothing.
     */
    private inner class EventListener : AnalyticsListener, VideoFrameMetadataListener {
        override fun onAudioCodecError(
            eventTime: AnalyticsListener.EventTime,
            audioCodecError: Exception
        ) = this@ExoPlayerImpl.onDebug(
            DebugEvent.AudioCodecError(audioCodecError)
        )

        override fun onAudioDisabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioEnabled(false))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.AudioEnabled(false)
            )
        }

        override fun onAudioEnabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioEnabled(true))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.AudioEnabled(true)
            )
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            val mediaFormat = TypeUtil.E2K.mediaFormatOf(format)
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioInputFormatChanged(mediaFormat))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.AudioInputFormatChanged(mediaFormat)
            )
        }

        override fun onAudioSessionIdChanged(
            eventTime: AnalyticsListener.EventTime,
            audioSessionId: Int
        ) {
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioSessionIdChanged(audioSessionId))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.AudioSessionIdChanged(audioSessionId)
            )
        }

        override fun onAudioSinkError(
            eventTime: AnalyticsListener.EventTime,
            audioSinkError: Exception
        ) {
            this@ExoPlayerImpl.onDebug(DebugEvent.AudioSinkError(audioSinkError))
        }

        /**
         * The public event carries only the time since the last feed, while the debug event also
         * carries the buffer size in bytes and milliseconds.
         */
        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioUnderrun(elapsedSinceLastFeedMs))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.AudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
            )
        }

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            this@ExoPlayerImpl.onEvent(
                DefaultEvent.BandwidthEstimated(
                    totalLoadTimeMs,
                    totalBytesLoaded,
                    bitrateEstimate
                )
            )
            this@ExoPlayerImpl.onDebug(
                DebugEvent.BandwidthEstimated(
                    totalLoadTimeMs,
                    totalBytesLoaded,
                    bitrateEstimate
                )
            )
        }

        /**
         * Reads currentCues from the player rather than the cueGroup argument, and only when
         * COMMAND_GET_TEXT is available.
         */
        override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
            if (internalPlayer.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                this@ExoPlayerImpl.onEvent(SubtitleEvent.CuesUpdated(internalPlayer.currentCues.cues.map { with(ExoPlayerExt) { it.toKampCue() } }))
            }
        }

        override fun onDeviceVolumeChanged(
            eventTime: AnalyticsListener.EventTime,
            volume: Int,
            muted: Boolean
        ) {
        }

        override fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
            // Only media loads pass, so formats from other data types such as manifests are
            // skipped, and a null track format emits nothing.
            if (mediaLoadData.dataType != C.DATA_TYPE_MEDIA) return
            mediaLoadData.trackFormat?.let { format ->
                TypeUtil.E2K.mediaFormatOf(format).let {
                    L.i(it.toString())
                    this@ExoPlayerImpl.onEvent( TrackEvent.DownstreamFormatChanged(it))
                    this@ExoPlayerImpl.onDebug(DebugEvent.DownstreamFormatChanged(it))
                }
            }
        }

        override fun onDrmKeysLoaded(
            eventTime: AnalyticsListener.EventTime,
            keyRequestInfo: KeyRequestInfo
        ) {
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmKeysLoaded)
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmKeysLoaded)
        }

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmKeysRemoved)
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmKeysRemoved)
        }

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmKeysRestored)
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmKeysRestored)
        }

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
            // Turns the DrmSession state into a readable name, and unknown values become
            // "UNKNOWN".
            val stateString = when (state) {
                DrmSession.STATE_OPENED -> "STATE_OPENED"
                DrmSession.STATE_OPENING -> "STATE_OPENING"
                DrmSession.STATE_ERROR -> "STATE_ERROR"
                DrmSession.STATE_OPENED_WITH_KEYS -> "STATE_OPENED_WITH_KEYS"
                DrmSession.STATE_RELEASED -> "STATE_RELEASED"
                else -> "UNKNOWN"
            }
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmSessionAcquired(stateString))
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmSessionAcquired(stateString))
        }

        override fun onDrmSessionManagerError(
            eventTime: AnalyticsListener.EventTime,
            error: Exception
        ) {
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmSessionFailed(error))
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmSessionFailed(error))
        }

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
            this@ExoPlayerImpl.onEvent(DrmEvent.DrmSessionReleased)
            this@ExoPlayerImpl.onDebug(DebugEvent.DrmSessionReleased)
        }


        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            this@ExoPlayerImpl.onEvent(VideoEvent.VideoDroppedFrames(droppedFrames, elapsedMs))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.VideoDroppedFrames(droppedFrames, elapsedMs)
            )
        }

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            // Carries the current playback state together with the new isPlaying flag.
            this@ExoPlayerImpl.onEvent(StateEvent.IsPlayingChanged(isPlaying, stateImpl()))
            this@ExoPlayerImpl.onDebug(DebugEvent.IsPlayingChanged(isPlaying))
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            retryCount: Int
        ) {
            // The nested with blocks take uri, headers and timings from loadEventInfo and
            // trackType from mediaLoadData.
            with(loadEventInfo) {
                with(mediaLoadData) {
                    SourceEvent.LoadDataSpec(
                        uri, responseHeaders, trackType, elapsedRealtimeMs, loadDurationMs
                    )
                }
            }.let {
                this@ExoPlayerImpl.onEvent(SourceEvent.SourceLoadStarted(it))
            }
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            with(loadEventInfo) {
                with(mediaLoadData) {
                    SourceEvent.LoadDataSpec(
                        uri, responseHeaders, trackType, elapsedRealtimeMs, loadDurationMs
                    )
                }
            }.let {
                this@ExoPlayerImpl.onEvent(SourceEvent.SourceLoadCanceled(it))
            }
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            with(loadEventInfo) {
                with(mediaLoadData) {
                    // Completed loads also carry the loaded media's duration, mediaEndTimeMs minus
                    // mediaStartTimeMs.
                    SourceEvent.LoadDataSpec(
                        uri, responseHeaders, trackType, elapsedRealtimeMs, loadDurationMs, mediaEndTimeMs-mediaStartTimeMs
                    )
                }
            }.let {
                this@ExoPlayerImpl.onEvent(SourceEvent.SourceLoadCompleted(it, loadEventInfo.bytesLoaded))
            }

            // Cache quality floor tracking
            val isCacheHit = loadEventInfo.responseHeaders.isEmpty()
            val bitrate = mediaLoadData.trackFormat?.height
            cacheEventListener.onSegmentLoaded(
                uri = loadEventInfo.uri,
                trackType = mediaLoadData.trackType,
                height = bitrate,
                bytesLoaded = loadEventInfo.bytesLoaded,
                isCacheHit = isCacheHit
            )

            // 캐시 히트/미스 로그
            val cacheStatus = if (isCacheHit) "CACHE_HIT" else "NETWORK"
            val displaySize = bitrate ?: "audio"
            L.d("[Cache] Segment loaded: ${displaySize}p, $cacheStatus, ${loadEventInfo.bytesLoaded} bytes")

            // ABR에 캐시 바닥 정보 전달 (VIDEO mediaLoadData 기준)
            if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO && bitrate != null && bitrate > 0) {
                // Only video loads with a positive height reach ABR. A hit passes the highest
                // cached quality, for example (true, 720), and a miss passes (false, 0). Both
                // targets are called, and the one that is null for this mode skips the call.
                val cachedHeight = if (isCacheHit) cacheEventListener.getMaxCachedQuality() else 0
                L.d("[Cache] Floor update: isCacheHit=$isCacheHit, maxCachedQuality=$cachedHeight, abrController=${abrController != null}, factory=${exoAdaptiveTrackSelectionFactory != null}")
                abrController?.updateCacheQualityFloor(isCacheHit, cachedHeight, "ABR")
                exoAdaptiveTrackSelectionFactory?.updateCacheQualityFloor(isCacheHit, cachedHeight, "ExoABR")
            }
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            with(loadEventInfo) {
                with(mediaLoadData) {
                    SourceEvent.LoadDataSpec(
                        uri, responseHeaders, trackType, elapsedRealtimeMs, loadDurationMs
                    )
                }
            }.let {
                this@ExoPlayerImpl.onEvent(SourceEvent.SourceLoadFailed(it, error, wasCanceled))
            }
        }

        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int
        ) {
            // Brings playList.current in line with the player's index, only when the index is in
            // range and differs.
            val currentIndex = internalPlayer.currentMediaItemIndex
            if (currentIndex < playList.size && playList.currentIndex() != currentIndex) {
                playList.current = playList.get(currentIndex)
            }

            // 새 아이템으로 전환 시 통계 및 캐시 추적 초기화
            if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                // A repeat keeps the byte total and cache tracking, so they accumulate across
                // loops of the same item.
                _totalBytesLoaded.set(0L)
                cacheEventListener.reset()
            }

            val playbackItem = playList.get(mediaItem)
            this@ExoPlayerImpl.onEvent(DefaultEvent.PlaybackItemTransition(playbackItem, reason))
            this@ExoPlayerImpl.onDebug(DebugEvent.PlaybackItemTransition(playbackItem, reason))
        }

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters
        ) {
            this@ExoPlayerImpl.onEvent(
                DefaultEvent.PlaybackSpeedChanged(playbackParameters.speed, playbackParameters.pitch)
            )
            this@ExoPlayerImpl.onDebug(
                DebugEvent.PlaybackSpeedChanged(playbackParameters.speed, playbackParameters.pitch)
            )
        }

        override fun onPlayWhenReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            reason: Int
        ) {
            this@ExoPlayerImpl.onEvent(
                StateEvent.PlayWhenReadyChanged(
                    playWhenReady,
                    reason,
                    stateImpl()
                )
            )
            this@ExoPlayerImpl.onDebug(DebugEvent.PlayWhenReadyChanged(playWhenReady, reason))
        }

        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            output: Any,
            renderTimeMs: Long
        ) {
            L.d("비디오 첫 프레임 출력")
            this@ExoPlayerImpl.onEvent(
                VideoEvent.VideoRenderedFirstFrame(
                    renderTimeMs,
                    currentVideoSize
                )
            )
            this@ExoPlayerImpl.onDebug(DebugEvent.VideoRenderedFirstFrame(renderTimeMs, currentVideoSize))
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
            this@ExoPlayerImpl.onEvent(DefaultEvent.RepeatModeChanged(repeatMode))
            this@ExoPlayerImpl.onDebug(DebugEvent.RepeatModeChanged(repeatMode))
        }

        override fun onShuffleModeChanged(
            eventTime: AnalyticsListener.EventTime,
            shuffleModeEnabled: Boolean
        ) {
            this@ExoPlayerImpl.onEvent(DefaultEvent.ShuffleModeEnabled(shuffleModeEnabled))
            this@ExoPlayerImpl.onDebug(DebugEvent.ShuffleModeEnabled(shuffleModeEnabled))
        }

        override fun onSurfaceSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int
        ) {
            this@ExoPlayerImpl.onEvent(DefaultEvent.SurfaceSizeChanged(width, height))
            this@ExoPlayerImpl.onDebug(DebugEvent.SurfaceSizeChanged(width, height))
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Rebuilt in the order video, audio, metadata. setInitialVideoProfile runs only after
            // the video group is added, because selectVideoInternal looks it up through
            // mediaTrackGroupOf.
            this@ExoPlayerImpl.trackGroups.clear()
            with(ExoPlayerExt) { tracks.toMediaTrackGroups(C.TRACK_TYPE_VIDEO) }?.let {
                this@ExoPlayerImpl.trackGroups.add(it)
                setInitialVideoProfile()
            }
            with(ExoPlayerExt) { tracks.toMediaTrackGroups(C.TRACK_TYPE_AUDIO) }?.let {
                this@ExoPlayerImpl.trackGroups.add(it)
            }
            with(ExoPlayerExt) { tracks.toMediaTrackGroups(C.TRACK_TYPE_METADATA) }?.let {
                this@ExoPlayerImpl.trackGroups.add(it)
            }

            this@ExoPlayerImpl.onEvent(TrackEvent.TracksChanged(trackGroups))
            this@ExoPlayerImpl.onDebug(DebugEvent.TracksChanged(trackGroups))
        }

        override fun onVideoCodecError(
            eventTime: AnalyticsListener.EventTime,
            videoCodecError: Exception
        ) {
            this@ExoPlayerImpl.onDebug(DebugEvent.VideoCodecError(videoCodecError))
        }

        override fun onVideoDisabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
            this@ExoPlayerImpl.onEvent(VideoEvent.VideoEnabled(false))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.VideoEnabled(false)
            )
        }

        override fun onVideoEnabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
            this@ExoPlayerImpl.onEvent(VideoEvent.VideoEnabled(true))
            this@ExoPlayerImpl.onDebug(
                DebugEvent.VideoEnabled(true)
            )
        }

        override fun onVideoFrameAboutToBeRendered(
            presentationTimeUs: Long,
            releaseTimeNs: Long,
            format: Format,
            mediaFormat: android.media.MediaFormat?
        ) {
            this@ExoPlayerImpl.onDebug(DebugEvent.VideoFrameAboutToBeRendered(presentationTimeUs))
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            val mediaFormat = TypeUtil.E2K.mediaFormatOf(format)
            this@ExoPlayerImpl.onEvent(VideoEvent.VideoInputFormatChanged(mediaFormat))
            this@ExoPlayerImpl.onDebug(DebugEvent.VideoInputFormatChanged(mediaFormat))
        }

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            videoSize: VideoSize
        ) {
            // Stored first so that later first-frame events carry the new size.
            currentVideoSize = TypeUtil.E2K.videoSizeOf(videoSize)
            this@ExoPlayerImpl.onEvent(
                VideoEvent.VideoSizeChanged(TypeUtil.E2K.videoSizeOf(videoSize))
            )
        }

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
            this@ExoPlayerImpl.onEvent(AudioEvent.AudioVolumeChanged(volume))
            this@ExoPlayerImpl.onDebug(DebugEvent.AudioVolumeChanged(volume))
        }

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
            // Matches frame IDs case-insensitively and uses each frame's first value. TXXX frames
            // become public metadata events, TKMP frames become debug events only, and other
            // entries are ignored.
            repeat(metadata.length()) { i ->
                when (val entry = metadata[i]) {
                    is TextInformationFrame if entry.id.equals(
                        Kamp.EMSG_ID_TXXX,
                        true
                    ) -> this@ExoPlayerImpl.onEvent(
                        MetadataEvent.TimedMetadataLoaded(
                            entry.id,
                            entry.values.first(),
                            entry.description
                        )
                    )
                    is TextInformationFrame if entry.id.equals(
                        Kamp.EMSG_ID_TKMP,
                        true
                    ) -> this@ExoPlayerImpl.onDebug(
                        DebugEvent.TimedMetadataLoaded(
                            entry.id,
                            entry.values.first(),
                            entry.description
                        )
                    )
                    else -> {
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            when (state) {
                // On READY the subtitle language list and the current cues are published, each
                // gated on its Player command.
                Player.STATE_READY -> {
                    if (internalPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
                        this@ExoPlayerImpl.onEvent(SubtitleEvent.LanguagesUpdated(with(ExoPlayerExt) { internalPlayer.getSubtitleList() }))
                    }
                    if (internalPlayer.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                        this@ExoPlayerImpl.onEvent(SubtitleEvent.CuesUpdated(internalPlayer.currentCues.cues.map { with(ExoPlayerExt) { it.toKampCue() } }))
                    }
                }

                Player.STATE_ENDED -> {
                    // Flushes pending ABR logs when playback ends.
                    abrApiLogger?.forceSendList()
                }
            }
            this@ExoPlayerImpl.onEvent(StateEvent.PlaybackStateChanged(eventTime.realtimeMs, state))
            this@ExoPlayerImpl.onDebug(DebugEvent.PlaybackStateChanged(state))
            // The ExoABR listener learns of the new state only after the SDK events have been
            // sent.
            abrSourceLoadEventListener?.onPlaybackStateChanged(state)
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            L.e(error)
            // The error code and its name are written into the shared ABR log, which is logged and
            // uploaded at once.
            SharedAbrLog.data.apply {
                errorType = error.errorCode.toString()
                errorDetails = error.errorCodeName
                L.logAnyway(text = this.toString())
            }
            abrApiLogger?.forceSendList() //에러의 경우 로그를 즉시 전송
            val playerError = TypeUtil.E2K.errorOf(error)

            // Adds detail from the cause. An HTTP status goes through HttpUtil, so a 404 gives
            // "<message>\n <HttpUtil text>". Cleartext and content-type failures get fixed texts,
            // and any other cause adds nothing.
            val additionalMessage = error.cause?.let { cause ->
                if (cause is InvalidResponseCodeException) {
                    HttpUtil.getResponseString(context, cause.responseCode)
                } else {
                    when (cause) {
                        is CleartextNotPermittedException -> "Cleartext HTTP traffic not permitted"
                        is InvalidContentTypeException -> "Invalid content type: ${cause.contentType}"
                        else -> null
                    }
                }
            }
            val finalMessage = additionalMessage?.let {
                "${error.message}\n $it"
            } ?: error.message

            // Keeps ExoPlaybackException's type; any other PlaybackException is reported as
            // TYPE_UNEXPECTED.
            val finalErrorType: Int = when (error) {
                is ExoPlaybackException -> error.type
                else -> ExoPlaybackException.TYPE_UNEXPECTED
            }

            this@ExoPlayerImpl.onError(
                PlayerException(finalMessage, error.cause, playerError, finalErrorType)
            )
        }
    }

    companion object {
        /**
         * The int values 0 and 1 tag each mode. contains accepts exactly those two values.
         */
        private enum class AdaptiveType(val type: Int) {
            DEFAULT(0),
            DYNAMIC(1);

            companion object {
                fun contains(value: Int): Boolean {
                    return value == DEFAULT.type || value == DYNAMIC.type
                }
            }
        }

        /**
         * ID3 frame IDs: TXXX is the user-defined text frame, and TKMP is matched as written.
         */
        object Kamp {
            const val EMSG_ID_TXXX = "TXXX"
            const val EMSG_ID_TKMP = "TKMP"
        }

        object Preload {
            const val DEFAULT_START_POSITION_US = 0L
            /**
             * 5,000,000 µs is five seconds.
             */
            const val DEFAULT_TARGET_DURATION_US = 5_000_000L
        }
    }
}
