package com.kakao.rocket.message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.model.CsInfo
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.rocket.v3.ui.viewmodel.SendCsInfoCollector
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.textView
import com.kakao.testsupport.texts
import com.kakao.testsupport.touch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The broadcast message writer as the message list opens it (a new message): it starts on the write step, whose
 * text rules (empty, over 1000 letters) show the code's own messages. The preview's button action opens the button
 * sheet, and the target step's advanced setting the send-time step. An error code in the answer to a changed
 * customer-service line clears that line. The profile and the sending are service calls.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aLinkButtonWithANameIsTakenByTheButtonSheet() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        tap(activity.findViewById(R.id.tv_button_create))
        val sheet = activity.supportFragmentManager.findFragmentByTag("MessageButton") as DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        val first = root.findViewById<ViewGroup>(R.id.contents).getChildAt(0)
        tap(first.findViewById(R.id.button_type_selector))
        tap(textView(first, context.getString(R.string.message_sender_button_type_link))!!)
        first.findViewById<EditText>(R.id.input).setText("example.com/sale")
        first.findViewById<EditText>(R.id.edit).setText("세일 보기")
        tap(root.findViewById(R.id.tv_complete))

        assertFalse(sheet.isAdded)
        val preview = texts(activity.findViewById(R.id.preview))
        assertTrue(preview.toString(), "세일 보기" in preview)
        val button = ViewModelProvider(activity)[MessageSenderViewModel::class.java].writeData.value().writeButtonDetailViewDatas.single()
        assertEquals(WriteButtonDetailViewData.Type.Link, button.childViewData!!.type)
        assertEquals("https://example.com/sale", (button.childViewData as WriteButtonDetailViewData.LinkViewData).getLink())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun noPushPickedInTheSendTimeStepIsWhatItHandsOn() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        // The channel's customer-service line, which the write step needs to move on, set as the profile's data sets it
        val vm = ViewModelProvider(activity)[MessageSenderViewModel::class.java]
        vm.set(vm.csInfo, "02-000-0000")
        tap(activity.findViewById(R.id.tv_message_create))
        val input = (activity.supportFragmentManager.findFragmentByTag("MessageInput") as DialogFragment).dialog!!.window!!.decorView
        input.findViewById<EditText>(R.id.edit).setText("오늘 마감 세일")
        tap(input.findViewById(R.id.tv_complete))
        tap(activity.findViewById(R.id.step_next_btn))
        tap(activity.findViewById(R.id.cl_advanced_setting))
        val step = activity.supportFragmentManager.findFragmentById(R.id.fragment_layout)!!.requireView()
        val push = step.findViewById<MessageSenderRadioLayout>(R.id.push_radio_layout)
        assertEquals(0, push.checkedId)
        assertEquals(1, step.findViewById<MessageSenderRadioLayout>(R.id.dispersion_radio_layout).checkedId)

        tap(textView(push, context.resources.getStringArray(R.array.message_sender_push_radios)[1])!!)
        tap(step.findViewById(R.id.next_btn))

        val handedOn = vm.timeData!!
        assertTrue(handedOn.isNoPushFlag)
        assertFalse(handedOn.isSendSlowFlag)
    }

    @Test
    fun anErrorCodeAnsweringTheCustomerServiceLineClearsIt() {
        val activity = open(MessageSenderActivity::class.java, MessageSenderActivity.getIntent(context, 7L)).get()
        val vm = ViewModelProvider(activity)[MessageSenderViewModel::class.java]
        vm.set(vm.csInfo, "02-000-0000")
        runBlocking { SendCsInfoCollector(vm)(CsInfo(code = "400", csInfo = "02-000-0000", message = "잘못된 번호입니다")) }
        assertEquals("", vm.csInfo.value())
    }

    // The app's views take one click in 500 ms of wall clock: each tap here comes as a user's would, long after the last.
    private fun tap(view: View) {
        _lastClickedTime = 0L
        touch(view)
    }
}
