package com.kakao.rocket.ui.activity

import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.Profile
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel's additional info (site, phone, e-mail, address) as the profile info screen opens it (the profile).
 * A phone number with letters stops the save with the code's message; the save itself is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAdditionInfoScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun phoneNumberWithLettersShowsItsMessage() {
        val profile = Profile(id = 7L, phone = "02-123-4567", email = "shop@example.com")
        val activity = open(ProfileAdditionInfoActivity::class.java, ProfileAdditionInfoActivity.getIntent(context, profile)).get()
        assertTrue(activity.findViewById<EditText>(R.id.et_phone_number).text.toString() == "02-123-4567")

        activity.findViewById<EditText>(R.id.et_phone_number).setText("02-123-call")
        clickMenu(activity, R.id.save)

        dialogShowing(context.getString(R.string.addition_info_phone_number_alert))
    }
}
