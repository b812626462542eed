package com.kakao.rocket.start

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.splash.SplashActivity
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.adapter.MainTabPagerAdapter
import com.kakao.rocket.ui.fragment.BizSpaceListFragment
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.ui.fragment.DashBoardFragment
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.ui.fragment.MenuTabFragment
import com.kakao.rocket.ui.fragment.MessageMainFragment
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v3.ui.viewmodel.BizSpaceListViewModel
import com.kakao.rocket.R
import com.kakao.sdk.auth.TokenManager
import com.kakao.testsupport.bindChatService
import com.kakao.testsupport.stopChatService
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.touch
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start from the manifest's launcher activity against the backend stand-in on localhost: splash with no
 * token reaches the login screen, and prints it (README's start command). The way on to the main screen needs the
 * service calls, whose request interceptor names its headers with hidden strings that are not decoded (README).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    private lateinit var chatService: ChatService

    @Before
    fun grantNotifications() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        chatService = bindChatService(app)
    }

    /** The chosen space (kept by the process, and in the first application's preferences) goes with the sign-out. */
    @After
    fun signOut() {
        BizSpaceManager.clear()
        TokenManager.instance.clear()
        stopChatService(RuntimeEnvironment.getApplication(), chatService)
    }

    @Test
    fun splashWithoutTokenReachesLogin() {
        TokenManager.instance.clear()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextScreen().component?.className)
    }

    /**
     * The main screen as splash starts it for a signed-in user whose space was chosen before: home opens at once
     * with its four tabs, and each tab shows its screen.
     */
    @Test
    fun mainScreenOpensEachTab() {
        PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceId = 1L
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(com.kakao.rocket.R.id.tab_view_pager)
        val screens = listOf(DashBoardFragment::class, ChatRoomListFragment::class, MessageMainFragment::class, MenuTabFragment::class)
        assertEquals(screens.size, pager.adapter!!.count)
        screens.forEachIndexed { index, screen ->
            pager.currentItem = index
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.simpleName, main.supportFragmentManager.fragments.any { screen.isInstance(it) && it.isAdded })
        }
        println("screen: .ui.activity.MainActivity, tabs: ${screens.joinToString { it.simpleName!! }}")
    }

    /** The main screen opened on a landing's tab of the chosen space: a finger on each tab of the tab bar turns the pager to it. */
    @Test
    fun aFingerOnEachTabTurnsThePager() {
        BizSpaceManager.select(BizSpace(1L, null, "space", null, listOf(BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE"))))
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app, Landing.createUri(1001L, TabType.Message))).setup().get()
        idle()
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.tab_view_pager)
        listOf(R.id.cl_tab_chat to TabType.Chat, R.id.cl_tab_menu to TabType.Menu, R.id.cl_tab_home to TabType.DashBoard, R.id.cl_tab_message to TabType.Message)
            .forEach { (tab, type) ->
                touch(main.findViewById(tab))
                assertEquals(type, (pager.adapter as MainTabPagerAdapter).getType(pager.currentItem))
            }
    }

    /**
     * The main screen after its space's call fails (the service calls stop before they are sent, README) shows the
     * space list's retry: a finger on it asks for the spaces again, and that call fails the same way.
     */
    @Test
    fun aFingerOnRetryAsksForTheSpacesAgain() {
        BizSpaceManager.select(BizSpace(1L, null, "space", null, emptyList()))
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = awaitNotNull("the space list shown") { main.supportFragmentManager.fragments.filterIsInstance<BizSpaceListFragment>().singleOrNull() }
        val retry = awaitNotNull("its retry shown") { list.view?.findViewById<View>(R.id.bt_retry)?.takeIf { it.isShown } }
        val failures = mutableListOf<Any>()
        list.lifecycleScope.launch { ViewModelProvider(list)[BizSpaceListViewModel::class.java].error.collect { failures += it } }

        _lastClickedTime = 0L
        touch(retry)
        awaitUntil("the spaces asked for again") { failures.isNotEmpty() }
    }

    /** A deep link's landing handed to the main screen, with the space chosen and loaded, opens its own page. */
    @Test
    fun mainScreenOpensLandingPage() {
        BizSpaceManager.select(BizSpace(1L, null, "space", null, emptyList()))
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app, Landing.Account(null))).setup()
        assertEquals(AccountActivity::class.java.name, nextScreen().component?.className)
    }

    /** A deep link's landing on the chat or the message tab of the chosen space opens the main screen on that tab. */
    @Test
    fun mainScreenOpensLandingTab() {
        val channel = BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE")
        BizSpaceManager.select(BizSpace(1L, null, "space", null, listOf(channel)))
        val app = RuntimeEnvironment.getApplication()
        mapOf(TabType.Chat to ChatRoomListFragment::class, TabType.Message to MessageMainFragment::class).forEach { (tab, screen) ->
            val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app, Landing.createUri(1001L, tab))).setup().get()
            idle()
            val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(com.kakao.rocket.R.id.tab_view_pager)
            val adapter = pager.adapter as MainTabPagerAdapter
            assertEquals(tab, adapter.getType(pager.currentItem))
            assertTrue(screen.simpleName, screen.isInstance(adapter.selectedTab) && (adapter.selectedTab as Fragment).isResumed)
        }
    }

    /** Runs the main looper (splash waits a second, the server answers on other threads) until a screen starts. */
    private fun nextScreen(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return awaitNotNull("a screen started", 200, { "backend saw ${backend.server.requests()}" }) { app.nextStartedActivity }
            .also { println("screen: ${it.component?.shortClassName}") }
    }
}
