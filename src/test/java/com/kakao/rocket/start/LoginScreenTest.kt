package com.kakao.rocket.start

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.layout.AuthType
import com.kakao.sdk.auth.TokenManager
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login screen as splash opens it, with the notification permission given (so its buttons show at once): a finger
 * on either login button reaches that button, which asks for its own way of signing in once the maintenance check
 * has answered (here it fails, which lets the login go on).
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun signOut() = TokenManager.instance.clear()

    @Test
    fun aFingerReachesEachLoginButton() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val login = open(LoginActivity::class.java, LoginActivity.getIntent(app)).get()
        // The talk button shows where the talk app is installed (the sign-in stand-in has none).
        login.layout.hideLoginButtons()
        login.layout.showLoginButtons(true)
        val asked = mutableListOf<AuthType>()
        login.layout.onLoginSubscribe.subscribe { asked += it }

        // The app's views take one click in 500 ms (wall clock), the last one anywhere in the JVM.
        _lastClickedTime = 0L
        touch(login.findViewById<View>(R.id.btn_login_account))
        awaitUntil("the account login asked for", state = { asked }) { asked.isNotEmpty() }
        _lastClickedTime = 0L
        touch(login.findViewById<View>(R.id.btn_login_talk))
        awaitUntil("the talk login asked for", state = { asked }) { asked.size == 2 }

        assertEquals(listOf(AuthType.KAKAO_ACCOUNT, AuthType.KAKAO_TALK), asked)
    }
}
