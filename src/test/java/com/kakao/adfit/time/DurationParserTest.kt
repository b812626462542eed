package com.kakao.adfit.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationParserTest {
    @Test
    fun readsHoursMinutesSecondsAndMillis() {
        assertEquals(3_723_250L, DurationParser.parseToMillis("01:02:03.250"))
        assertEquals(75_000L, DurationParser.parseToMillis("01:15"))
        assertEquals(9_000L, DurationParser.parseToMillis("9"))
        assertEquals(0L, DurationParser.parseToMillis(""))
        // A broken field stops parsing; what was read before it is kept.
        assertEquals(500L, DurationParser.parseToMillis("aa:10.500"))
    }
}
