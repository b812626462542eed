/*
 * Plays a motion ad's video muted into a TextureView and reports playback events to a
 * PlaybackTracker, whose requests are sent through AdSdk. Construction picks one media file from
 * the VAST list and builds the player. Playback starts only once play() was requested, the player
 * is prepared and a valid surface is attached, in whatever order these happen. Player states feed
 * the tracker and end the controller once, through onPlaybackFinished or onReleased. Subclasses
 * get onPlaybackStarted on the first frame update while the player is playing.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.kakao.adfit.common.media.AdFitVideoAdPlayer
import com.kakao.adfit.common.media.AdFitVideoAdPlayerFactory
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.NetworkUtil
import com.kakao.adfit.sdk.AdSdk
import com.kakao.adfit.time.PlaybackTracker
import com.kakao.adfit.time.VideoCandidate
import kotlin.math.abs
import kotlin.math.min

internal abstract class MotionVideoController(
    private val context: Context,
    private val video: NativeAdInfo.VideoSource
) : TextureView.SurfaceTextureListener {

    /**
     * Every request the tracker produces goes out through AdSdk, using the context passed to this
     * controller.
     */
    private val tracker = PlaybackTracker(video) {
        AdSdk.getInstance(getContext()).sendRequest(it)
    }

    private val videoUrl: String
    /**
     * Fallback size used when no usable candidate is found. It is replaced by the chosen
     * candidate's size, then by the player's real size once prepared.
     */
    private var videoWidth = 1028
    private var videoHeight = 258

    /**
     * play() sets playRequested, so a surface or a prepare that arrives later can still start
     * playback. Once released is set, playback is blocked and the finish or release callbacks
     * cannot fire again.
     */
    private var playRequested = false
    private var progressReported = false
    private var released = false

    abstract fun onPlaybackStarted()
    abstract fun onPlaybackFinished()
    abstract fun onReleased()

    init {
        // With no candidate or an empty URL, videoUrl stays empty and the player is still created
        // with it.
        val candidate = pickBestVideo(video.vast.files)
        if (candidate == null) {
            videoUrl = ""
        } else if (candidate.url.isNullOrEmpty()) {
            videoUrl = ""
        } else {
            videoUrl = candidate.url!!
            videoWidth = candidate.width
            videoHeight = candidate.height
        }
    }

    /**
     * This is declared after init so videoUrl is already set when createPlayer runs, because
     * initializers run in declaration order.
     */
    private val player = createPlayer()

    fun getContext(): Context {
        return context
    }

    protected fun setVideoWidth(videoWidth: Int) {
        this.videoWidth = videoWidth
    }

    protected fun setVideoHeight(videoHeight: Int) {
        this.videoHeight = videoHeight
    }

    fun getVideoWidth(): Int {
        return videoWidth
    }

    fun getVideoHeight(): Int {
        return videoHeight
    }

    private fun pickBestVideo(candidates: List<VideoCandidate>?): VideoCandidate? {
        if (candidates == null) return null
        var bestCandidate = candidates.firstOrNull() ?: return null

        if (candidates.size == 1) return bestCandidate

        // When not on Wi-Fi, the smallest area wins and ties go to the lower bitrate, so 640x360
        // beats 1280x720.
        if (!NetworkUtil.isWifiConnected(context)) {
            for (candidate in candidates) {
                val bestArea = bestCandidate.width * bestCandidate.height
                val areaCandidate = candidate.width * candidate.height
                if (bestArea > areaCandidate || (bestArea == areaCandidate && bestCandidate.bitrate > candidate.bitrate)) {
                    bestCandidate = candidate
                }
            }
            return bestCandidate
        }

        // On Wi-Fi, the width closest to the screen's shorter edge in dp wins. For example, a 360
        // dp edge prefers width 320 (diff 40) over 480 (diff 120). Ties go to the larger area,
        // then to the higher bitrate.
        val displaySize = DensityUtils.getDisplaySize(context)
        val realSize = DensityUtils.getRealSize(displaySize)
        val smallerEdge = min(realSize.x, realSize.y)
        val smallerEdgeDp = DensityUtils.pxToDp(context, smallerEdge)

        for (candidate in candidates) {
            val bestDiff = abs(smallerEdgeDp - bestCandidate.width)
            val candidateDiff = abs(smallerEdgeDp - candidate.width)
            if (bestDiff > candidateDiff) {
                bestCandidate = candidate
            } else if (bestDiff == candidateDiff) {
                val bestArea = bestCandidate.width * bestCandidate.height
                val candidateArea = candidate.width * candidate.height
                if (bestArea < candidateArea) {
                    bestCandidate = candidate
                } else if (bestArea == candidateArea && bestCandidate.bitrate < candidate.bitrate) {
                    bestCandidate = candidate
                }
            }
        }

        return bestCandidate
    }

    private fun createPlayer(): AdFitVideoAdPlayer {
        val player = AdFitVideoAdPlayerFactory.create(context, videoUrl)
        // PREPARED copies the real video size, mutes the player and tries to start. STARTED
        // records a start the first time and a resume after that.
        player.setOnStateChanged { _, playerState ->
            when (playerState) {
                AdFitVideoAdPlayer.State.PREPARED -> {
                    if (player.isPrepared) {
                        setVideoWidth(player.videoWidth)
                        setVideoHeight(player.videoHeight)
                        player.setVolume(0f)
                        startPlayback(player)
                    }
                }
                AdFitVideoAdPlayer.State.STARTED -> {
                    if (!tracker.isStarted) {
                        tracker.trackStart()
                    } else {
                        tracker.trackResume()
                    }
                }
                AdFitVideoAdPlayer.State.PAUSED, AdFitVideoAdPlayer.State.STOPPED -> tracker.trackPause()
                AdFitVideoAdPlayer.State.COMPLETED -> tracker.trackComplete()
                AdFitVideoAdPlayer.State.ERROR -> tracker.trackError()
                else -> {}
            }
            // Terminal states raise a single callback: COMPLETED or ERROR calls onPlaybackFinished
            // and RELEASED calls onReleased, whichever arrives first.
            when (playerState) {
                AdFitVideoAdPlayer.State.COMPLETED, AdFitVideoAdPlayer.State.ERROR -> {
                    if (!released) {
                        released = true
                        onPlaybackFinished()
                    }
                }
                AdFitVideoAdPlayer.State.RELEASED -> {
                    if (!released) {
                        released = true
                        onReleased()
                    }
                }
                else -> {}
            }
        }
        player.setOnProgressChanged { _, progressTime ->
            tracker.reportProgress(progressTime)
        }
        return player
    }

    /**
     * This prepares the player if needed but plays only when the surface is valid and play() has
     * been requested.
     */
    private fun startPlayback(player: AdFitVideoAdPlayer) {
        if (released) return

        if (!player.isPrepared) {
            player.prepare()
        }

        val surface = player.surface
        if (surface != null && surface.isValid && playRequested) {
            player.play()
        }
    }

    fun play() {
        playRequested = true
        startPlayback(player)
    }

    /**
     * released is set before player.release(), so a RELEASED state raised by that call does not
     * trigger onReleased a second time.
     */
    fun release() {
        if (!released) {
            released = true
            onReleased()
        }
        player.release()
        player.setOnStateChanged(null)
    }

    /**
     * Wraps the texture in a Surface for the player and starts playback if play() was called
     * first.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (!released) {
            player.surface = Surface(surface)
            if (playRequested) {
                startPlayback(player)
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Losing the surface releases the whole controller. Returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player.surface = null
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        if (!progressReported && player.isPlaying) {
            progressReported = true
            onPlaybackStarted()
        }
    }
}
