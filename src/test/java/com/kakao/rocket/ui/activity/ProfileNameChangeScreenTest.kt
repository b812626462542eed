package com.kakao.rocket.ui.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel name edit as the profile info screen opens it (id and current name). The name's own rules stop the
 * save before the request; the rename itself is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileNameChangeScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun tooShortOrSpecialNamesShowTheirMessages() {
        val activity = open(ProfileNameChangeActivity::class.java, ProfileNameChangeActivity.getIntent(context, 7L, "Cafe")).get()
        val field = activity.findViewById<TextField>(R.id.et_input_name)

        field.setText(" a ")
        clickMenu(activity, R.id.save)
        dialogShowing(context.getString(R.string.name_change_error_less_than_2_words))

        field.setText("카페@home")
        clickMenu(activity, R.id.save)
        dialogShowing(context.getString(R.string.name_change_error_special_word))
    }
}
