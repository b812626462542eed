package com.kakao.tv.player.utils

import android.util.Base64

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The edge request token is refreshed once its exp has passed, or when it cannot be read.
 */
@RunWith(RobolectricTestRunner::class)
class JwtUtilTest {
    private fun token(payload: String) = "e30." +
        Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"

    @Test
    fun aTokenExpiresAtItsExp() {
        val now = 1_700_000_000_000L
        assertTrue(JwtUtil.isExpired(token("{\"exp\":1699999999}"), now))
        assertFalse(JwtUtil.isExpired(token("{\"exp\":1700000600}"), now))
        assertFalse(JwtUtil.isExpired(token("{\"sub\":\"clip\"}"), now))
        assertTrue(JwtUtil.isExpired("not-a-token", now))
        assertTrue(JwtUtil.isExpired(null, now))
    }
}
