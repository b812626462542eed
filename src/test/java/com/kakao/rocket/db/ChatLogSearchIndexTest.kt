package com.kakao.rocket.db

import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.search.ChatLogSearchDao
import com.kakao.rocket.db.search.CryptoDatabase
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.search.migration.ChatLogSearchMigrationWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search index's rules on the app's CryptoDatabase (its one database of the process, emptied before each test); the
 * rows are what the app writes for its chat logs (ChatLog.convertToChatLogSearchEntity).
 */
@RunWith(RobolectricTestRunner::class)
class ChatLogSearchIndexTest {

    private lateinit var dao: ChatLogSearchDao

    @Before
    fun setUp() {
        dao = CryptoDatabase.getInstance().chatLogSearchDao()
        runBlocking { dao.deleteAll() }
    }

    private fun log(id: Long, chatId: Long, text: String, profileId: Long = 1001, deleted: Boolean = false) =
        ChatLog().apply {
            this.id = id
            chatRoomId = chatId
            this.profileId = profileId
            type = if (deleted) 1 or 0x4000 else 1
            message = text
            author = Author(id = 3)
        }.convertToChatLogSearchEntity()

    @Test
    fun storedLogsAreFoundByKeywordNewestFirst() = runBlocking {
        dao.insertAll(listOf(log(1, 10, "open at nine"), log(2, 10, "closed today"), log(3, 11, "Open tomorrow")))

        assertEquals(listOf(3L, 1L), dao.search(1001, "pen", 0, 10).map { it.chatLogId })
        assertEquals(3L, dao.search(1001, "open", 0, 10).first().chatLogId)
        assertEquals(listOf(1L), dao.search(1001, "open", 1, 10).map { it.chatLogId })
        assertEquals(3, dao.getCount(1001))
    }

    @Test
    fun otherProfilesAndDeletedLogsStayOut() = runBlocking {
        dao.insertAll(listOf(log(1, 10, "refund please", profileId = 2002), log(2, 10, "refund done", deleted = true)))
        dao.insert(log(3, 10, "refund sent"))

        assertEquals(listOf(3L), dao.search(1001, "refund", 0, 10).map { it.chatLogId })
    }

    @Test
    fun searchIdStepsBackThroughOneChat() = runBlocking {
        dao.insertAll(listOf(log(1, 10, "price?"), log(2, 11, "price list"), log(3, 10, "the price is 5"), log(4, 10, "thanks")))

        assertEquals(3L, dao.searchId(1001, 10, "price", 4))
        assertEquals(1L, dao.searchId(1001, 10, "price", 3))
        assertNull(dao.searchId(1001, 10, "price", 1))
    }

    @Test
    fun deletingAChatDropsItsLogsOnly() = runBlocking {
        dao.insertAll(listOf(log(1, 10, "a"), log(2, 11, "b")))
        dao.delete(10)
        dao.deleteByChatLogId(5)
        assertNull(dao.find(1))
        assertEquals(1, dao.getAllCount())
    }

    /** The migration worker (as the search migration screen starts it) indexes the logs that were stored before the index. */
    @Test
    fun migrationWorkerIndexesTheStoredLogs() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 10, name = "Room", talkUser = Author(id = 3), profileId = 1001))
        PlusFriendDaoHelper.insertChatLogs(listOf(1L, 2L).map { id ->
            ChatLog().apply {
                this.id = id
                chatRoomId = 10
                profileId = 1001
                type = ChatMessageType.Text.id
                message = "stored before the index $id"
                author = Author(id = 3)
            }
        })
        runBlocking { dao.deleteAll() }

        val executor = Executors.newSingleThreadExecutor()
        @Suppress("UNCHECKED_CAST") val done = Futures.immediateVoidFuture() as ListenableFuture<Void>
        val worker = ChatLogSearchMigrationWorker(RuntimeEnvironment.getApplication(), WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done },
        ))

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf(1L, 2L), runBlocking { dao.search(1001, "before the index", 0, 10) }.map { it.chatLogId }.sorted())
        assertFalse(PreferenceAccessor.pfAppPreference.isNeedSearchDatabaseMigration)
    }
}
