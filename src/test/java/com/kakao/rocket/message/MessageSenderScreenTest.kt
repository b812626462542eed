package com.kakao.rocket.message

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast message writer as the message list opens it (a new message): it starts on the write step, whose
 * text rules (empty, over 1000 letters) show the code's own messages. The profile and the sending are service calls.
 */
@RunWith(RobolectricTestRunner::class)
class MessageSenderScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The app's views take one click in 500 ms (wall clock), the last one anywhere in the JVM: none for long here.
    @Before
    fun noRecentClick() { _lastClickedTime = 0L }

    @Test
    fun emptyTextStopsTheWriteStepWithTheCodesMessage() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        touch(activity.findViewById(R.id.step_next_btn))

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), context.getString(R.string.message_sender_write_message_error_text_emtpy) in shown)
    }

    @Test
    fun textOverAThousandLettersIsRefusedByTheInputSheet() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        activity.findViewById<View>(R.id.tv_message_create).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MessageInput") as DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        root.findViewById<EditText>(R.id.edit).setText("가".repeat(1001))
        root.findViewById<View>(R.id.tv_complete).performClick()
        idle()

        val message = context.getString(R.string.message_sender_write_message_error_text_over, "1000")
        assertEquals(message, root.findViewById<TextView>(R.id.invalidate).text.toString())
        assertTrue(sheet.isAdded)
    }

    @Test
    fun typedTextShowsInThePreview() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        activity.findViewById<View>(R.id.tv_message_create).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MessageInput") as DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        root.findViewById<EditText>(R.id.edit).setText("오늘 마감 세일")
        root.findViewById<View>(R.id.tv_complete).performClick()
        idle()

        val preview = activity.findViewById<View>(R.id.preview)
        assertTrue(texts(preview).toString(), "오늘 마감 세일" in texts(preview))
    }
}
