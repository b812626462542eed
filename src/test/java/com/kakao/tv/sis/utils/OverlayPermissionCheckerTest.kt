package com.kakao.tv.sis.utils

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.SisChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The floating viewer's permission gate, and the alarm copy the viewer's header shows. */
@RunWith(RobolectricTestRunner::class)
class OverlayPermissionCheckerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun missingPermissionOpensTheSystemScreenAndStopsTheCallerAndAGrantedOneLetsItGoOn() {
        ShadowSettings.setCanDrawOverlays(false)

        assertFalse(OverlayPermissionChecker.canDrawOverlays(app))
        assertTrue(OverlayPermissionChecker.requestPermissionIfNeed(app))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.action)
        assertEquals("package:${app.packageName}", started.dataString)

        ShadowSettings.setCanDrawOverlays(true)

        assertFalse(OverlayPermissionChecker.requestPermissionIfNeed(app))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun alarmCopyChangesOnlyTheMode() {
        val alarm = ChannelAlarm(null, ChannelAlarm.Type.TALK_CHANNEL, ChannelAlarm.Mode.OFF, false)
        val channel = SisChannel(alarm, "#fff", "link", "profile", "title")

        val copy = channel.alarmCopy(ChannelAlarm.Mode.SMART)!!
        assertEquals(ChannelAlarm.Mode.SMART, copy.channelAlarm!!.mode)
        assertEquals(ChannelAlarm.Mode.OFF, channel.channelAlarm!!.mode)
        assertEquals("title", copy.title)
        assertNull((null as SisChannel?).alarmCopy(ChannelAlarm.Mode.ALL))
    }
}
