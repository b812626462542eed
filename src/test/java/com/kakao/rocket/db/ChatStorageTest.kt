package com.kakao.rocket.db

import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.ChatLogParamsForFind
import com.kakao.rocket.db.plusfriend.SendingChatLogParamsForFind
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.testsupport.awaitUntil
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat rooms and chat logs stored and read through PlusFriendDaoHelper, the app's entry to its Room database.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStorageTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
    }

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

    /**
     * The log's row is written first; the search index after it is a SQLCipher file, whose native library has no
     * host-JVM build, so the insert stops there (ChatLogSearchIndexTest holds the index's rules).
     */
    @Test
    fun chatLogIsStoredThenTheIndexNeedsSqlCipher() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 13, name = "Room", talkUser = Author(id = 3), profileId = 1001))
        val log = ChatLog().apply {
            id = 501
            chatRoomId = 13
            profileId = 1001
            type = ChatMessageType.Text.id
            message = "where is the shop?"
            author = Author(id = 3)
        }

        val error = runCatching { PlusFriendDaoHelper.insert(log) }.exceptionOrNull()

        assertTrue(error.toString(), error is UnsatisfiedLinkError && error.message!!.contains("sqlcipher"))
        val stored = runBlocking { PlusFriendDaoHelper.chatLogDao.find(13, 501L) }!!
        assertEquals("where is the shop?", ChatLog(stored, null).message)
        assertEquals(listOf(501L), PlusFriendDaoHelper.findForPreview(ChatLogParamsForFind(13, types = intArrayOf(ChatMessageType.Text.id))).blockingGet().map { it.first })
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
}
