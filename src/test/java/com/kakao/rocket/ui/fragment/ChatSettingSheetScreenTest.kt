package com.kakao.rocket.ui.fragment

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.service.ChatService
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.testsupport.bindChatService
import com.kakao.testsupport.idle
import com.kakao.testsupport.stopChatService
import com.kakao.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat tab's settings button on the main screen opens the chat settings sheet with its rows. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingSheetScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var chatService: ChatService

    @Before
    fun bindService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        chatService = bindChatService(app)
    }

    /** The chosen space is kept by the process. */
    @After
    fun stopService() {
        BizSpaceManager.clear()
        stopChatService(app, chatService)
    }

    @Test
    fun settingsButtonShowsTheSheetsRows() {
        PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceId = 1L
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        main.findViewById<ViewPager>(R.id.tab_view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val chats = main.supportFragmentManager.fragments.first { it is ChatRoomListFragment }
        chats.requireView().findViewById<View>(R.id.header_btn).performClick()
        idle()

        val sheet = main.supportFragmentManager.findFragmentByTag("ChatSetting") as DialogFragment
        val rows = texts(sheet.requireView().findViewById(R.id.setting_list))
        val titles = ChatSettingBottomSheet.ChatSettingType.entries.map { app.getString(it.id) }
        assertEquals(titles, rows.filter { it in titles })
    }
}
