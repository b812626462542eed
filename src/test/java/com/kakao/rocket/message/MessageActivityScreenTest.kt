package com.kakao.rocket.message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.kakao.rocket.R
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.fragment.MessageDetailFragment
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * A sent message's page as the message list opens it. The message itself is a service call, so the test hands the
 * screen a message the way the screen takes a changed one (requestMessage).
 */
@RunWith(RobolectricTestRunner::class)
class MessageActivityScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aFingerOnTheTabsOpensTheDetailAndStatisticsPages() {
        val activity = open(MessageActivity::class.java, MessageActivity.getIntent(context, 7L, 9L)).get()
        val message = Message().apply { statusCode = MessageStatus.CS4; modifiedAt = Date(0); sendStartAt = Date(0) }
        MessageActivity::class.java.getDeclaredMethod("requestMessage", Message::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(activity, message, false)
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        val pager = activity.findViewById<ViewPager>(R.id.pager)

        touch(tabs.getChildAt(1))
        assertEquals(1, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDetailFragment && it.isResumed })

        touch(tabs.getChildAt(2))
        assertEquals(2, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageStatisticsFragment && it.isResumed })
    }

    @Test
    fun aSavedMessageWithoutAttachmentsOffersToGoOnWriting() {
        val activity = open(MessageActivity::class.java, MessageActivity.getIntent(context, 7L, 9L)).get()
        val message = Message().apply { statusCode = MessageStatus.CS1; attachType = MessageAttachType.CA33; modifiedAt = Date(0) }
        MessageActivity::class.java.getDeclaredMethod("requestMessage", Message::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(activity, message, false)
        idle()

        assertTrue(activity.findViewById<View>(R.id.message_detail_button_1).isShown)
    }

    @Test
    fun aQuizWithoutAnswersListsNoOptions() {
        assertEquals("", Poll(0L, null, null, LayoutType.list, emptyList()).quizOptionList.toString())
    }
}
