package com.kakao.rocket.chatroom.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.ChatRoomHost
import com.kakao.testsupport.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile

/**
 * The chat room (chatroom.ui) opened from its intent under the app: both screens on the shared body come up with
 * the chat log list, a chat log's button opens its link, and the room's own file rules answer with the code's
 * messages. The room's data and its stored chat logs come after the room's request (getChat), a service call that
 * fails before it is sent (README).
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    @get:Rule
    val host = ChatRoomHost()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun chatRoomIntent() =
        ChatRoomActivity.newIntent(app, LocalRocketServer.PROFILE_ID, LocalRocketServer.CHAT_ID, true)

    @Test
    fun chatRoomOpensFromItsIntent() {
        assertChatLogListShown(open(ChatRoomActivity::class.java, chatRoomIntent()).get())
    }

    @Test
    fun newChatRoomOpensOnTheSameBody() {
        // Nothing in the app starts the new screen yet: it takes the chat room's extras.
        val intent = chatRoomIntent().setClass(app, NewChatRoomActivity::class.java)
        assertChatLogListShown(open(NewChatRoomActivity::class.java, intent).get())
    }

    @Test
    fun attachedFilesFollowTheRoomsRules() {
        val activity = open(ChatRoomActivity::class.java, chatRoomIntent()).get()

        val script = File(app.cacheDir, "setup.exe").apply { writeText("x") }
        assertTrue(app.getString(R.string.chat_file_unsupported_type_message) in attach(activity, script))

        // One byte over the 30 MB limit.
        val big = File(app.cacheDir, "big.pdf")
        RandomAccessFile(big, "rw").use { it.setLength(CHAT_MAX_FILE_SIZE + 1) }
        assertTrue(app.getString(R.string.chat_file_err_over_size) in attach(activity, big))
    }

    /** A button of a chat log (its link handed over by the adapter's click) opens the web page it names. */
    @Test
    fun chatLogButtonOpensItsWebPage() {
        val activity = open(ChatRoomActivity::class.java, chatRoomIntent()).get()
        val url = "https://shop.example/event"
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser)

        activity.viewModel.onChatLogClicked(ChatLogClickEvent.ButtonClickEvent(Link(lmo = url)))
        idle()

        assertEquals(Uri.parse(url), shadowOf(activity).nextStartedActivity.data)
    }

    /** Picks the file through the room's file button and returns the texts of the dialog it answers with. */
    private fun attach(activity: ChatRoomActivity, file: File): List<String> {
        ShadowDialog.reset()
        activity.onClickFile()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return latestDialogTexts()
    }

    private fun assertChatLogListShown(activity: Activity) {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.new_chat_log_list_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chat_log_list_container).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.new_chat_log_list).adapter?.itemCount)
    }
}
