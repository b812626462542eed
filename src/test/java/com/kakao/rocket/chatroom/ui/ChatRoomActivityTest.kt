package com.kakao.rocket.chatroom.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.kakao.rocket.R
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chatroom.worker.ChatLogSynchronizationWorker
import com.kakao.rocket.feature.management.data.ManagementRepository
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.widget.imageview.RoundedBitmapDrawable
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.ChatRoomHost
import com.kakao.testsupport.LocalBackend
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors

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

    /** The new room's chat log sync (its search) runs in a worker that WorkManager makes with the app's worker factory. */
    @Test
    fun chatLogSyncWorkerIsMadeByTheAppsWorkerFactory() {
        val executor = Executors.newSingleThreadExecutor()
        @Suppress("UNCHECKED_CAST") val done = Futures.immediateVoidFuture() as ListenableFuture<Void>
        val factory = (app as GlobalApplication).workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), factory, ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done },
        )

        assertTrue(factory.createWorker(app, ChatLogSynchronizationWorker::class.java.name, params) is ChatLogSynchronizationWorker)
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

    /** A rich feed's row, rebound to a feed without an attachment, keeps no tap of the feed it showed before. */
    @Test
    fun richFeedRowReboundWithoutAttachmentAsksNothingOnTap() {
        val activity = open(ChatRoomActivity::class.java, chatRoomIntent()).get()
        val list = activity.findViewById<RecyclerView>(R.id.new_chat_log_list)
        val adapter = list.adapter as ChatLogAdapter
        // A Feed log (type 0) whose message names the rich-content feed type.
        fun richFeed(logId: Long, attachment: String?) =
            ChatLog().apply { id = logId; message = """{"feedType":10}"""; this.attachment = attachment }

        adapter.setChatLogList(listOf(richFeed(1, """{"text":"Sale","action":{"type":"web","url":"https://shop.example"}}""")), false)
        idle()
        adapter.setChatLogList(listOf(richFeed(2, null)), false)
        idle()
        ShadowDialog.reset()
        Thread.sleep(600) // a tap counts once half a second of the wall clock has passed (View.onClick)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.feed_message).performClick()
        idle()

        assertFalse(app.getString(R.string.message_for_confirm_open_richfeed) in latestDialogTexts())
    }

    /** A room assigned to one of the channel's managers names that manager in its settings, not "no assignee". */
    @Test
    fun roomsAssignedManagerIsShownAsItsAssignee() {
        val activity = open(ChatRoomActivity::class.java, chatRoomIntent()).get()
        // The manager service, answering the channel's managers with one manager.
        val api = Proxy.newProxyInstance(RocketApi::class.java.classLoader, arrayOf(RocketApi::class.java)) { _, method, _ ->
            if (method.name == "getManagers") listOf(Manager().apply { id = 5; name = "김매니저" })
            else throw UnsupportedOperationException(method.name)
        } as RocketApi
        ChatRoomViewModel::class.java.getDeclaredField("getManagerListUseCase").apply { isAccessible = true }
            .set(activity.viewModel, GetManagerListDataUseCase(ManagementRepository(api)))

        activity.viewModel.updateChatRoom(ChatRoom(id = LocalRocketServer.CHAT_ID, name = "단골 손님", profileId = LocalRocketServer.PROFILE_ID, assigneeId = 5))
        activity.viewModel.getExtraInfo()
        idle()

        assertEquals("김매니저", activity.findViewById<TextView>(R.id.tv_assignee).text.toString())
    }

    /** A leverage thumbnail's background left at the default rounding type has round corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thumbnailBackgroundAtTheDefaultTypeIsRounded() {
        val black = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        RoundedBitmapDrawable(app.resources, black, 10).apply { setBounds(0, 0, 40, 40) }.draw(Canvas(drawn))

        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)))
        assertEquals(Color.BLACK, drawn.getPixel(20, 20))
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
