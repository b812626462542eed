package com.kakao.rocket.push

import android.Manifest
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.push.fcm.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push payload reaching FcmMessagingService becomes a notification through PushManager. The payload's own keys
 * (title, message, scheme, badge count, silent) are hidden strings, empty here, so a payload's values under its
 * real keys are not read: such a push is an action notification with the app's title, counted from its
 * count_payload (a plain key).
 */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(FcmMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("1@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    @Test
    fun pushBecomesAnActionNotificationCountedByItsPayload() {
        push("count_payload" to """{"active_alarm_count":3}""", "title" to "New order")

        val notification = notifications.single()
        assertEquals(app.getString(R.string.app_title), notification.extras.getString("android.title"))
        assertEquals(3, notification.number)
        assertEquals(app.getString(R.string.notification_channel_chat_id), notification.channelId)
        assertEquals(PushManager.ACTION_NOTIFICATION_ID, shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.single().id)
    }

    @Test
    fun notificationsOffPostNothing() {
        GlobalApplication.instance.userSettingPreference.setNotificationEnabled(false)
        try {
            push("count_payload" to """{"active_alarm_count":1}""")
        } finally {
            GlobalApplication.instance.userSettingPreference.setNotificationEnabled(true)
        }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun malformedCountPayloadPostsNothing() {
        push("count_payload" to "{not json")
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun afterASoundResetPushesGoToTheNewChannel() {
        GlobalApplication.instance.pushManager.resetNotificationSoundAll(app, null, true)

        push("count_payload" to """{"active_alarm_count":1}""")

        assertEquals(app.getString(R.string.notification_channel_chat_id) + "_1", notifications.single().channelId)
    }
}
