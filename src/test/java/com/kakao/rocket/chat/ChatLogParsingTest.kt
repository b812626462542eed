package com.kakao.rocket.chat

import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.json.JsonNamingStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat logs in the server's STOMP messages, decoded as ChatService decodes them (ChatLogStompMessage through
 * ChatLogSerializer): a partial or malformed part never loses the rest of the log.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLogParsingTest {

    private val json = RocketJson.get(namingStrategy = JsonNamingStrategy.SnakeCase)

    private fun decode(target: String): ChatLog =
        json.decodeFromString(ChatLogStompMessage.serializer(), """{"target":$target,"target_type":"chatLog","type":"created"}""").chatLog!!

    @Test
    fun photoLogKeepsItsAttachment() {
        val log = decode("""{"id":9,"chat_id":5001,"type":2,"message":"photo","attachment":{"url":"https://localhost/p.jpg","w":640,"h":480}}""")

        val photo = log.attachmentObj as PhotoAttachment
        assertEquals("https://localhost/p.jpg", photo.url)
        assertEquals(640, photo.width)
        assertTrue(log.attachment!!.contains("\"w\":640"))
    }

    @Test
    fun anAttachmentThatFailsItsCheckIsDropped() {
        val log = decode("""{"id":9,"type":2,"attachment":{"w":640}}""")

        assertNull(log.attachmentObj)
        assertEquals(ChatMessageType.Photo, log.chatMessageType)
    }

    @Test
    fun malformedPartsFallBackAndTheRestStays() {
        val log = decode("""{"id":"x","chat_id":5001,"type":1,"message":"hi","author":"nobody","attachment":"{}","is_deleted":true}""")

        assertEquals(0L, log.id)
        assertEquals(5001L, log.chatRoomId)
        assertEquals("hi", log.message)
        assertNull(log.author)
        assertNull(log.attachment)
        assertTrue(log.isDeleted)
    }

    @Test
    fun deletedTypeFlagIsStrippedFromTheType() {
        assertEquals(ChatMessageType.Text.id, decode("""{"id":1,"type":${ChatMessageType.Text.id or 0x4000}}""").type)
    }

    @Test
    fun aRichFeedWithAnAttachmentThatIsNotJsonHasNoText() {
        val log = ChatLog().apply { message = """{"feedType":10}"""; attachment = "not json" }
        assertNull(FeedType.generateMessage(log))
    }
}
