package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.kakao.adfit.time.VastInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotionFrequencyCapTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("com.kakao.adfit.preference.motionbizboard.interval", Context.MODE_PRIVATE)

    private fun image() = NativeAd.Image("http://127.0.0.1/i.png", 10, 10, null)

    private fun bitmap() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    private fun cap(label: String?, duration: Long): MotionFrequencyCap {
        val motion = NativeAd.VideoContent(
            NativeAd.VideoAsset(VastInfo("00:00:05", "http://127.0.0.1/v.mp4", 10, 10), image()),
            image(), image(), listOf(image()), duration, label
        )
        return MotionFrequencyCap(context, motion, bitmap(), bitmap(), bitmap(), listOf(bitmap()))
    }

    @Test
    fun aShownMotionAdWaitsForItsIntervalAndAnExpiredOrBrokenWindowIsDropped() {
        val cap = cap("motion-1", 60_000L)
        assertTrue(cap.isAllowed())
        cap.recordImpression()
        assertFalse(cap.isAllowed())
        assertEquals(1, cap.objects.size)

        val now = System.currentTimeMillis()
        prefs.edit().putString("motion-1", "60000;${now - 1}").apply()
        assertTrue(cap.isAllowed())
        assertFalse(prefs.contains("motion-1"))

        prefs.edit().putString("motion-1", "not;a window").apply()
        assertTrue(cap.isAllowed())
        assertFalse(prefs.contains("motion-1"))
    }

    @Test
    fun noLabelOrNoDurationRecordsNothing() {
        cap(null, 60_000L).recordImpression()
        cap("motion-2", 0L).recordImpression()
        assertEquals(0, prefs.all.size)
        assertTrue(cap("motion-2", 0L).isAllowed())
    }
}
