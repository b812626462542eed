package com.kakao.rocket.debug

import android.app.Application
import android.content.ClipboardManager
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The chat log viewer as the chat room's debug menu opens it: the log's JSON is shown, and a log with an attachment
 * offers to copy just the attachment.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLogViewerScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun attachmentOfTheLogIsCopied() {
        val log = ChatLog().apply {
            id = 7
            chatRoomId = 10
            message = "photo"
            attachment = """{"url":"https://img.example/1.jpg"}"""
        }
        val viewer = open(ChatLogViewerActivity::class.java, ChatLogViewerActivity.newIntent(app, log)).get()
        val shown = shadowOf(viewer.findViewById<WebView>(R.id.codeView)).lastLoadDataWithBaseURL.data
        assertTrue(shown, shown.contains(""""id":7""") && shown.contains(""""message":"photo""""))

        val copy = viewer.findViewById<View>(R.id.copy_attachment)!!
        assertEquals(View.VISIBLE, copy.visibility)
        copy.performClick()

        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals("\"${log.attachment!!.replace("\"", "\\\"")}\"", clip)
        assertEquals("복사 완료", ShadowToast.getTextOfLatestToast())
    }
}
