package com.kakao.rocket.ui.activity

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.model.Urls
import com.kakao.rocket.ui.fragment.ButtonMakeSelectDialogFragment
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import com.kakao.testsupport.textView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel's call-to-action button as the profile info screen opens it (the profile's current button). A web
 * address that is no URL stops the save with the code's message before any request.
 */
@RunWith(RobolectricTestRunner::class)
class ButtonMakeScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun invalidWebAddressShowsItsMessage() {
        val button = Call2Action(Call2ActionType.more, Urls(web = "https://example.com"))
        val activity = open(ButtonMakeActivity::class.java, ButtonMakeActivity.getIntent(context, 7L, button)).get()
        activity.findViewById<EditText>(R.id.et_input).setText("not a web address")
        idle()
        clickMenu(activity, R.id.save)

        dialogShowing(context.getString(R.string.noti_not_valid_url))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theAppLinkSwitchStaysOnWhenItsRowIsBoundAgain() {
        val button = Call2Action(Call2ActionType.membership, Urls(web = "https://example.com"))
        val activity = open(ButtonMakeActivity::class.java, ButtonMakeActivity.getIntent(context, 7L, button)).get()
        val list = activity.findViewById<RecyclerView>(R.id.rcview_button_make)
        val appLinkRow = context.getString(R.string.are_you_setting_with_app_link)
        fun appLinkSwitch() = (textView(list, appLinkRow)!!.parent as View).findViewById<CompoundButton>(R.id.switch_compat)
        val rows = list.adapter!!.itemCount

        appLinkSwitch().performClick()
        idle()
        assertEquals(rows + 6, list.adapter!!.itemCount)
        list.adapter!!.notifyDataSetChanged() // the rows bound again, as after scrolling away and back
        idle()

        assertTrue(appLinkSwitch().isChecked)
    }

    @Test
    fun theSelectDialogListsTheTypesWhenNoButtonIsChosen() {
        val activity = open(ButtonMakeActivity::class.java, ButtonMakeActivity.getIntent(context, 7L, Call2Action(Call2ActionType.more))).get()
        val select = ButtonMakeSelectDialogFragment.getDialogInstance(null, arrayListOf(Call2ActionType.more, Call2ActionType.membership))
        select.show(activity.supportFragmentManager, "select")
        idle()

        assertEquals(2, select.dialog!!.findViewById<RecyclerView>(R.id.rcview_button_select).adapter!!.itemCount)
    }
}
