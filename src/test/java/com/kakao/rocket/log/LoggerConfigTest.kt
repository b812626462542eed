package com.kakao.rocket.log

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerConfigTest {

    @Test
    fun memoryLogKeepsTheNewestEntriesAtOrAboveItsLevel() {
        val config = LoggerConfig.Builder()
            .setMemoryLoggerLevel(LoggerConfig.INFO)
            .setMemoryLoggerSize(2)
            .build()

        config.putMemoryLog(LoggerConfig.DEBUG, "dropped: below INFO")
        config.putMemoryLog(LoggerConfig.INFO, "first")
        config.putMemoryLog(LoggerConfig.WARN, "second")
        config.putMemoryLog(LoggerConfig.ERROR, "third")

        assertEquals(listOf("second", "third"), config.memoryLogs.map { it.message })
        assertEquals(LoggerConfig.ERROR, config.memoryLogs.last().logLevel)
    }

    @Test
    fun devEntriesAreKeptOnlyWhenDebuggable() {
        val release = LoggerConfig.Builder().build()
        val debug = LoggerConfig.Builder().setDebuggable(true).build()

        release.putMemoryLog(LoggerConfig.DEV, "dev")
        debug.putMemoryLog(LoggerConfig.DEV, "dev")

        assertEquals(0, release.memoryLogs.size)
        assertEquals(1, debug.memoryLogs.size)
    }
}
