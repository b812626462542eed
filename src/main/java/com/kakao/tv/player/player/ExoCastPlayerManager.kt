/*
 * Moves playback between the local ExoPlayer and a Cast receiver as Cast sessions appear and
 * disappear. The lazily built CastPlayer registers this manager as both its session listener and
 * its Player listener, so session callbacks reach setPlayerLocation. That method stops the
 * outgoing player, keeps its position and playWhenReady, flips playerLocation and passes them to
 * listener.onChangedPlayerLocation. getCurrentPlayer reads playerLocation, so every state query
 * follows the latest switch.
 */
package com.kakao.tv.player.player

import android.content.Context

import androidx.media3.common.Player

import com.google.android.gms.cast.framework.CastContext
import com.kakao.tv.player.helper.CastHelper
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.model.katz.getAvailableCast
import com.kakao.tv.tool.util.L

import com.google.android.gms.cast.framework.CastSession

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener

internal class ExoCastPlayerManager(
    private val context: Context
) : ExoPlayerManager(context), SessionAvailabilityListener {
    /**
     * Built on first access. Stays null when CastHelper yields no CastContext, and syncLocation
     * then treats casting as unavailable.
     */
    private val castPlayer: CastPlayer? by lazy {
        getCastContext()?.let { castContext ->
            CastPlayer(castContext, KakaoMediaItemConverter()).apply {
                setSessionAvailabilityListener(this@ExoCastPlayerManager)
                addListener(this@ExoCastPlayerManager)
            }
        }
    }

    private var playerLocation: PlayerLocation = PlayerLocation.Local

    override fun getCurrentPlayer(): Player? = if (playerLocation == PlayerLocation.Local) exoPlayer else castPlayer

    override fun getPlayerLocation(): PlayerLocation = playerLocation

    // 3: player state READY
    override fun isReady(): Boolean = getCurrentPlayer()?.playbackState == 3

    override fun onCastSessionAvailable() {
        setPlayerLocation(PlayerLocation.Remote)
    }

    override fun onCastSessionUnavailable() {
        L.touch()
        setPlayerLocation(PlayerLocation.Local)
    }

    private fun getCastContext(): CastContext? {
        return CastHelper.getCastContext(context)
    }

    /**
     * super runs for both locations. Only a remote IDLE whose session idle reason is FINISHED
     * counts as completion.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // 1: player state IDLE
        if (playerLocation == PlayerLocation.Remote && playbackState == 1) {
            // 1: remote idle reason FINISHED
            if (getCurrentSession()?.remoteMediaClient?.idleReason == 1) {
                listener?.onCompletion()
            }
        }
    }

    /**
     * Detaching both listeners ends cast callbacks. The lazy instance is kept, so it stays
     * detached afterwards.
     */
    override fun onStop() {
        castPlayer?.apply {
            stop()
            removeListener(this@ExoCastPlayerManager)
            setSessionAvailabilityListener(null)
        }
    }

    fun syncLocation() {
        val castAvailable = castPlayer?.isCastSessionAvailable ?: false
        if (playerLocation == PlayerLocation.Remote && !castAvailable) {
            this.onCastSessionUnavailable()
        } else if (playerLocation == PlayerLocation.Local && castAvailable) {
            this.onCastSessionAvailable()
        }
    }

    private fun setPlayerLocation(value: PlayerLocation) {
        // A repeated notice for the current location is ignored, so the active player is not
        // stopped twice.
        if (playerLocation == value) return

        val mediaItem = mediaItem
        val info = mediaItem?.localConfiguration?.tag as? PlayInfo
        // A switch to Remote is refused when PlayInfo disallows casting. The listener is told, the
        // session is stopped with errors only logged, and playerLocation is unchanged.
        if (value == PlayerLocation.Remote && !info.getAvailableCast()) {
            try {
                listener?.onRemotePlayingFailed()
                CastHelper.stopSession(context)
            } catch (e: Exception) {
                L.e(e)
            }
            return
        }

        // Read before playerLocation changes, so this is the outgoing player.
        val player = getCurrentPlayer()
        // unset time
        var position = -9223372036854775807L
        var playWhenReady = false
        if (player != null) {
            // 4: player state ENDED
            if (player.playbackState != 4) {
                position = player.currentPosition
                playWhenReady = player.playWhenReady
            }
            player.stop()
        }
        playerLocation = value

        listener?.onChangedPlayerLocation(value, position, playWhenReady)
    }

    private fun getCurrentSession(): CastSession? {
        return getCastContext()?.sessionManager?.currentCastSession
    }
}
