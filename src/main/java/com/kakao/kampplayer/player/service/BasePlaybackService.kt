/*
 * A media-session service base that subclasses configure by supplying the player, an optional
 * activity to open from the notification, and a small icon. On creation it registers a listener,
 * builds the MediaSession with periodic position updates, installs a
 * DefaultMediaNotificationProvider on a fixed notification id and channel, and stores the session
 * that onGetSession hands to connecting controllers. onDestroy releases the session and its player
 * before the superclass teardown. When a foreground start is refused, the listener posts a plain
 * notification on the same channel and id asking the user to resume.
 */
package com.kakao.kampplayer.player.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.Player
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.kakao.kampplayer.R
import com.kakao.kampplayer.player.KampPlayer
import com.kakao.tv.tool.util.L

@Keep
abstract class BasePlaybackService : MediaSessionService() {
    /**
     * Null before start() runs in onCreate and after onDestroy, so onGetSession returns null to
     * controllers in those windows.
     */
    private var mediaSession: MediaSession? = null

    /**
     * start() casts this to media3 Player, so an implementation that is not also a Player throws
     * ClassCastException there.
     */
    abstract val player: KampPlayer

    /**
     * It could be null if there's no activity on notification.
     */
    abstract val singleTopActivity: PendingIntent?

    @DrawableRes
    abstract fun getSmallIconResId(): Int

    /**
     * The id and channel are shared by the notification provider and the fallback notification, so
     * posting the fallback replaces any media notification with the same id.
     */
    companion object {
        private const val NOTIFICATION_ID = 1001
        private const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_ID_PLAYBACK_SERVICE"
    }

    override fun onCreate() {
        super.onCreate()
        L.d("플레이백 서비스 생성")

        // Registered before start(), whose onUpdateNotification call asks for the foreground, so a
        // refusal at that point already reaches the listener.
        setListener(MediaSessionServiceListener())

        start()
    }

    override fun onDestroy() {
        L.d("플레이백 서비스 종료")

        // Inside run, player resolves to the session's player; the session is released first, then
        // the player.
        mediaSession?.run {
            release()
            player.release()
        }
        mediaSession = null
        clearListener()

        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        L.d("onTaskRemoved")
        // Removing the task stops the service even while playback continues.
        stopSelf()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    private fun start() {
        val player = this.player as Player
        val sessionBuilder =
            MediaSession.Builder(this, player).apply {
                setPeriodicPositionUpdateEnabled(true)
                singleTopActivity?.run { setSessionActivity(this) }
            }
        val mediaSession = sessionBuilder.build()

        val notificationProvider =
            DefaultMediaNotificationProvider(
                this, { NOTIFICATION_ID }, NOTIFICATION_CHANNEL_ID, R.string.notification_channel_name,
            )
        // A value of -1 means no custom icon, leaving the provider's default in place.
        getSmallIconResId().takeIf { it != -1 }?.run { notificationProvider.setSmallIcon(this) }
        setMediaNotificationProvider(notificationProvider)

        // Passing true requires foreground; the session is stored only afterwards, so onGetSession
        // still returns null during this call.
        onUpdateNotification(mediaSession, true)

        this.mediaSession = mediaSession
    }

    fun cancel() {
        L.d("cancel")
    }

    private inner class MediaSessionServiceListener : Listener {
        /**
         * Posts a notification asking the user to resume playback when the
         * foreground service could not be started.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        override fun onForegroundServiceStartNotAllowedException() {
            // The runtime POST_NOTIFICATIONS check applies only from API 33; below that, posting
            // proceeds without it.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Notification permission is required but not granted
                L.d("Notification permission is required but not granted")
                return
            }
            val notificationManager = NotificationManagerCompat.from(this@BasePlaybackService)
            // Creates the channel if it is missing, since it may not yet exist when this runs.
            ensureNotificationChannel(notificationManager)
            val builder =
                NotificationCompat
                    .Builder(this@BasePlaybackService, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(
                        getSmallIconResId().takeIf { it != -1 }
                            ?: androidx.media3.session.R.drawable.media3_notification_small_icon,
                    )
                    .setContentTitle("Playback cannot be resumed")
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                            "Press on the play button on the media notification if it\n" +
                                "    is still present, otherwise please open the app to start the playback and re-connect the session\n" +
                                "    to the controller",
                        ),
                    ).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
            // Tapping the notification opens the session activity only when one was set.
            mediaSession?.sessionActivity?.run { builder.setContentIntent(this) }
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    private fun ensureNotificationChannel(notificationManager: NotificationManagerCompat) {
        // Returning early keeps an existing channel and any settings the user changed on it.
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
            return
        }
        val channel =
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        notificationManager.createNotificationChannel(channel)
    }
}
