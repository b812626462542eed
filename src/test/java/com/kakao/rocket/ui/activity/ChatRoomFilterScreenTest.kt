package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.widget.PlusChipView
import com.kakao.testsupport.ChatRoomHost
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat list's filter (FilterActivity for chat rooms, as the list's filter icon opens it): a status picked
 * from the list goes back to the list in the result once saved. The list's own star chip on the main screen's
 * chat tab turns the starred filter on and off.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomFilterScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val host = ChatRoomHost()

    @Test
    fun pickedStatusGoesBackToTheList() {
        val intent = FilterActivity.newIntent(context, FilterType.CHATROOM, ChatRoomFilter())
        val activity = open(FilterActivity::class.java, intent).get()

        val statuses = activity.findViewById<RadioGroup>(R.id.rg_content)
        val notRead = context.getString(R.string.chatroom_filter_not_read)
        (0 until statuses.childCount).map { statuses.getChildAt(it) as RadioButton }.single { it.text == notRead }.performClick()
        clickMenu(activity, FilterActivity.OPTION_MENU_ADD_ITEM_ID)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val filter = shadowOf(activity).resultIntent.getSerializableExtra(FilterActivity.CHAT_FILTER) as ChatRoomFilter
        assertEquals(ChatRoomStatus.NotRead, filter.status)
    }

    /** The chosen space is kept by the process. */
    @After
    fun clearSpace() = BizSpaceManager.clear()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun fingerOnTheStarChipTogglesTheStarredFilter() {
        BizSpaceManager.select(BizSpace(1L, null, "space", null, listOf(BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE"))))
        val main = open(MainActivity::class.java, MainActivity.getIntent(context, Landing.createUri(1001L, TabType.Chat))).get()
        val chats = main.supportFragmentManager.fragments.first { it is ChatRoomListFragment }
        val star = chats.requireView().findViewById<PlusChipView>(R.id.l_check_star)
        val query = { ViewModelProvider(main)[ChatRoomListViewModel::class.java].chatSearchQuery }

        touch(star)
        assertTrue(star.isSelected)
        assertEquals(true, query().isStarred)

        Thread.sleep(600) // the chip takes one tap in half a second of the wall clock (View.onClick)
        touch(star)
        assertFalse(star.isSelected)
        assertNull(query().isStarred)
    }
}
