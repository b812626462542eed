/*
 * Base presenter that drives a lazily built KampPlayerManager and keeps the intended play state
 * and system audio focus in step with it. A subclass supplies mediaRawData and calls prepareVideo,
 * which builds a player when none exists, prepares the item, and then starts or pauses it
 * according to playWhenReady. The manager reports back through onPrepared, onChangedVideoProfile
 * and onPlayerError, because the presenter registers itself as the manager's listener when the
 * manager is created. Audio focus events arrive through a weakly held listener and go either to a
 * delegate or to the default play and pause handling.
 */
package com.kakao.tv.player.view

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.error.DefaultError
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.ui.PlayerView
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.Size
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.listener.KampPlayerPresenterListener
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.player.KampPlayerManager
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.isFalse
import com.kakao.tv.player.presenter.Presenter
import com.kakao.tv.player.view.data.KTVMediaRawData
import java.lang.ref.WeakReference

abstract class KampPlayerPresenter(context: Context) : KampPlayerPresenterListener, Presenter {

    var playerListener: SimplePlayerListener? = null
    var audioFocusChangeDelegate: KakaoTVAudioFocusChangeDelegate? = null
    /**
     * Only the application context is kept, and both the player manager and the AudioManager are
     * built from it.
     */
    private val appContext = context.applicationContext

    init {
        // Kotlin runs initializers in textual order, so this check throws before the preference
        // read, the audio manager and the focus request below are set up.
        KakaoTVSDK.checkInitOrThrow()
    }

    protected var currentPlayerView: PlayerView? = null
    open var isMute: Boolean = false
        protected set
    /**
     * This is the intended state set by play, pause and prepare, while playing reads what the
     * manager actually reports.
     */
    internal var playAndPause: Boolean = false //가야하는 실제 플레이 상태.
    var playWhenReady = false //자동재생을 위한 값
    @Volatile
    var playingProfile: VideoProfile = VideoProfile.AUTO
    @Volatile
    var userSelectedProfile: VideoProfile = VideoProfile.AUTO

    abstract val mediaRawData: KTVMediaRawData?
    val playerManager: KampPlayerManager by lazy {
        KampPlayerManager(appContext).apply {
            setKampPlayerPresenterListener(this@KampPlayerPresenter)
        }
    }

    /**
     * This is read once at construction, so a later change to the preference reaches this instance
     * only if the field is reassigned.
     */
    protected var preferSubtitleLanguageCode = Preference.preferSubtitleLanguage

    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The listener holds the presenter weakly, so a focus registration still held by the system
     * does not keep the presenter reachable.
     */
    private val onAudioFocusChangeListener = WeakAudioFocusListener(WeakReference(this))
    /**
     * The request is built once, so abandonAudioFocus passes the same request object that
     * requestAudioFocus registered.
     */
    private val audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                .build()
        )
        .build()

    internal val playerSurfaceSize = Size()
    internal val playerViewSize = Size()



    open fun play() {
        playWhenReady = true
        playAndPause = true
        playerManager.start()
        playerListener?.onPlay()
        playerListener?.onPlayerState(3)
    }

    open fun pause() {
        playWhenReady = false
        playAndPause = false
        abandonAudioFocus()
        playerManager.pause()
        playerListener?.onPause()
        playerListener?.onPlayerState(4)
    }

    /**
     * If no player exists, one is built first. After prepare, playAndPause is copied from
     * playWhenReady, so an earlier play() call makes playback start as soon as the item is
     * prepared.
     */
    protected fun prepareVideo(playbackItem: PlaybackItem, repeatMode: Int, startPositionMs: Long = 0L, speed: Float = 1.0f) {
        if (!hasPlayer)
            initPlayer()

        playerManager.prepare(playbackItem, startPositionMs)
        playerManager.speed = speed
        playerManager.repeatMode = repeatMode

        playAndPause = playWhenReady

        if (playAndPause) {
            playerManager.start()
        } else {
            playerManager.pause()
        }

        playerListener?.onPlayerState(1)

    }

    fun isPlaying() = playAndPause

    private fun initPlayer() {
        // Releasing first tears down any old player and resets playAndPause, so this also serves
        // as a rebuild.
        releasePlayer(sendPvt = false)
        with(playerManager) {
            // The ABR and cache flags default to false when mediaRawData or its edge info is
            // missing.
            initMediaPlayer(
                mediaRawData?.edgeInfo?.kampAbr?.androidPlayer ?: false,
                mediaRawData?.edgeInfo?.playerCache?.androidPlayer ?: false
            )
            setSubtitleLanguage(preferSubtitleLanguageCode)
            // The view is pointed at the new player right away, so a view that was already bound
            // does not keep showing the released player.
            currentPlayerView?.player = currentPlayer
        }
    }

    fun setMute(isMute: Boolean, fromUser: Boolean = false) {
        // The sound command is applied on every call, even when the state is unchanged, which
        // keeps the manager in sync.
        if (isMute) playerManager.soundOff() else playerManager.soundOn()

        // Once this is set, it stays true; nothing in this class sets it back to false.
        if (fromUser) isMuteSetByUser = true

        if (this.isMute == isMute) return
        this.isMute = isMute

        // Focus is only changed while the manager reports playing. The listener then receives 2
        // for muted and 1 for unmuted.
        if (playing)
            if (isMute) abandonAudioFocus() else requestAudioFocus() // 사운드를 켤때 요청 , 끌때 포기

        playerListener?.onSoundState(
            if (isMute) 2 else 1,
            fromUser
        )
    }

    var isMuteSetByUser = false
        private set


    fun seekTo(position: Long) {
        playerManager.seekTo(position)
    }

    abstract fun setMediaRawData(mediaRawData: KTVMediaRawData?)

    /**
     * This only records the size. Unlike the view size, it is not pushed to the manager.
     */
    internal fun setPlayerSurfaceSize(width: Int, height: Int) {
        if (playerSurfaceSize.width == width && playerSurfaceSize.height == height) return
        playerSurfaceSize.width = width
        playerSurfaceSize.height = height
    }

    /**
     * A repeated identical size returns early, so the manager is only told about real changes to
     * the display size and the maximum video size.
     */
    internal fun setPlayerViewSize(width: Int, height: Int) {
        if (playerViewSize.width == width && playerViewSize.height == height) return
        playerViewSize.width = width
        playerViewSize.height = height

        with(playerManager) {
            onChangedDisplaySize(width, height)
            setMaxVideoSize(width, height)
        }

    }

    protected open fun onChangeVideoQualityByUser(quality: VideoQuality) {

        playerListener?.onChangeVideoProfileByUser(quality.videoProfile)

        userSelectedProfile = quality.videoProfile
        // Choosing AUTO only records the choice. Any other profile becomes playingProfile and is
        // applied with adaptive switching turned off.
        if (quality.videoProfile != VideoProfile.AUTO) {
            playingProfile = quality.videoProfile
            playerManager.onChangeVideoProfile(quality.videoProfile, adaptive = false)
        }
    }

    /**
     * The manager calls this and the profile is applied adaptively. The tracker records "adaptive"
     * for AUTO and the profile code otherwise.
     */
    override fun onChangedVideoProfile(videoProfile: VideoProfile) {
        playingProfile = videoProfile
        playerManager.onChangeVideoProfile(videoProfile, true)

        Tracker.profile = if (videoProfile == VideoProfile.AUTO) "adaptive" else videoProfile.code
    }

    protected open fun releasePlayer(sendPvt: Boolean) {
        // The view is detached before the player is released, and playAndPause is cleared so
        // isPlaying reports false afterwards.
        currentPlayerView?.player = null
        playerManager.release()
        abandonAudioFocus()
        playAndPause = false
    }

    fun bindPlayerView(newPlayerView: PlayerView?) {
        // The old view is detached before the new one is attached, so the player is never bound to
        // two views. Passing null unbinds it.
        currentPlayerView?.player = null
        newPlayerView?.player = playerManager.currentPlayer
        currentPlayerView = newPlayerView
    }

    fun unbindPlayer() {
        // The view reference is kept, so bindPlayer can reattach the current player to the same
        // view later.
        currentPlayerView?.player = null
    }

    fun bindPlayer() {
        currentPlayerView?.player = playerManager.currentPlayer
    }

    val bufferedPosition: Long get() = playerManager.bufferedPosition
    val currentPosition: Long get() = playerManager.currentPosition
    val hasPlayer: Boolean get() = playerManager.currentPlayer != null
    val duration: Long get() = playerManager.duration
    val playing: Boolean get() = playerManager.isPlaying
    open val isPaused get() = !playing
    val videoWidth: Int get() = playerManager.videoWidth
    val videoHeight: Int get() = playerManager.videoHeight
    /**
     * With no player or no known video height the ratio falls back to 16/9, about 1.78.
     */
    val videoRatio: Float get() = if (hasPlayer && videoHeight > 0) videoWidth.toFloat() / videoHeight.toFloat() else 16f / 9f
    open var speed: Float
        get() = playerManager.speed
        set(value) {
            playerManager.speed = value
        }
    open var repeatMode: Int
        get() = playerManager.repeatMode
        set(value) {
            playerManager.repeatMode = value
        }
    val isLoading: Boolean get() = playerManager.isLoading
    val isReady: Boolean get() = playerManager.isReady

    override fun onPrepared() {
        // When the listener answers false to onResumeRequested, autoplay is cancelled before the
        // state is compared.
        if (playerListener?.onResumeRequested().isFalse()) playWhenReady = false

        // Start or pause is only issued when the wanted state differs from what the manager
        // reports.
        if (playWhenReady != playerManager.isPlaying) {
            playAndPause = playWhenReady
            if (playAndPause) {
                playerManager.start()
            } else {
                playerManager.pause()
            }
        }
    }

    override fun onPlayerError(error: PlayerException, extra: Int) {
        // A BehindLiveWindow error rebuilds the player and retries. Any other error releases the
        // player with sendPvt set to true.
        if (error.error == DefaultError.BehindLiveWindow) {
            initPlayer()
            playerManager.retry()
        } else {
            releasePlayer(true)
        }
    }

    fun requestAudioFocus() {
        // No focus is requested while muted, which matches setMute requesting focus only when
        // sound is turned on.
        if (!isMute)
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
    }


    fun abandonAudioFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
    }

    protected open fun doDefaultOnAudioFocusChanged(focusChange: Int) {
        // Focus gain plays, and permanent or transient loss pauses. Other values, such as the
        // ducking loss, are ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> play()
            AudioManager.AUDIOFOCUS_LOSS -> pause()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
        }
    }

    fun setAudioOnly(audioOnly: Boolean) {
        playerManager.setAudioOnly(audioOnly)
    }

    private class WeakAudioFocusListener(private val presenterRef: WeakReference<KampPlayerPresenter>) : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focus: Int) {
            // If the presenter has been collected, the event is dropped. The default handling runs
            // when no delegate is set or when the delegate call yields null.
            val presenter = presenterRef.get() ?: return
            presenter.audioFocusChangeDelegate?.onAudioFocusChange(focus)
                ?: presenter.doDefaultOnAudioFocusChanged(focus)
        }
    }

    companion object {
        const val TIME_END_OF_SOURCE = Long.MIN_VALUE
    }
}
