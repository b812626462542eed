package com.kakao.rocket.db

import androidx.room.Room
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.search.ChatLogSearchDao
import com.kakao.rocket.db.search.CryptoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The search index's rules on the app's CryptoDatabase. Its file is a SQLCipher database, whose native library has
 * no host-JVM build, so here the same database class runs in memory on the platform's SQLite; the rows are what
 * the app writes for its chat logs (ChatLog.convertToChatLogSearchEntity).
 */
@RunWith(RobolectricTestRunner::class)
class ChatLogSearchIndexTest {

    private lateinit var db: CryptoDatabase
    private lateinit var dao: ChatLogSearchDao

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CryptoDatabase::class.java).build()
        dao = db.chatLogSearchDao()
    }

    @After
    fun tearDown() {
        db.close()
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
}
