/*
 * Wraps a Media3 ExoPlayer behind the BasePlayerManager interface: initMediaPlayer builds the
 * player and registers this object as its listener, then prepare or retry loads a MediaItem and
 * creates a TrackControl matching the item's content type. Player callbacks are forwarded to the
 * PlayerPresenterListener. A 500 ms timer reports media time while playWhenReady is true.
 * readyElapsedTime marks whether the current preparation has reached STATE_READY, so onPrepared
 * fires once per prepare or retry. release snapshots volume, autoplay, window and position, and
 * retry restores them after initMediaPlayer has built a new player.
 */
package com.kakao.tv.player.player

import android.content.Context
import android.net.Uri

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.extractor.metadata.id3.TextInformationFrame

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.listener.PlayerPresenterListener
import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.track.TrackControl
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.utils.buildBandwidthMeter
import com.kakao.tv.player.utils.buildLoadControl
import com.kakao.tv.player.utils.buildTrackSelector
import com.kakao.tv.player.utils.getSubtitleList
import com.kakao.tv.player.utils.setSubtitleLanguage
import com.kakao.tv.player.utils.setTrackSelectionParameters
import com.kakao.tv.player.utils.target
import com.kakao.tv.player.utils.timer.TimerTask
import com.kakao.tv.player.view.Settings
import com.kakao.tv.tool.util.L

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.ExoPlayer

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The subclass decides when initMediaPlayer runs. MetadataOutput and TrackControl.Listener let ID3
 * text frames and track or profile changes reach the presenter listener through this class.
 */
abstract class ExoPlayerManager(private val appContext: Context) : BasePlayerManager, MetadataOutput, TrackControl.Listener {
  private var timerTask: TimerTask? = null
  private var timerTaskListener: OnTimerTaskListener? = null
  private var trackControl: TrackControl? = null
  protected var listener: PlayerPresenterListener? = null
  protected var exoPlayer: ExoPlayer? = null
  protected var mediaItem: MediaItem? = null
  // C.TIME_UNSET
  protected var startPosition: Long = -9223372036854775807L
  override var videoAspectRatio: Float = 1.0F
  private var analyticsListener: androidx.media3.exoplayer.analytics.AnalyticsListener? = null
  private var startVolume: Float = 0f
  private var startAutoPlay: Boolean = false
  /**
   * A value of -1 means no window has been saved. Only updateStartPosition sets it, and retry
   * seeks only when it is set.
   */
  private var startWindow: Int = -1
  /**
   * Stays Int.MAX_VALUE until setPlayerSize is called. Each newly created TrackControl receives
   * this size.
   */
  private var playerViewWidth: Int = Int.MAX_VALUE
  private var playerViewHeight: Int = Int.MAX_VALUE
  override fun getPlayerLocation(): PlayerLocation = PlayerLocation.Local
  override fun getCurrentPlayer(): Player? = exoPlayer
  override fun getBufferedPosition(): Long = getCurrentPlayer()?.bufferedPosition ?: 0
  override fun getCurrentPosition(): Long = getCurrentPlayer()?.currentPosition ?: 0
  override fun getDuration(): Long = getCurrentPlayer()?.duration ?: 0
  override fun getVideoHeight(): Int = exoPlayer?.videoFormat?.height ?: 0
  override fun getVideoTrackList(): List<VideoTrack> = trackControl?.videoTrackList ?: emptyList()
  /**
   * The stored width is scaled by the pixel aspect ratio, so a 1440-wide frame with a ratio of
   * 1.3333 reports 1920.
   */
  override fun getVideoWidth(): Int = ((exoPlayer?.videoFormat?.width ?: 0) * pixelWidthHeightRatio).roundToInt()
  // 4: STATE_ENDED
  override fun isCompleted(): Boolean = getCurrentPlayer()?.playbackState == 4
  /**
   * Reports loading only before the first STATE_READY of the current preparation. Once
   * readyElapsedTime is set, later rebuffering is not reported here.
   */
  override fun isLoading(): Boolean = readyElapsedTime <= 0 && getCurrentPlayer()?.isLoading ?: false
  /**
   * This reflects playWhenReady, so it is also true while buffering.
   */
  override fun isPlaying(): Boolean = getCurrentPlayer()?.playWhenReady ?: false
  // 3: STATE_READY
  override fun isReady(): Boolean = getCurrentPlayer()?.playbackState == 3
  override var speed: Float
    get() = exoPlayer?.playbackParameters?.speed ?: 0F
    set(value) {
      exoPlayer?.setPlaybackSpeed(value)
    }
  override var repeatMode: Int
    get() = exoPlayer?.repeatMode ?: 0
    set(value) {
      exoPlayer?.setRepeatMode(value)
    }
  private var pixelWidthHeightRatio: Float = 1.0F
  private var currentVolume: Float = 1.0f
  private var startedTime: Long = -1
  /**
   * Holds milliseconds from prepare to the first STATE_READY. A value of 0 means that point has
   * not been reached in this preparation.
   */
  private var readyElapsedTime: Long = 0
  /**
   * Kept so that initMediaPlayer can apply it to a newly built player.
   */
  private var subtitleLanguageCode: String = "off"

  override fun prepare(uri: Uri) {
    prepare(uri.toMediaItem(), 0L)
  }

  override fun prepare(mediaItem: MediaItem, positionMs: Long) {
    // Resets the timing so onPlaybackStateChanged measures this preparation. For example, a
    // prepare at t=1000 that becomes ready at t=1350 gives 350.
    startedTime = System.currentTimeMillis()
    readyElapsedTime = 0
    this.mediaItem = mediaItem
    val contentType = mediaItem.getContentType()
    createTrackControl(contentType)
    // A positionMs of zero or below resets to the default position; a positive value starts
    // playback at that offset.
    if (positionMs <= 0) {
      getCurrentPlayer()?.setMediaItem(mediaItem, true)
    } else {
      getCurrentPlayer()?.setMediaItem(mediaItem, positionMs)
    }
    getCurrentPlayer()?.prepare()
  }

  private fun createTrackControl(contentType: ContentType) {
    // With no player or selector this returns early. If the selector is not a
    // DefaultTrackSelector, the earlier trackControl, if any, is kept and still receives the size
    // and the player below.
    exoPlayer ?: return
    val trackSelector = exoPlayer?.trackSelector ?: return
    if (trackSelector is DefaultTrackSelector) {
      trackControl = KakaoTVSDK.exoPlayerAdapter.createTrackControl(contentType, this, trackSelector)
    }
    trackControl?.setPlayerViewSize(playerViewWidth, playerViewHeight)
    exoPlayer?.let { trackControl?.onCreateMediaSourceResult(it) }
  }

  private fun MediaItem.getContentType(): ContentType {
    // Throws when the item has no local configuration.
    val uri = localConfiguration?.uri!!
    return when {
      // The last path segment "npp" is checked before inference. Otherwise a ".mpd" path gives
      // DASH and ".m3u8" gives HLS, while every other inferred type, SmoothStreaming included,
      // falls back to MP4.
      uri.lastPathSegment == "npp" -> ContentType.NPP
      else -> when (Util.inferContentType(uri)) {
        0 -> ContentType.DASH // C.CONTENT_TYPE_DASH
        2 -> ContentType.HLS // C.CONTENT_TYPE_HLS
        else -> ContentType.MP4
      }
    }
  }

  override fun onChangedVideoProfile(videoProfile: VideoProfile) {
    listener?.onChangedVideoProfile(videoProfile)
  }

  override fun onChangedVideoTrackList(videoTrackList: List<VideoTrack>) {
    listener?.onChangeVideoTrackList(videoTrackList)
  }

  override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    listener?.onMediaItemTransition(mediaItem, reason)
  }

  override fun onMetadata(metadata: Metadata) {
    for (i in 0 until metadata.length()) {
      when (val entry = metadata[i]) {
        is TextInformationFrame -> when {
          // Empty values are skipped before first() is called, so first() cannot throw. Only TXXX
          // frames reach the listener; TKMP and other ids are ignored.
          entry.values.isEmpty() -> Unit
          entry.id == "TXXX" -> listener?.onTextInformationFrame(entry.id, entry.values.first(), entry.description)
          entry.id == "TKMP" -> Unit
        }
      }
    }
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    listener?.onPlaybackStateChanged(playbackState)
    when (playbackState) {
      2 -> listener?.onStartBuffering() // STATE_BUFFERING
      3 -> { // STATE_READY
        listener?.onStopBuffering()
        // onPrepared and the subtitle list are sent only on the first READY after prepare or
        // retry. Later READY states, such as after a seek, only end buffering.
        if (readyElapsedTime <= 0) {
          readyElapsedTime = System.currentTimeMillis() - startedTime
          listener?.onPrepared()
          listener?.onChangedSubtitleList(getCurrentPlayer()?.let { it.getSubtitleList() } ?: emptyList())
        }
      }
      4 -> listener?.onCompletion() // STATE_ENDED
      // IDLE also clears the buffering indication.
      1 -> listener?.onStopBuffering() // STATE_IDLE
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    listener?.onPlayerError(error, 0)
  }

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    listener?.onPlayWhenReadyChanged(playWhenReady, reason)
    // The timer follows playWhenReady, not actual rendering, so it keeps ticking while the player
    // buffers.
    if (playWhenReady) {
      startMediaTimeTask()
      timerTaskListener?.onStartTimerTask()
    } else {
      stopMediaTimeTask()
      timerTaskListener?.onStopTimerTask()
    }
  }

  override fun onRenderedFirstFrame() {
    listener?.onRenderedFirstFrame()
  }

  override fun onStop() {
  }

  override fun onVideoSizeChanged(videoSize: VideoSize) {
    super.onVideoSizeChanged(videoSize)
    val videoWidth = videoSize.width
    val videoHeight = videoSize.height
    pixelWidthHeightRatio = when {
      // An infinite or NaN ratio is replaced by 16/9. For example, 1280x720 with a NaN ratio gives
      // an actualWidth of about 2275.6 and an aspect ratio of about 3.16.
      videoSize.pixelWidthHeightRatio.isInfinite() || videoSize.pixelWidthHeightRatio.isNaN() -> 16f / 9f
      else -> videoSize.pixelWidthHeightRatio
    }
    val actualWidth = videoWidth * pixelWidthHeightRatio
    // A height of 0 keeps the previous aspect ratio and avoids division by zero, but the listener
    // is still notified.
    if (videoHeight > 0) videoAspectRatio = actualWidth / videoHeight
    listener?.onVideoSizeChanged(actualWidth.roundToInt(), videoHeight, videoSize.unappliedRotationDegrees, videoAspectRatio)
  }

  override fun pause(value: Boolean) {
    // Clearing playWhenReady leads to onPlayWhenReadyChanged, which stops the media-time timer.
    getCurrentPlayer()?.playWhenReady = false
  }

  override fun release() {
    L.d("release::${if (getCurrentPlayer() != null) "execute" else "pass"}")
    // The snapshot is taken before the player is released and nulled, because retry reads it
    // afterwards.
    updateStartPosition()
    exoPlayer?.also { player ->
      player.stop()
      player.release()
      player.removeListener(this@ExoPlayerManager)
      analyticsListener?.also { player.removeAnalyticsListener(it) }
      // TrackControl is told that this player is gone, but the TrackControl object itself is kept.
      trackControl?.onDestroyExoPlayer(player)
    }
    exoPlayer = null
    // The timer is stopped and the listener notified here directly, not through
    // onPlayWhenReadyChanged.
    stopMediaTimeTask()
    timerTaskListener?.onStopTimerTask()
    startedTime = -1
    readyElapsedTime = 0
  }

  override fun retry() {
    // Clearing readyElapsedTime makes the next READY fire onPrepared again. After release the
    // player is null, so the calls below take effect only once initMediaPlayer has built a new
    // player.
    readyElapsedTime = 0
    getCurrentPlayer()?.playWhenReady = startAutoPlay
    exoPlayer?.volume = startVolume
    // When a window was saved, the seek sets the position and setMediaItem is told not to reset
    // it. Otherwise the item starts from its default position.
    val isSetStartWindow = startWindow != -1
    if (isSetStartWindow) {
      getCurrentPlayer()?.seekTo(startWindow, startPosition) // Start from the last played position
    }
    // With no earlier item, only the playback flags and volume are restored.
    val uri = mediaItem ?: return
    val contentType = uri.getContentType()
    createTrackControl(contentType)
    getCurrentPlayer()?.setMediaItem(uri, !isSetStartWindow)
    getCurrentPlayer()?.prepare()
  }

  override fun seekParameters(seekParameters: SeekParameters) {
    exoPlayer?.setSeekParameters(seekParameters)
  }

  override fun seekTo(positionMs: Long) {
    getCurrentPlayer()?.seekTo(positionMs)
  }

  override fun seekToDefaultPosition() {
    getCurrentPlayer()?.seekToDefaultPosition()
  }

  fun setAnalyticsListener(analyticsListener: androidx.media3.exoplayer.analytics.AnalyticsListener) {
    this.analyticsListener = analyticsListener
  }

  override fun setAudioOnly(value: Boolean) {
    trackControl?.setAudioOnly(value)
  }

  override fun setOnTimerTaskListener(timerTaskListener: OnTimerTaskListener) {
    this.timerTaskListener = timerTaskListener
  }

  fun setPlayerPresenterListener(listener: PlayerPresenterListener) {
    this.listener = listener
  }

  override fun setPlayerSize(width: Int, height: Int) {
    playerViewWidth = width
    playerViewHeight = height
    trackControl?.setPlayerViewSize(width, height)
  }

  override fun setSubtitleLanguage(languageCode: String) {
    subtitleLanguageCode = languageCode
    // The code is stored first, then applied to the current player if one exists.
    setSubtitleLanguage(exoPlayer, languageCode)
  }

  override fun setTargetVideoProfile(settings: Settings, targetVideoProfile: VideoProfile) {
    exoPlayer?.apply {
      // AUTO bounds both dimensions by the Settings limits. Any other profile leaves width
      // unbounded and pins height to exactly target(isVertical).
      trackSelectionParameters = when (targetVideoProfile) {
        VideoProfile.AUTO ->
          trackSelectionParameters
            .buildUpon()
            .setMaxVideoSize(settings.maxVideoSize, settings.maxVideoSize)
            .setMinVideoSize(settings.minVideoSize, settings.minVideoSize)
        else -> {
          // A square video, with a ratio of exactly 1, counts as vertical.
          val isVertical = videoAspectRatio <= 1.0f
          trackSelectionParameters
            .buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, targetVideoProfile.target(isVertical))
            .setMinVideoSize(Int.MIN_VALUE, targetVideoProfile.target(isVertical))
        }
      }.build()
    }
  }

  override fun soundOff() {
    exoPlayer?.volume = 0.01f
    exoPlayer?.volume = 0f
    // currentVolume remembers the muted state so that start can reapply it.
    currentVolume = 0f
  }

  override fun soundOn() {
    exoPlayer?.volume = 1f
    currentVolume = 1F
  }

  override fun start() {
    // The remembered mute state is reapplied before playWhenReady is set.
    if (currentVolume == 0f)
      soundOff()
    else
      soundOn()

    getCurrentPlayer()?.playWhenReady = true
  }

  private fun processMediaTime() {
    // Nothing is reported while there is no player.
    getCurrentPlayer()?.let { player ->
      listener?.onMediaTime(player.currentPosition, player.bufferedPosition, player.duration)
    }
  }

  private fun startMediaTimeTask() {
    // The old task is stopped first, so repeated starts never leave two timers running.
    stopMediaTimeTask()
    timerTask = TimerTask.interval(
      500L,
      500L
    ) { processMediaTime() }
  }

  private fun stopMediaTimeTask() {
    timerTask?.cancel()
    timerTask = null
  }

  /**
   * Create trackSelector, loadControl, renderersFactory.
   * trackSelector, loadControl and bandwidthMeter are built from Settings.
   */
  override fun initMediaPlayer(settings: Settings) {
    val exoPlayerAdapter = KakaoTVSDK.exoPlayerAdapter
    // The analytics listener is attached only if it was set before this call. Setting it later
    // takes effect at the next initMediaPlayer.
    exoPlayer = ExoPlayer.Builder(appContext, exoPlayerAdapter.createRenderersFactory(appContext))
      .setTrackSelector(buildTrackSelector(appContext, settings))
      .setLoadControl(buildLoadControl(settings))
      .setBandwidthMeter(buildBandwidthMeter(appContext, settings))
      .setMediaSourceFactory(KakaoMediaSourceFactory(appContext, exoPlayerAdapter))
      .build()
      .apply {
        addListener(this@ExoPlayerManager)
        analyticsListener?.let { addAnalyticsListener(it) }
        // The stored subtitle language and the settings-based track parameters are applied to each
        // new player.
        setSubtitleLanguage(this, subtitleLanguageCode)
        setTrackSelectionParameters(this, settings)
      }
  }

  private fun Uri.toMediaItem(): MediaItem = MediaItem.Builder()
    .setUri(this)
    .setMimeType(toMimeType())
    .build()

  /**
   * For content types that are not adaptive, such as plain MP4, Util returns null and no MIME type
   * is set.
   */
  private fun Uri.toMimeType(): String? = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(this))

  private fun updateStartPosition() {
    // Falls back to 0 when there is no player. The playback fields below keep their previous
    // values in that case.
    startVolume = exoPlayer?.volume ?: 0.0f
    getCurrentPlayer()?.let { player ->
      startAutoPlay = player.playWhenReady
      startWindow = player.currentMediaItemIndex
      // A negative content position is clamped to 0.
      startPosition = max(0L, player.contentPosition)
    }
  }

  companion object {
    // Tries to unwind the exception chain to see if there is a cause behind this one that was BehindLiveWindowException.
    fun isBehindLiveWindow(e: PlaybackException?): Boolean {
      // A null error gives false. Only error code 1002 walks the cause chain, and the exception
      // itself is not tested, only its causes. The first BehindLiveWindowException cause found
      // returns true.
      e ?: return false
      return when {
        e.errorCode != 1002 -> false // ERROR_CODE_BEHIND_LIVE_WINDOW
        else -> {
          var cause = e.cause
          while (cause != null) {
            if (cause is androidx.media3.exoplayer.source.BehindLiveWindowException) {
              return true
            }
            cause = cause.cause
          }
          return false
        }
      }
    }
  }

}
