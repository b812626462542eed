package com.kakao.rocket.feature.management

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.feature.management.ui.ManagerListViewPagerAdapter
import com.kakao.rocket.feature.management.ui.ManagerPageActivity
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The managers page as the menu tab opens it (the channel's id). Its invite item opens the invite screen for the
 * same channel, and a done invite turns the page to the invited list. The lists themselves are a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerPageScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun inviteOpensTheInviteScreenAndADoneInviteShowsTheInvitedList() {
        val activity = open(ManagerPageActivity::class.java, ManagerPageActivity.newIntent(context, 7L)).get()
        clickMenu(activity, R.id.invite)

        val invite = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ManagerInviteActivity::class.java.name, invite.intent.component?.className)
        assertEquals(7L, invite.intent.getLongExtra(StringKeySet.profile_id, 0L))

        shadowOf(activity).receiveResult(invite.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(ManagerListViewPagerAdapter.MANAGER_LIST_INVITED, activity.findViewById<ViewPager2>(R.id.pager).currentItem)
    }
}
