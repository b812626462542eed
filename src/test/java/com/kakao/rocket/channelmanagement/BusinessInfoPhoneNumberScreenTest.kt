package com.kakao.rocket.channelmanagement

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.detail.ui.BusinessInfoPhoneNumberActivity
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.model.Profile
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The channel's phone number edit, opened from channel management with the channel's profile. The number's check
 * and the save are service calls; the screen's own rules are the input filter and the save item.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessInfoPhoneNumberScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun lettersAreRefusedAndSaveWaitsForAChange() {
        val profile = Profile(id = 7L, phone = "02-123-4567", isPhoneCharged = false)
        val activity = open(BusinessInfoPhoneNumberActivity::class.java, BusinessInfoPhoneNumberActivity.newIntent(context, profile)).get()
        val field = activity.findViewById<TextField>(R.id.text_field)
        fun saveEnabled() = optionsMenu(activity).findItem(R.id.save).isEnabled

        assertEquals("02-123-4567", field.getText().toString())
        assertFalse(saveEnabled())

        field.getText()!!.append("abc")
        idle()
        assertEquals("02-123-4567", field.getText().toString())
        assertFalse(saveEnabled())

        field.getText()!!.append("8")
        idle()
        assertEquals("02-123-45678", field.getText().toString())
        assertTrue(saveEnabled())
    }
}
