package com.kakao.rocket.customersupport

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.customersupport.ui.CustomerSupportActivity
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SettingTermsActivity
import com.kakao.rocket.ui.activity.SettingVersionInfoActivity
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The customer support screen as the menu tab opens it: each row opens its page; the chat needs the messenger app.
 * On a phone's screen, where its list (which the code keeps from scrolling) shows every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CustomerSupportScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun rowsOpenTheirPagesAndTheChatWithoutTheMessengerSaysSo() {
        val activity = open(CustomerSupportActivity::class.java, CustomerSupportActivity.getIntent(app)).get()
        val root = activity.window.decorView
        val rows = mapOf(
            R.string.customer_support_help to SettingCSWebViewActivity::class.java,
            R.string.customer_support_inquiry_request to SettingCSWebViewActivity::class.java,
            R.string.customer_support_opensource_license to SettingCSWebViewActivity::class.java,
            R.string.customer_support_version_info to SettingVersionInfoActivity::class.java,
        )
        for ((title, screen) in rows) {
            clickText(root, app.getString(title))
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        // The terms row has its section's title: the row under it (the list's 7th)
        root.findViewById<RecyclerView>(R.id.rv_customer_support).findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        idle()
        assertEquals(SettingTermsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        shadowOf(app).checkActivities(true)
        clickText(root, app.getString(R.string.customer_support_chatting_counsel))
        dialogShowing(app.getString(R.string.err_chat_bot_because_not_exist_kakaotalk))
    }
}
