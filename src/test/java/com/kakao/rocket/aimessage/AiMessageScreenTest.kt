package com.kakao.rocket.aimessage

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The AI message prompt as the message sender opens it to edit its prompt. The create item waits for ten letters
 * (or an attachment); creating hands the prompt back to the sender, which asks the AI (a service call).
 */
@RunWith(RobolectricTestRunner::class)
class AiMessageScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun createWaitsForTenLettersAndHandsThePromptBack() {
        val activity = open(AiMessageActivity::class.java, AiMessageActivity.newIntent(context, "", null, null)).get()
        val create = optionsMenu(activity).findItem(AiMessageActivity.MENU_ID_CREATE)
        val field = activity.findViewById<TextField>(R.id.text_field)
        assertFalse(create.isEnabled)

        field.setText("  봄 세일 안내  ")
        idle()
        assertFalse(create.isEnabled)

        field.setText("봄 신메뉴 출시 할인 안내")
        idle()
        assertTrue(create.isEnabled)
        activity.onOptionsItemSelected(create)
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("봄 신메뉴 출시 할인 안내", shadowOf(activity).resultIntent.getStringExtra("ai_message"))
    }
}
