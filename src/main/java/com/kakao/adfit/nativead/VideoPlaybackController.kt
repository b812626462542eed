package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.kakao.adfit.ads.media.AdFitVideoAdController
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.exposure.Logger

/**
 * Plays a media ad's video in the MediaAdView it is attached to. The player is made on prepare()
 * and dropped on release(); the view hears of every state and, while playing, of the position.
 */
internal abstract class VideoPlaybackController(context: Context) : AdFitVideoAdController, ImageAdDrawableHolder {

    enum class PlaybackState {
        IDLE,
        INITIALIZED,
        LOADING,
        PLAYING,
        PAUSED,
        COMPLETED,
        ERROR,
    }

    private val appContext: Context = context.applicationContext ?: context

    protected abstract val videoUrl: String?

    private val handler = Handler(Looper.getMainLooper())

    private var player: ExoPlayer? = null

    private var view: MediaAdView? = null

    var playbackState: PlaybackState = PlaybackState.IDLE
        private set

    override var drawable: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                view?.updateImageAdImage()
            }
        }

    override var onStateChangedListener: ((state: AdFitVideoAdController.State) -> Unit)? = null

    override var onProgressChangedListener: ((progress: Int) -> Unit)? = null

    override var onVolumeChangedListener: ((volume: Float) -> Unit)? = null

    override var volume: Float = 1f
        set(value) {
            if (field != value) {
                field = value
                player?.volume = value
                onVolumeChangedListener?.invoke(value)
            }
        }

    override var isLooping: Boolean = false
        set(value) {
            field = value
            player?.repeatMode = if (value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }

    override val isPrepared: Boolean
        get() = player != null && playbackState != PlaybackState.IDLE && playbackState != PlaybackState.LOADING &&
            playbackState != PlaybackState.ERROR

    override val isPlaying: Boolean
        get() = playbackState == PlaybackState.PLAYING

    override val duration: Int
        get() = player?.duration?.takeIf { it != C.TIME_UNSET }?.toInt() ?: 0

    override val currentPosition: Int
        get() = player?.currentPosition?.toInt() ?: 0

    override val state: AdFitVideoAdController.State
        get() = AdFitVideoAdController.State.valueOf(playbackState.name)

    private val progressUpdate = object : Runnable {
        override fun run() {
            val position = currentPosition
            onProgressChangedListener?.invoke(position)
            view?.updateVideoProgress(position)
            if (playbackState == PlaybackState.PLAYING) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS)
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> if (playbackState != PlaybackState.PAUSED) setState(PlaybackState.LOADING)
                Player.STATE_READY -> {
                    val p = player ?: return
                    setState(
                        when {
                            p.playWhenReady -> PlaybackState.PLAYING
                            playbackState == PlaybackState.PAUSED -> PlaybackState.PAUSED
                            else -> PlaybackState.INITIALIZED
                        }
                    )
                }
                Player.STATE_ENDED -> setState(PlaybackState.COMPLETED)
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) setState(PlaybackState.PLAYING)
        }

        override fun onPlayerError(error: PlaybackException) {
            Logger.warn("Failed to play the video ad: ${error.errorCodeName}")
            setState(PlaybackState.ERROR)
        }
    }

    /**
     * The view that shows this video; null detaches it. The player draws on the view's texture.
     */
    fun attach(view: MediaAdView?) {
        if (this.view == view) return
        this.view?.let { old -> player?.clearVideoTextureView(old.textureView) }
        this.view = view
        view?.let { player?.setVideoTextureView(it.textureView) }
    }

    override fun prepare() {
        if (player != null) return
        val url = videoUrl
        if (url.isNullOrEmpty()) {
            setState(PlaybackState.ERROR)
            return
        }
        player = ExoPlayer.Builder(appContext).build().also { p ->
            p.addListener(playerListener)
            p.volume = volume
            p.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            view?.let { p.setVideoTextureView(it.textureView) }
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        }
        setState(PlaybackState.LOADING)
    }

    override fun play() {
        if (player == null) prepare()
        val p = player ?: return
        if (playbackState == PlaybackState.COMPLETED) {
            p.seekTo(0)
        }
        p.playWhenReady = true
        if (p.playbackState == Player.STATE_READY) setState(PlaybackState.PLAYING)
    }

    override fun pause() {
        val p = player ?: return
        p.playWhenReady = false
        if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.LOADING) {
            setState(PlaybackState.PAUSED)
        }
    }

    override fun resetPosition() {
        player?.seekTo(0)
    }

    override fun stop() {
        player?.let { p ->
            p.playWhenReady = false
            p.seekTo(0)
        }
        if (player != null) setState(PlaybackState.INITIALIZED)
    }

    override fun release() {
        handler.removeCallbacks(progressUpdate)
        player?.let { p ->
            p.removeListener(playerListener)
            view?.let { p.clearVideoTextureView(it.textureView) }
            p.release()
        }
        player = null
        setState(PlaybackState.IDLE)
    }

    private fun setState(state: PlaybackState) {
        if (playbackState == state) return
        playbackState = state
        handler.removeCallbacks(progressUpdate)
        if (state == PlaybackState.PLAYING) {
            handler.post(progressUpdate)
        }
        view?.updateVideoState(state)
        onStateChangedListener?.invoke(this.state)
    }

    companion object {
        private const val PROGRESS_INTERVAL_MILLIS = 200L
    }
}
