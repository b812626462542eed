package com.kakao.rocket.settings

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SettingCustomerCenterActivity
import com.kakao.rocket.ui.activity.Target
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The customer center as the settings open it: its help pages and the chat bot, which needs the messenger app. */
@RunWith(RobolectricTestRunner::class)
class SettingCustomerCenterScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun questionOpensItsPageAndTheChatBotWithoutTheMessengerPointsToTheStore() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        val activity = open(SettingCustomerCenterActivity::class.java, SettingCustomerCenterActivity.getIntent(context)).get()
        activity.findViewById<View>(R.id.ll_question).performClick()
        idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(SettingCSWebViewActivity::class.java.name, page.component?.className)
        assertTrue(Target.QUESTION in page.extras!!.keySet().map { page.extras!!.get(it) })

        activity.findViewById<View>(R.id.ll_chat_bot).performClick()
        idle()
        dialogShowing(context.getString(R.string.err_chat_bot_because_not_exist_kakaotalk))
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(false)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.confirm))
        assertEquals("market://details?id=com.kakao.talk", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
