package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.FilterType
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat list's filter (FilterActivity for chat rooms, as the list's filter icon opens it): a status picked
 * from the list goes back to the list in the result once saved.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomFilterScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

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
}
