package com.kakao.rocket.ui.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.testsupport.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Channel creation: the screen opens from its intent and checks its fields before any request (checkValidation).
 * Creating the channel itself is a service call (validation, then POST /profiles), which stops at the request
 * interceptor's hidden header names (README).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileCreateActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    @Test
    fun emptyFieldsShowTheValidationMessage() {
        val activity = Robolectric.buildActivity(ProfileCreateActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_create_pf).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val message = activity.getString(R.string.profile_validate_desc)
        for (id in listOf(R.id.tv_validate_name, R.id.tv_validate_search_id, R.id.tv_validate_category)) {
            val view = activity.findViewById<TextView>(id)
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals(message, view.text.toString())
        }
    }

    @Test
    fun emojiInStatusMessageShowsItsError() {
        val activity = Robolectric.buildActivity(ProfileCreateActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_input_status_msg).setText("open \uD83D\uDE00")
        activity.findViewById<View>(R.id.btn_create_pf).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val view = activity.findViewById<TextView>(R.id.tv_validate_status_msg)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(activity.getString(R.string.channel_manager_status_message_error), view.text.toString())
    }
}
