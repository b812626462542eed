/*
 * Connects a media session to caller-supplied callbacks so that system or hardware media buttons
 * can pause or resume playback. The constructor creates and activates the session. Callers then
 * push states through setMediaPlaybackState, and release clears both callbacks before ending the
 * session.
 */
package com.kakao.shortform.session

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver

internal class MediaButtonManager(context: Context) {

    private val mediaSession: MediaSessionCompat
    var onPause: (() -> Unit)? = null
    var onPlay: (() -> Unit)? = null

    init {
        val componentName = ComponentName(context, MediaButtonReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            component = componentName
        }
        // Button broadcasts are sent explicitly to the MediaButtonReceiver component, using
        // request code 0 and an immutable pending intent.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)

        mediaSession = MediaSessionCompat(context, context.packageName).apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPause() {
                    onPause?.invoke()
                }

                override fun onPlay() {
                    onPlay?.invoke()
                }
            })
            setMediaButtonReceiver(pendingIntent)
            // An inactive session would not receive media button events.
            isActive = true
        }
    }

    fun release() {
        onPlay = null
        onPause = null
        mediaSession.apply {
            isActive = false
            release()
        }
    }

    fun setMediaPlaybackState(state: Int) {
        val stateBuilder = PlaybackStateCompat.Builder()
        when (state) {
            // While playing, the session offers pause alongside play/pause; every other state
            // offers play instead.
            PlaybackStateCompat.STATE_PLAYING -> stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE)
            else -> stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY)
        }
        // The position is reported as unknown and the speed as 0.
        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f)
        mediaSession.setPlaybackState(stateBuilder.build())
    }
}
