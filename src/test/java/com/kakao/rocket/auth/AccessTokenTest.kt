package com.kakao.rocket.auth

import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccessTokenTest {

    @After
    fun tearDown() {
        TokenManager.instance.clear()
    }

    @Test
    fun tokenOfTheSignedInAccount() {
        assertEquals("", AccessToken.get())

        UserApiClient.instance.loginWithKakaoAccount(RuntimeEnvironment.getApplication()) { _, _ -> }

        val token = AccessToken.get()
        assertTrue(token.isNotEmpty())
        assertEquals(TokenManager.instance.token!!.accessToken, token)
    }
}
