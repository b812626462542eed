/*
 * Watches settings changes, and when the changed URI names the music speaker volume while the
 * weakly held player is muted, it forwards the current music stream volume to the bridge as a mute
 * flag.
 */
package com.kakao.tv.sis.bridge.viewer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.bridge.SisBridge
import java.lang.ref.WeakReference
import java.util.Locale

internal class SisContentObserver(
    context: Context,
    handler: Handler,
    playerView: KakaoTVPlayerView?
) : ContentObserver(handler) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val playerViewRef = WeakReference(playerView)

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // Lowercasing with the root locale makes the match case-insensitive, and a null URI or
        // segment never matches.
        val lastPathSegmentUri = uri?.lastPathSegment?.lowercase(Locale.ROOT)
        if (lastPathSegmentUri == lastPathSegment) {
            val playerView = playerViewRef.get()
            if (playerView != null && playerView.isMute) {
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // For example, volume 0 passes true and volume 5 passes false.
                SisBridge.mute(volume <= 0, true)
            }
        }
    }

    companion object {
        private val lastPathSegment = "volume_music_speaker".lowercase()
    }
}
