package com.kakao.rocket.db

import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.ChatLogParamsForFind
import com.kakao.rocket.db.plusfriend.SendingChatLogParamsForFind
import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity
import com.kakao.rocket.db.search.CryptoDatabase
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.testsupport.awaitUntil
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import android.database.sqlite.SQLiteConstraintException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat rooms and chat logs stored and read through PlusFriendDaoHelper, the app's entry to its Room database.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStorageTest {
    @Test
    fun chatRoomIsStoredWithItsDraftAndFlag() {
        val room = ChatRoom(id = 11, name = "Customer", talkUser = Author(id = 3), profileId = 1001, lastMessage = "hello")
        PlusFriendDaoHelper.insert(room)
        PlusFriendDaoHelper.setWritingMessage(11, "draft")
        PlusFriendDaoHelper.setCheckAddFriendMessage(11, true)

        // The last message is kept encrypted and read back as it was.
        assertEquals("hello", runBlocking { PlusFriendDaoHelper.chatRoomDao.find(1001, 11, 3) }.keys.single().encryptedLastMessage.value)
        PlusFriendDaoHelper.db.openHelper.readableDatabase.query("SELECT encrypted_last_message FROM chat_room WHERE id = 11").use {
            it.moveToFirst()
            assertFalse(it.getString(0).contains("hello"))
        }

        // A later sync of the same room keeps the draft and the add-friend flag it does not carry.
        PlusFriendDaoHelper.insert(ChatRoom(id = 11, name = "Customer 2", talkUser = Author(id = 3), profileId = 1001))

        assertEquals("draft", PlusFriendDaoHelper.getWritingMessage(11))
        assertTrue(PlusFriendDaoHelper.getCheckAddFriendMessage(11))
        assertEquals("Customer 2", runBlocking { PlusFriendDaoHelper.chatRoomDao.find(1001, 11, 3) }.keys.single().name)
    }

    @Test
    fun roomWithoutTalkUserCountsAsAddFriendChecked() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 12, name = "Gone", talkUser = null, profileId = 1001))
        assertTrue(PlusFriendDaoHelper.getCheckAddFriendMessage(12))
        assertFalse(PlusFriendDaoHelper.getCheckAddFriendMessage(99))
    }

    /** Logs stored together go into the search index too, which finds them by a word; their authors are stored with them. */
    @Test
    fun storedLogsAreFoundByTheChatLogSearchWithTheirAuthors() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 13, name = "Room", talkUser = Author(id = 3), profileId = 1001))
        fun log(id: Long, text: String, author: Author) = ChatLog().apply {
            this.id = id
            chatRoomId = 13
            profileId = 1001
            type = ChatMessageType.Text.id
            message = text
            this.author = author
        }

        PlusFriendDaoHelper.insertChatLogs(listOf(log(501, "where is the shop?", Author(id = 3, nickname = "Kim")), log(502, "the shop is closed", Author(id = 4, nickname = "Lee"))))

        val found = runBlocking { CryptoDatabase.getInstance().chatLogSearchDao().search(1001, "shop", 0, 10) }
        assertEquals(listOf(501L, 502L), found.map { it.chatLogId }.sorted())
        assertEquals(listOf("Kim", "Lee"), listOf(3L, 4L).map { runBlocking { PlusFriendDaoHelper.authorDao.find(it) }!!.nickname })
        val stored = runBlocking { PlusFriendDaoHelper.chatLogDao.find(13, 501L) }!!
        assertEquals("where is the shop?", ChatLog(stored, null).message)
        assertEquals(listOf(501L, 502L), PlusFriendDaoHelper.findForPreview(ChatLogParamsForFind(13, types = intArrayOf(ChatMessageType.Text.id))).blockingGet().map { it.first }.sorted())
    }

    @Test
    fun pendingLogsAreStoredOnTheIoQueueAndReadInOrder() {
        val account = PreferenceAccessor.getAccountPreference()
        val ids = mutableListOf<Long>()
        for (text in listOf("first", "second")) {
            PlusFriendDaoHelper.insert(SendingChatLog.create(account, 1001, 14, ChatMessageType.Text).apply { message = text }) {
                ids.add(it)
            }
            awaitUntil("the IO queue storing \"$text\"", 0) { ids.size == listOf("first", "second").indexOf(text) + 1 }
        }

        val pending = PlusFriendDaoHelper.find(SendingChatLogParamsForFind(14)).blockingGet()

        assertEquals(ids, pending.map { it.id })
        assertEquals(listOf("first", "second"), pending.map { it.message })
        assertEquals(ChatLog.Status.SENDING, pending[0].status)
    }

    /** A pending log inserted again under the id it was stored with is refused, as the DAO's insert says; the stored one stays. */
    @Test
    fun pendingLogInsertedAgainUnderItsIdIsRefused() {
        fun entity(id: Long, text: String) = SendingChatLogEntity(id, ChatMessageType.Text.id, 15, 1001, null, text, null, 0, null)
        val dao = PlusFriendDaoHelper.sendingChatLogDao
        val id = runBlocking { dao.insert(entity(0, "first")) }

        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insert(entity(id, "second")) } }
        assertEquals(listOf("first"), runBlocking { dao.find(1001, 15) }.map { it.message })
    }
}
