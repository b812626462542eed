package com.kakao.adfit.actionlog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.adfit.exposure.AdIdInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActionLogTest {
    private lateinit var context: Context
    private lateinit var logFile: File

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        logFile = File(context.filesDir, "com.kakao.adfit.sdk.sal.log")
        logFile.delete()
    }

    private fun writeLog(vararg lines: String, lastNewline: Boolean = true) {
        context.filesDir.mkdirs()
        val text = lines.joinToString("\n")
        logFile.writeText(if (lastNewline) text + "\n" else text, Charsets.US_ASCII)
    }

    private fun header(date: String = LogHeader.today()) =
        arrayOf("com.kakao.adfit.ads", "1", date, ActionLog.SDK_VERSION, "")

    @Test
    fun recordedActionsAreCountedOnDiskAndBuiltIntoTheReport() {
        val manager = ActionLogManager(context)
        manager.record(LogAction("u1", "click"))
        manager.record(LogAction("u1", "click"))
        manager.record(LogAction("u1", "imp"))
        manager.record(LogAction("u2", "click"))
        manager.flush()

        val log = ActionLogStore.open(context.filesDir).use { it.log }
        assertEquals(2, log.actions[LogAction("u1", "click")])
        assertEquals(1, log.actions[LogAction("u2", "click")])

        val payload = ActionLogReporter(context).buildPayload(log, reqId = "r1", sdkId = "s1", adIdInfo = AdIdInfo("ad-1", false))
        assertEquals("android", payload.getString("sdk_type"))
        assertEquals(ActionLog.SDK_VERSION, payload.getString("sdk_version"))
        val d = payload.getJSONObject("d")
        assertEquals("ad-1", d.getString("adid"))
        assertEquals("s1", d.getString("sdkid"))
        val data = d.getJSONArray("dataList")
        assertEquals(2, data.length())
        val first = data.getJSONObject(0)
        assertEquals("u1", first.getString("adUnitId"))
        assertEquals(LogHeader.today(), first.getString("date"))
        val actions = first.getJSONArray("actionList")
        assertEquals("click", actions.getJSONObject(0).getString("actionId"))
        assertEquals(2, actions.getJSONObject(0).getInt("value"))
        assertEquals(1, actions.getJSONObject(1).getInt("value"))
    }

    @Test
    fun aLimitedAdIdIsLeftOutOfThePayload() {
        val log = ActionLog.create().apply { actions[LogAction("u1", "imp")] = 1 }
        val d = ActionLogReporter(context).buildPayload(log, adIdInfo = AdIdInfo("ad-1", true)).getJSONObject("d")
        assertFalse(d.has("adid"))
    }

    @Test
    fun repeatedLinesAreSummedAndATruncatedLastLineIsDroppedAndRewritten() {
        writeLog(*header(), "u1 a 1", "u1 a 2", "u2 b 1", "u2 b", lastNewline = false)

        val log = ActionLogStore.open(context.filesDir).use { it.log }

        assertEquals(3, log.actions[LogAction("u1", "a")])
        assertEquals(1, log.actions[LogAction("u2", "b")])
        assertEquals(listOf(*header(), "u1 a 3", "u2 b 1", ""), logFile.readText().split("\n"))
    }

    @Test
    fun aMalformedEntryDiscardsTheWholeFile() {
        writeLog(*header(), "u1 a 1", "u1 a x")

        val log = ActionLogStore.open(context.filesDir).use { it.log }

        assertTrue(log.actions.isEmpty())
        assertTrue(log.header.isValid)
    }

    @Test
    fun anUnknownHeaderDiscardsTheFile() {
        writeLog("other", "1", LogHeader.today(), ActionLog.SDK_VERSION, "", "u1 a 1")

        val log = ActionLogStore.open(context.filesDir).use { it.log }

        assertTrue(log.actions.isEmpty())
    }

    @Test
    fun aDisabledLogOfAnotherVersionIsClearedWithoutReporting() {
        writeLog("com.kakao.adfit.ads", "1", "${LogHeader.today()} disabled", "3.0.0", "", "u1 a 5")

        val manager = ActionLogManager(context)
        manager.record(LogAction("u1", "a"))
        manager.flush()

        val log = ActionLogStore.open(context.filesDir).use { it.log }
        assertEquals(ActionLog.SDK_VERSION, log.sdkVersion)
        assertFalse(log.header.isDisabled)
        assertEquals(1, log.actions[LogAction("u1", "a")])
    }

    @Test
    fun anExpiredDisabledLogStartsANewDay() {
        writeLog("com.kakao.adfit.ads", "1", "20200101 disabled", ActionLog.SDK_VERSION, "", "u1 a 5")

        val manager = ActionLogManager(context)
        manager.record(LogAction("u1", "a"))
        manager.flush()

        val log = ActionLogStore.open(context.filesDir).use { it.log }
        assertEquals(LogHeader.today(), log.header.date)
        assertEquals(1, log.actions[LogAction("u1", "a")])
    }
}
