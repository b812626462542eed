package com.kakao.adfit.exposure

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun followsTheAppsActivitiesThroughTheirLifecycle() {
        ActivityTracker.register(ApplicationProvider.getApplicationContext())
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()

        assertTrue(ActivityTracker.hasResumedActivity())
        assertTrue(ActivityTracker.isStarted(activity))

        controller.pause()
        assertFalse(ActivityTracker.hasResumedActivity())
        assertTrue(ActivityTracker.hasStartedActivity())

        controller.stop()
        assertFalse(ActivityTracker.hasStartedActivity())
        assertFalse(ActivityTracker.isStarted(activity))

        controller.destroy()
        assertFalse(ActivityTracker.hasStartedActivity())
    }
}
