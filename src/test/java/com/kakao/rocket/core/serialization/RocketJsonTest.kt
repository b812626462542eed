package com.kakao.rocket.core.serialization

import com.kakao.rocket.v4.data.model.BizSpaceWalletDTO
import com.kakao.rocket.v4.data.model.DashBoardCardDTO
import com.kakao.rocket.v4.data.model.ProfileDTO
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNamingStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RocketJsonTest {

    @Serializable
    data class Sample(val chatRoomId: Long = 0, val title: String = "none", val memo: String? = null)

    @Test
    fun serverDataWithUnknownKeysMapsToTheModel() {
        val dto = RocketJson.get().decodeFromString(
            BizSpaceWalletDTO.serializer(),
            """{"id":7,"name":"wallet","status":"ACTIVE","balance":1000}"""
        )

        val wallet = dto.toModel()

        assertEquals(7L, wallet.id)
        assertEquals("wallet", wallet.name)
        assertEquals("ACTIVE", wallet.status)
    }

    @Test
    fun profileTakesTheServersMessageSpamLevel() {
        val profile = RocketJson.get().decodeFromString(
            ProfileDTO.serializer(),
            """{"id":3,"messageSpamScore":40,"messageSpamLevel":1}"""
        ).toModel()

        assertEquals(1, profile.messageSpamLevel)
        assertTrue(profile.canWriteableMessage())
    }

    @Test
    fun dashboardCardWithNullLabelAndContentsDecodes() {
        val card = RocketJson.get().decodeFromString(
            DashBoardCardDTO.serializer(),
            """{"type":"notice","sort":1,"label":null,"labelUrl":null,"contents":null}"""
        )

        assertNull(card.label)
        assertNull(card.labelUrl)
        assertTrue(card.contents.isEmpty())
    }

    @Test
    fun nullForANonNullPropertyTakesTheDefault() {
        val sample = RocketJson.get().decodeFromString(Sample.serializer(), """{"chatRoomId":1,"title":null}""")

        assertEquals(Sample(chatRoomId = 1, title = "none"), sample)
    }

    @Test
    fun encodingLeavesNullsOut() {
        val text = RocketJson.get().encodeToString(Sample.serializer(), Sample(chatRoomId = 2))

        assertFalse(text.contains("memo"))
        assertTrue(text.contains("\"title\":\"none\""))
    }

    @Test
    fun snakeCaseNamingForTheRocketApi() {
        val json = RocketJson.get(namingStrategy = JsonNamingStrategy.SnakeCase)

        val sample = json.decodeFromString(Sample.serializer(), """{"chat_room_id":5}""")

        assertEquals(5L, sample.chatRoomId)
        assertNull(sample.memo)
        assertTrue(json.encodeToString(Sample.serializer(), sample).contains("chat_room_id"))
    }
}
