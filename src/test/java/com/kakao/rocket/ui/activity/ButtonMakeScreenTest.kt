package com.kakao.rocket.ui.activity

import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.model.Urls
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Assert.assertFalse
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
}
