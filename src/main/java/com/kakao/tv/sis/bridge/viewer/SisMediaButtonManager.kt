/*
 * Keeps an active media session from construction until release and routes its play and pause
 * callbacks to two assignable lambdas that do nothing by default. It publishes playback states
 * whose offered actions depend on the state.
 */
package com.kakao.tv.sis.bridge.viewer

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver

internal class SisMediaButtonManager(applicationContext: Context) {
    private val mediaSession: MediaSessionCompat

    var onPlay: () -> Unit = {}
    var onPause: () -> Unit = {}

    init {
        val eventReceiver = ComponentName(applicationContext, MediaButtonReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply { component = eventReceiver }
        // The pending intent targets the library's MediaButtonReceiver with request code 0.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)

        // The package name serves as the session tag.
        mediaSession = MediaSessionCompat(applicationContext, applicationContext.packageName)
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                this@SisMediaButtonManager.onPlay()
            }

            override fun onPause() {
                this@SisMediaButtonManager.onPause()
            }
        })

        mediaSession.setMediaButtonReceiver(pendingIntent)
        mediaSession.isActive = true
    }

    fun release() {
        mediaSession.isActive = false
        mediaSession.release()
    }

    fun setMediaPlaybackState(state: Int) {
        val builder = PlaybackStateCompat.Builder()
        // While playing, pause is offered, and any other state, such as paused or stopped, offers
        // play instead; the play/pause toggle is offered in both.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            builder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE)
        } else {
            builder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY)
        }
        // Position is reported as unknown and speed as zero, whatever the state.
        builder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f)
        mediaSession.setPlaybackState(builder.build())
    }
}
