package com.kakao.rocket.message

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast message writer as the message list opens it (a new message): it starts on the write step, and
 * going on with no text shows the code's own message. The profile and the sending are service calls.
 */
@RunWith(RobolectricTestRunner::class)
class MessageSenderScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun emptyTextStopsTheWriteStepWithTheCodesMessage() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        activity.findViewById<View>(R.id.step_next_btn).performClick()
        idle()

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), context.getString(R.string.message_sender_write_message_error_text_emtpy) in shown)
    }
}
