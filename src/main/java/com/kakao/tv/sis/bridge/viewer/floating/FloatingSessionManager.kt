/*
 * Manages the system hooks that a floating-viewer LifecycleService needs and forwards each event
 * to Callbacks. onCreate registers a non-exported receiver for screen and audio-noisy events and
 * starts polling the overlay permission every 5000 ms on the main looper. startWithPlayer binds a
 * media-button manager and a Settings.System content observer to one player and replaces any
 * earlier pair. onDestroy stops polling and releases the observer, the media-button manager and
 * the receiver. The notification channel must exist before the notification from
 * buildForegroundNotification is posted with SIS_CHANNEL_ID.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.kakao.tv.player.R
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.bridge.viewer.SisBroadcastReceiver
import com.kakao.tv.sis.bridge.viewer.SisContentObserver
import com.kakao.tv.sis.bridge.viewer.SisMediaButtonManager
import com.kakao.tv.sis.utils.OverlayPermissionChecker

internal class FloatingSessionManager(
    private val service: LifecycleService,
    private val callbacks: Callbacks,
) {

    interface Callbacks {
        fun onScreenOff()
        fun onOverlayPermissionRevoked()
        fun onMediaPlayRequested()
        fun onMediaPauseRequested()
        fun onAudioBecomingNoisy()
    }

    private var contentObserver: SisContentObserver? = null
    private var isReceiverRegistered = false

    /**
     * Built on first access, which is the registration in onCreate. Only the screen-off transition
     * reaches callbacks; screen-on is ignored.
     */
    private val broadcastReceiver: SisBroadcastReceiver by lazy {
        SisBroadcastReceiver().apply {
            onChangedScreenOnOff = { isScreenOn ->
                if (!isScreenOn) {
                    callbacks.onScreenOff()
                }
            }
            onAudioBecomingNoisy = {
                callbacks.onAudioBecomingNoisy()
            }
        }
    }

    //<editor-fold desc="media button handlers">
    private var mediaButtonManager: SisMediaButtonManager? = null
    //</editor-fold>

    //<editor-fold desc="permission check">
    private val permissionCheckPollingHandler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself while the permission holds, so the check repeats every 5000 ms. On
     * revocation it cancels any pending post before notifying, so no further checks run.
     */
    private val runnablePermissionCheck = Runnable {
        if (!OverlayPermissionChecker.canDrawOverlays(service)) {
            stopPermissionCheckHandler()
            callbacks.onOverlayPermissionRevoked()
        } else {
            startPermissionCheckHandler()
        }
    }

    private fun startPermissionCheckHandler() {
        // Removing first keeps at most one pending post, so repeated starts never stack parallel
        // polling loops.
        stopPermissionCheckHandler()
        permissionCheckPollingHandler.postDelayed(runnablePermissionCheck, 5000)
    }

    private fun stopPermissionCheckHandler() {
        permissionCheckPollingHandler.removeCallbacks(runnablePermissionCheck)
    }
    //</editor-fold>

    //<editor-fold desc="notification">
    fun buildForegroundNotification(): Notification {
        val appName = service.getString(R.string.content_description_floating)
        return NotificationCompat.Builder(service, SIS_CHANNEL_ID)
            .setContentTitle(appName)
            .setContentText(appName)
            .setSmallIcon(com.kakao.tv.sis.R.drawable.ktv_sis_ic_auto)
            .build()
    }

    /**
     * Creating a channel whose id already exists does not add a duplicate, so this can run on
     * every service start.
     */
    fun ensureNotificationChannel() {
        val channel = NotificationChannel(
            SIS_CHANNEL_ID,
            "Audio Playback",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Channel for background audio playback"
            enableLights(false)
            enableVibration(false)
        }
        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
    //</editor-fold>

    fun onCreate() {
        val filter = SisBroadcastReceiver.createIntentFilter(true)
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver.
        service.registerReceiver(
            broadcastReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )
        // onDestroy checks this flag because unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        isReceiverRegistered = true
        startPermissionCheckHandler()
    }

    fun onDestroy() {
        stopPermissionCheckHandler()

        // Reset ContentObserver
        val observer = contentObserver
        if (observer != null) {
            service.applicationContext.contentResolver.unregisterContentObserver(observer)
            contentObserver = null
        }
        //<editor-fold desc="media button handlers">
        mediaButtonManager?.release()
        // Cleared so that setPlaybackState becomes a no-op after teardown.
        mediaButtonManager = null
        //</editor-fold>

        if (isReceiverRegistered) {
            service.unregisterReceiver(broadcastReceiver)
            isReceiverRegistered = false
        }
    }

    /**
     * Does nothing until startWithPlayer has created the media-button manager.
     */
    fun setPlaybackState(isPlaying: Boolean) {
        mediaButtonManager?.setMediaPlaybackState(
            if (isPlaying) {
                PlaybackStateCompat.STATE_PLAYING
            } else {
                PlaybackStateCompat.STATE_PAUSED
            }
        )
    }

    fun startWithPlayer(player: KakaoTVPlayerView) {
        // ** Reset ContentObserver to prevent duplicates **
        val observer = contentObserver
        // Unregisters the previous observer before a new one replaces it, so repeated calls leave
        // only one observer registered.
        if (observer != null) {
            service.applicationContext.contentResolver.unregisterContentObserver(observer)
        }

        //<editor-fold desc="media button handlers">
        mediaButtonManager?.release()
        mediaButtonManager = SisMediaButtonManager(service.applicationContext).apply {
            onPlay = {
                callbacks.onMediaPlayRequested()
            }
            onPause = {
                callbacks.onMediaPauseRequested()
            }
            // Starts as PLAYING and drops to PAUSED if the player is paused, so the initial state
            // matches the player when it is attached.
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING)
            if (player.isPause()) {
                setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED)
            }
        }
        //</editor-fold>

        // Observe system settings changes with a ContentObserver bound to the player
        contentObserver = SisContentObserver(
            service.applicationContext,
            Handler(Looper.getMainLooper()),
            player
        )
        // The true notifyForDescendants flag lets a change to any individual setting under
        // Settings.System trigger the observer.
        service.applicationContext.contentResolver.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI, true, contentObserver!!
        )
    }

    private companion object {
        /**
         * buildForegroundNotification and ensureNotificationChannel both use this id, so the two
         * always match.
         */
        @Deprecated("")
        const val SIS_CHANNEL_ID = "sis_audio_playback_channel"
    }
}
