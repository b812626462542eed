package com.kakao.rocket.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version check behind AppVersionController's force / recommend update decision. */
class StringUtilsTest {

    @Test
    fun newerServerVersionMeansUpdate() {
        assertTrue(StringUtils.isUpToDate("26.9.0", "26.10.0"))
        assertTrue(StringUtils.isUpToDate("26.9", "26.9.1"))
        assertTrue(StringUtils.isUpToDate("9.9.9", "10.0.0"))
    }

    @Test
    fun sameOrOlderServerVersionMeansNoUpdate() {
        assertFalse(StringUtils.isUpToDate("26.9.0", "26.9.0"))
        assertFalse(StringUtils.isUpToDate("26.9.0", "26.9"))
        assertFalse(StringUtils.isUpToDate("26.10.0", "26.9.5"))
    }

    @Test
    fun blankOrOddVersionsNeverForceAnUpdate() {
        assertFalse(StringUtils.isUpToDate("26.9.0", ""))
        assertFalse(StringUtils.isUpToDate(null, "27.0.0"))
        assertTrue(StringUtils.isUpToDate("26.9.0-beta", "26.9.1"))
    }

    @Test
    fun webSchemeFormat() {
        assertTrue(StringUtils.checkWebSchemeFormat("https://example.com/a?b=c"))
        assertTrue(StringUtils.checkWebSchemeFormat(" HTTP://example.com "))
        assertFalse(StringUtils.checkWebSchemeFormat("example.com"))
        assertFalse(StringUtils.checkWebSchemeFormat("   "))
        assertFalse(StringUtils.checkWebSchemeFormat("https://exa mple.com"))
    }
}
