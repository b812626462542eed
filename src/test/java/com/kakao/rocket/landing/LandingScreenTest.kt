package com.kakao.rocket.landing

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.LandingActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

/**
 * An app link (as a notification carries it) while the app runs on its main screen: the landing screen hands the
 * link's tab to the main screen and closes. (Opened as the task's root, it restarts the app with the link instead.)
 */
@RunWith(RobolectricTestRunner::class)
class LandingScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearSpace() = BizSpaceManager.clear()

    @Test
    @Suppress("DEPRECATION")
    fun linkOpensItsTabOnTheMainScreen() {
        GlobalApplication.removeWritingActivity() // no post or message left open by an earlier screen
        val channel = BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE")
        BizSpaceManager.select(BizSpace(2001L, null, "Space", null, listOf(channel)))
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseActivity = ComponentName(app, MainActivity::class.java)
            topActivity = ComponentName(app, LandingActivity::class.java)
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))

        val landing = open(LandingActivity::class.java, Intent(Intent.ACTION_VIEW, Landing.createUri(1001L, TabType.Chat))).get()
        idle(1000)

        val main = shadowOf(landing).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(TabType.Chat, main.getParcelableExtra<Landing>("landing")!!.landingTab())
        assertTrue(landing.isFinishing)
    }
}
