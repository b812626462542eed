package com.kakao.rocket.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.ui.activity.NewNotificationActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification list (the Compose screen the intro sheet and the search open). Its list is a service call (it
 * fails here, and the screen offers a retry); opening it takes the pushed action notification off the tray.
 */
@RunWith(RobolectricTestRunner::class)
class NewNotificationScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun openingTheListTakesThePushOffTheTray() {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.notify(PushManager.ACTION_NOTIFICATION_ID, Notification.Builder(context, "x").setSmallIcon(android.R.drawable.star_on).build())
        open(NewNotificationActivity::class.java, NewNotificationActivity.getIntent(context))
        idle()
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
