/*
 * Wraps a lazily built player manager (cast-capable when enableCast is set, otherwise the default
 * one) and keeps it in step with a PlayerView, mute state, audio focus and the wish to play.
 * prepareVideo and prepareShorts create the player on demand, set the target profile, prepare the
 * item and then start or pause it according to playWhenReady. onPrepared applies that wish again
 * once the media is ready, unless the listener refuses to resume. Player errors either rebuild the
 * player and retry, when the stream is behind the live window, or release it. Subclasses supply
 * mediaRawData and settings.
 */
package com.kakao.tv.player.view

import android.content.Context
import android.media.AudioManager
import androidx.annotation.CallSuper
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.common.delegate.QoeTrackingDelegate
import com.kakao.tv.player.listener.PlayerPresenterListener
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.BasePlayerManager
import com.kakao.tv.player.player.DefaultExoPlayerManager
import com.kakao.tv.player.player.ExoCastPlayerManager
import com.kakao.tv.player.player.ExoPlayerManager
import com.kakao.tv.player.player.PlayerLocation
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.isFalse
import com.kakao.tv.player.utils.isSmr
import com.kakao.tv.player.utils.isTrue
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.data.profile

abstract class ExoPlayerPresenter(context: Context, protected val enableCast: Boolean) : PlayerPresenterListener {
    init {
        // The check runs before the property initializers below, because Kotlin runs init blocks
        // and initializers in the order they are declared.
        KakaoTVSDK.checkInitOrThrow()
    }

    var audioFocusChangeDelegate: KakaoTVAudioFocusChangeDelegate? = null


    internal val qoeTrackingDelegate = QoeTrackingDelegate()
    protected var currentPlayerView: PlayerView? = null

    var selectedProfile: VideoProfile = VideoProfile.AUTO
    /**
     * Starts as AUTO and afterwards changes only in onChangedVideoProfile, so it tracks the
     * profile that is playing, not the one the user chose.
     */
    var playingProfile: VideoProfile = selectedProfile

    private var muted = false
    private var isBackgroundState = false
    var playerListener: SimplePlayerListener? = null
    /**
     * play sets this to true and pause sets it to false; the prepare methods and onPrepared read
     * it to choose between start and pause.
     */
    internal var playWhenReady: Boolean = false

    /**
     * Only stores the flag; the public overload calls it after the manager's sound has been
     * switched.
     */
    protected open fun setMute(mute: Boolean) {
        muted = mute
    }

    /**
     * The manager's sound is switched on every call, even when the state is unchanged; the early
     * return skips only the stored flag, the audio focus and the listener. The listener gets 2 for
     * muted and 1 for sound on.
     */
    fun setMute(mute: Boolean, isUserAction: Boolean = false) {
        if (mute) {
            playerManager.soundOff()
        } else {
            playerManager.soundOn()
        }

        if (isMute == mute) return

        // The flag must be stored before requestAudioFocus, which checks isMute; otherwise
        // unmuting would not request focus.
        setMute(mute)
        if (isPlaying) {
            if (mute) {
                abandonAudioFocus()
            } else {
                requestAudioFocus()
            }
        }
        playerListener?.onSoundState(if (mute) 2 else 1, isUserAction)
    }

    protected var preferSubtitleLanguageCode: String = Preference.preferSubtitleLanguage

    /**
     * setPlayerSize changes this object in place and does not replace it.
     */
    internal val playerViewSize: Size =
        Size()

    /**
     * Releases any existing player without the error flag, builds a new one from settings, applies
     * the preferred subtitle language and attaches the player to the current view.
     */
    private fun initPlayer() {
        releasePlayer(false)
        playerManager.initMediaPlayer(settings)
        playerManager.setSubtitleLanguage(preferSubtitleLanguageCode)

        currentPlayerView?.player = playerManager.getCurrentPlayer()
    }

    /**
     * Built on first access; both variants send player callbacks to this presenter and analytics
     * to the QoE delegate.
     */
    val playerManager: BasePlayerManager by lazy {
        when {
            enableCast -> ExoCastPlayerManager(context).apply {
                setPlayerPresenterListener(this@ExoPlayerPresenter)
                setAnalyticsListener(qoeTrackingDelegate)
            }

            else -> DefaultExoPlayerManager(context).apply {
                setPlayerPresenterListener(this@ExoPlayerPresenter)
                setAnalyticsListener(qoeTrackingDelegate)
            }
        }
    }

    private val audioManager: AudioManager = context.getSystemService(
        Context.AUDIO_SERVICE
    ) as AudioManager

    // A delegate, when set, takes over audio focus handling from the default behaviour.
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { change ->
        when {
            audioFocusChangeDelegate != null -> audioFocusChangeDelegate?.onAudioFocusChange(change)
            else -> doDefaultOnAudioFocusChanged(change)
        }
    }

    /**
     * The same request object is used to request and to abandon focus, so each abandon matches the
     * earlier request.
     */
    private val audioFocusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
            .setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                    .build()
            )
            .build()

    internal fun abandonAudioFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
    }

    fun bindPlayer() {
        currentPlayerView?.player = playerManager.getCurrentPlayer()
    }

    fun unbindPlayer() {
        currentPlayerView?.player = null
    }

    /**
     * switchTargetView moves the existing player from the old view to the new one. When there is
     * no player yet, only the reference is stored, and initPlayer or bindPlayer attaches the
     * player later.
     */
    internal fun bindPlayerView(newPlayerView: PlayerView?) {
        playerManager.getCurrentPlayer()?.run {
            PlayerView.switchTargetView(
                this,
                currentPlayerView,
                newPlayerView
            )
        }
        currentPlayerView = newPlayerView
    }

    /**
     * Any other focus change, such as a loss where ducking is allowed, is ignored.
     */
    protected open fun doDefaultOnAudioFocusChanged(change: Int) {
        when (change) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                play()
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                pause()
            }
        }
    }

    val bufferedPosition: Long
        get() = playerManager.getBufferedPosition()

    fun getCurrentPosition(): Long = playerManager.getCurrentPosition()

    val duration: Long
        get() = playerManager.getDuration()

    val hasPlayer: Boolean
        get() = playerManager.getCurrentPlayer() != null

    abstract var mediaRawData: KTVMediaRawData?

    abstract var settings: Settings

    open fun getRepeatMode(): Int {
        return playerManager.repeatMode
    }

    open fun getSpeed(): Float {
        return playerManager.speed
    }

    open fun setSpeed(speed: Float) {
        playerManager.speed = speed
    }

    val videoHeight: Int
        get() = playerManager.getVideoHeight()

    val videoRatio: Float
        get() {
            // Without a player or a known video height, 16:9 is assumed (16 / 9 = 1.7777778).
            if (!hasPlayer || videoHeight <= 0) {
                return 1.7777778f
            }
            // For example, 1280 by 720 gives 1280 / 720 = 1.7777778.
            return videoWidth.toFloat() / videoHeight
        }

    val videoWidth: Int
        get() = playerManager.getVideoWidth()

    val isBindPlayer: Boolean
        get() = currentPlayerView?.player != null

    val isLoading: Boolean
        get() = playerManager.isLoading()

    open val isMute: Boolean
        get() = muted

    val isOnRemote: Boolean
        get() = playerManager.getPlayerLocation() == PlayerLocation.Remote

    open val isPaused: Boolean
        get() = !isPlaying

    val isPlaying: Boolean
        get() = playerManager.isPlaying()

    val isReady: Boolean
        get() = playerManager.isReady()

    /**
     * The choice is saved in Preference, so later prepareVideo calls look for the stream that
     * matches it. QoE tracking hears about concrete profiles only, not AUTO; this call passes
     * false, while onChangedVideoProfile passes true.
     */
    @CallSuper
    protected open fun onChangeVideoQualityByUser(quality: VideoQuality) {
        selectedProfile = quality.videoProfile
        playerListener?.onChangeVideoProfileByUser(quality.videoProfile)

        Preference.selectedProfile = quality.videoProfile
        if (quality.videoProfile != VideoProfile.AUTO) {
            qoeTrackingDelegate.onChangeVideoProfile(quality.videoProfile, false)
        }
    }

    override fun onChangeVideoTrackList(videoTrackList: List<VideoTrack>) {

    }

    override fun onChangedVideoProfile(videoProfile: VideoProfile) {
        playingProfile = videoProfile

        qoeTrackingDelegate.onChangeVideoProfile(videoProfile, true)
    }

    /**
     * A stream that is behind the live window gets a fresh player and a retry; any other error
     * releases the player with the error flag set.
     */
    override fun onPlayerError(error: PlaybackException, errorCode: Int) {
        when {
            ExoPlayerManager.isBehindLiveWindow(error) -> {
                initPlayer()
                playerManager.retry()
            }
            else -> {
                releasePlayer(true)
            }
        }
    }

    /**
     * A listener that answers false to onResumeRequested clears the wish to play. After that, the
     * player is started or paused only when its state differs from playWhenReady.
     */
    override fun onPrepared() {
        if (playerListener?.onResumeRequested().isFalse()) {
            playWhenReady = false
        }
        if (playWhenReady != playerManager.isPlaying()) {
            if (playWhenReady) {
                playerManager.start()
            } else {
                playerManager.pause()
            }
        }
    }

    /**
     * The manager also receives isBackgroundState, and the listener gets player state 4.
     */
    @CallSuper
    open fun pause() {
        playWhenReady = false

        abandonAudioFocus()
        playerManager.pause(isBackgroundState)
        playerListener?.onPause()
        playerListener?.onPlayerState(4)
    }

    /**
     * Sets the wish to play before starting, so a later onPrepared does not pause the player
     * again; the listener gets player state 3.
     */
    @CallSuper
    open fun play() {
        playWhenReady = true
        playerManager.start()
        playerListener?.onPlay()
        playerListener?.onPlayerState(3)
    }

    /**
     * Unlike prepareVideo, this method ignores the stream preference, always starts at position 0
     * with speed 1, and repeats the single item.
     */
    protected fun prepareShorts(mediaItem: MediaItem) {
        if (playerManager.getCurrentPlayer() == null) {
            initPlayer()
        }
        playerManager.setTargetVideoProfile(
            settings,
            selectedProfile
        )
        playerManager.prepare(mediaItem, 0L)
        playerManager.speed = 1.0f
        playerManager.repeatMode = Player.REPEAT_MODE_ONE

        if (playWhenReady) {
            playerManager.start()
        } else {
            playerManager.pause()
        }

        playerListener?.onPlayerState(1)
    }

    protected fun prepareVideo(
        mediaItem: MediaItem,
        position: Long = 0L,
        speed: Float = 1.0f,
        repeatMode: Int = Player.REPEAT_MODE_OFF
    ) {
        if (playerManager.getCurrentPlayer() == null) {
            initPlayer()
        }


        // SMR media carries its own profile; otherwise pick the stream matching the saved preference.
        val targetProfile =
            mediaRawData?.run {
                if (isSmr()) {
                    videoProfile
                } else {
                    // When streams is null or no stream matches the saved preference, this yields
                    // null and the current selectedProfile is kept. The same happens when
                    // mediaRawData is null.
                    streams?.firstOrNull { stream ->
                        stream.profile() == Preference.selectedProfile
                    }?.run {
                        profile()
                    }
                }
            } ?: selectedProfile
        selectedProfile = targetProfile

        playerManager.setTargetVideoProfile(
            settings,
            selectedProfile
        )
        playerManager.prepare(mediaItem, position)
        playerManager.speed = speed
        playerManager.repeatMode = repeatMode

        if (playWhenReady) {
            playerManager.start()
        } else {
            playerManager.pause()
        }

        playerListener?.onPlayerState(1)
    }


    /**
     * The flag lets overrides tell a release caused by an error (onPlayerError) from one that
     * comes before a rebuild (initPlayer).
     */
    protected open fun releasePlayer(withError: Boolean) {
        playerManager.release()
        currentPlayerView?.player = null
        abandonAudioFocus()
    }

    /**
     * Focus is requested only while sound is on and playback is running; setMute calls this only
     * in that case too.
     */
    internal fun requestAudioFocus() {
        if (!isMute && isPlaying) {
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        }
    }

    fun seekTo(position: Long) {
        playerManager.seekTo(position)
    }

    fun setAudioOnly(enable: Boolean) {
        playerManager.setAudioOnly(enable)
    }

    /**
     * Repeated sizes return early, so the manager and QoE tracking see only real changes; for
     * example, a second call with 1080 by 608 does nothing.
     */
    internal fun setPlayerSize(width: Int, height: Int) {
        if (playerViewSize.width == width && playerViewSize.height == height) return
        playerViewSize.width = width
        playerViewSize.height = height
        playerManager.setPlayerSize(width, height)
        qoeTrackingDelegate.onChangeDisplaySize(width, height)
    }

    open fun setRepeatMode(shouldRepeat: Int) {
        playerManager.repeatMode = shouldRepeat
    }


}
