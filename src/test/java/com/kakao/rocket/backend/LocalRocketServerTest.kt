package com.kakao.rocket.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * The backend stand-in through plain HTTP calls on the paths RocketApi, BizGatewayApi and MyStoreApi declare.
 */
class LocalRocketServerTest {

    private lateinit var server: LocalRocketServer
    private val client = OkHttpClient()

    @Before
    fun setUp() {
        server = LocalRocketServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun call(method: String, path: String, body: String? = null): Pair<Int, JsonObject> {
        val request = Request.Builder()
            .url(server.baseUrl + path.removePrefix("/"))
            .method(method, (body ?: if (method == "GET") null else "{}")?.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response: Response ->
            return response.code to JsonParser.parseString(response.body!!.string()).asJsonObject
        }
    }

    private fun get(path: String) = call("GET", path)

    @Test
    fun me_isTheSignedUpUser_andAWithdrawnUserIsSentToSignUp() {
        val (code, me) = get("/users/me")
        assertEquals(200, code)
        assertEquals(LocalRocketServer.USER_ID, me["id"].asLong)
        assertEquals(false, me["need_entrustment"].asBoolean)

        assertEquals(200, call("DELETE", "/users").first)
        val (missing, error) = get("/users/me")
        assertEquals(400, missing)
        assertEquals(-1, error["code"].asInt)

        assertEquals(200, call("POST", "/users", """{"name":"New Owner","email":"new@localhost"}""").first)
        assertEquals("New Owner", get("/users/me").second["name"].asString)
    }

    @Test
    fun bizSpaces_listTheChannelAndStore_andTheSpaceInfoFollowsAProfileUpdate() {
        val (code, all) = get("/kakaobusiness/app/v2/biz-spaces/all")
        assertEquals(200, code)
        val data = all["data"].asJsonObject
        assertEquals(1L, data["totalElements"].asLong)
        val space = data["spaces"].asJsonArray[0].asJsonObject
        assertEquals(LocalRocketServer.SPACE_ID, space["spaceId"].asLong)
        val assets = space["connections"].asJsonArray.map { it.asJsonObject["assetType"].asString }
        assertEquals(listOf("TALK_CHANNEL", "MYSTORE"), assets)

        call("PUT", "/profiles/${LocalRocketServer.PROFILE_ID}", """{"name":"Renamed Channel"}""")
        assertEquals("Renamed Channel", get("/profiles/${LocalRocketServer.PROFILE_ID}").second["name"].asString)
        val info = get("/kakaobusiness/setup-app/v1/spaces/${LocalRocketServer.SPACE_ID}").second["data"].asJsonObject
        assertEquals("Renamed Channel", info["talkChannel"].asJsonObject["name"].asString)
        assertEquals("Y", info["mystore"].asJsonObject["verify"].asString)

        val byAsset = get("/kakaobusiness/app/v2/biz-spaces/by-asset?assetType=TALK_CHANNEL&assetId=${LocalRocketServer.PROFILE_ID}")
        assertEquals(LocalRocketServer.SPACE_ID, byAsset.second["data"].asJsonObject["spaceId"].asLong)
        val unknown = get("/kakaobusiness/app/v2/biz-spaces/by-asset?assetType=TALK_CHANNEL&assetId=1")
        assertEquals(404, unknown.first)
        assertEquals(404, unknown.second["status"].asInt)
    }

    @Test
    fun post_isReadBack_listed_andShownOnTheDashboard() {
        val profile = LocalRocketServer.PROFILE_ID
        val (code, created) = call("POST", "/profiles/$profile/posts", """{"title":"Lunch menu","type":"text"}""")
        assertEquals(200, code)
        val id = created["id"].asLong

        assertEquals("Lunch menu", get("/profiles/$profile/posts/$id").second["title"].asString)
        val page = get("/profiles/$profile/posts").second
        assertEquals(id, page["items"].asJsonArray[0].asJsonObject["id"].asLong)
        assertEquals(2, page["total_count"].asInt)

        val dashboard = get("/kakaobusiness/app/v2/dashboard/spaces/${LocalRocketServer.SPACE_ID}/app").second["data"].asJsonObject
        val card = dashboard["cards"].asJsonArray[0].asJsonObject
        assertEquals("post", card["type"].asString)
        assertEquals("Lunch menu", card["contents"].asJsonArray[0].asJsonObject["title"].asString)

        assertEquals(200, call("DELETE", "/profiles/$profile/posts/$id").first)
        assertEquals(404, get("/profiles/$profile/posts/$id").first)
    }

    @Test
    fun coupon_message_andDraftPublication_areReadBack() {
        val profile = LocalRocketServer.PROFILE_ID
        val coupon = call("POST", "/profiles/$profile/coupons", """{"title":"10% off"}""").second
        assertEquals("10% off", get("/profiles/$profile/coupons/${coupon["id"].asLong}").second["title"].asString)
        assertEquals(1, get("/profiles/$profile/coupons/v2").second["total_count"].asInt)

        val message = call("POST", "/profiles/$profile/messages", """{"title":"Sale today"}""").second
        assertEquals("Sale today", get("/profiles/$profile/messages/${message["id"].asLong}").second["title"].asString)

        val draft = call("POST", "/profiles/$profile/draft_posts", """{"title":"Draft"}""").second
        val published = call("POST", "/profiles/$profile/draft_posts/${draft["id"].asLong}/publication").second
        assertEquals("published", published["status"].asString)
        assertEquals(404, get("/profiles/$profile/draft_posts/${draft["id"].asLong}").first)
        assertEquals("Draft", get("/profiles/$profile/posts/${published["id"].asLong}").second["title"].asString)
    }

    @Test
    fun myStore_modifiedThroughTheServiceHost_isReadThroughTheGateway() {
        val (code, modified) = call(
            "POST", "/profiles/${LocalRocketServer.PROFILE_ID}/mystore/v2/store/modify",
            """{"item_list":["basic_info"],"new_data":{"basic_info":{"place_name":"New Store"}}}"""
        )
        assertEquals(200, code)
        assertEquals("New Store", modified["basic_info"].asJsonObject["place_name"].asString)
        val store = get("/kakaobusiness/setup-app/v1/mystore/stores/${LocalRocketServer.STORE_ID}").second["data"].asJsonObject
        assertEquals("New Store", store["basicInfo"].asJsonObject["placeName"].asString)
        assertEquals("1 Local Street", store["basicInfo"].asJsonObject["displayAddress"].asString)
        assertEquals("ready_modify_review", store["step"].asString)
    }

    @Test
    fun linkedStore_unlinked_leavesTheSpace_andLinksAgainByItsPlaceId() {
        val profile = LocalRocketServer.PROFILE_ID
        assertEquals("Local Store", get("/profiles/$profile/mystore").second["place_name"].asString)
        assertEquals(200, call("DELETE", "/profiles/$profile/mystore").first)
        assertEquals(404, get("/profiles/$profile/mystore").first)
        val space = get("/kakaobusiness/setup-app/v1/spaces/${LocalRocketServer.SPACE_ID}").second["data"].asJsonObject
        assertEquals(1, space["connections"].asJsonArray.size())

        val form = Request.Builder().url(server.baseUrl + "profiles/$profile/mystore")
            .post(okhttp3.FormBody.Builder().add("ownPlaceId", LocalRocketServer.STORE_ID.toString()).build()).build()
        assertEquals(200, client.newCall(form).execute().use { it.code })
        assertEquals(LocalRocketServer.STORE_ID, get("/profiles/$profile/mystore").second["own_place_id"].asLong)
    }

    @Test
    fun chatLog_posted_isListed_andPushedOverStomp() {
        val profile = LocalRocketServer.PROFILE_ID
        val chat = LocalRocketServer.CHAT_ID
        val frames = LinkedBlockingQueue<String>()
        val socket = client.newWebSocket(Request.Builder().url(server.stompUrl).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.add(text)
            }
        })
        socket.send("CONNECT\naccept-version:1.2\n\n\u0000")
        assertTrue(frames.poll(5, TimeUnit.SECONDS)!!.startsWith("CONNECTED"))
        socket.send("SUBSCRIBE\nid:sub-0\ndestination:/topic/profiles-$profile-chats-$chat\n\n\u0000")
        socket.send("SUBSCRIBE\nid:sub-1\ndestination:/topic/profiles-$profile\n\n\u0000")
        // a receipt tells the subscriptions are in before the log is posted
        socket.send("SEND\ndestination:/app/ping\nreceipt:r1\n\n\u0000")
        assertTrue(frames.poll(5, TimeUnit.SECONDS)!!.startsWith("RECEIPT"))

        val (code, log) = call("POST", "/profiles/$profile/chats/$chat/chatlogs", """{"type":1,"message":"We open at nine"}""")
        assertEquals(200, code)
        assertEquals(chat, log["chat_id"].asLong)

        val roomFrame = frames.poll(5, TimeUnit.SECONDS)!!
        assertTrue(roomFrame, roomFrame.startsWith("MESSAGE\ndestination:/topic/profiles-$profile-chats-$chat"))
        val roomBody = JsonParser.parseString(roomFrame.substringAfter("\n\n").trimEnd('\u0000')).asJsonObject
        assertEquals("We open at nine", roomBody["target"].asJsonObject["message"].asString)
        val profileFrame = frames.poll(5, TimeUnit.SECONDS)!!
        assertTrue(profileFrame, profileFrame.contains("\"target_type\":\"chat\""))

        val logs = get("/profiles/$profile/chats/$chat/chatlogs").second["items"].asJsonArray
        assertEquals(2, logs.size())
        assertEquals(log["id"].asLong, logs[1].asJsonObject["id"].asLong)
        assertEquals(logs[0].asJsonObject["id"].asLong, logs[1].asJsonObject["prev_id"].asLong)
        socket.close(1000, null)
    }

    @Test
    fun customerMessage_raisesTheUnreadCounts_untilTheRoomIsMarked() {
        val profile = LocalRocketServer.PROFILE_ID
        server.receiveChatMessage(profile, LocalRocketServer.CHAT_ID, "Are you there?")
        assertEquals(1, get("/profiles/$profile/counts").second["unread"].asInt)
        val rooms = call("POST", "/profiles/$profile/chats/search", "{}").second["items"].asJsonArray
        assertEquals("Are you there?", rooms[0].asJsonObject["last_message"].asString)
        assertEquals(2, rooms[0].asJsonObject["unread_count"].asInt)

        call("PUT", "/profiles/$profile/chats/${LocalRocketServer.CHAT_ID}/mark")
        assertEquals(0, get("/profiles/$profile/counts").second["unread"].asInt)
        assertEquals(0, get("/chat_notifications/count").second["unread_chats"].asInt)
    }

    @Test
    fun chatLabel_attachedToARoom_isListedForIt_andListsStartEmpty() {
        val profile = LocalRocketServer.PROFILE_ID
        val chat = LocalRocketServer.CHAT_ID
        val labels = Request.Builder().url(server.baseUrl + "profiles/$profile/chats/$chat/chat_labels").build()
        assertEquals("[]", client.newCall(labels).execute().use { it.body!!.string() })
        assertEquals(0, get("/profiles/$profile/scheduled_posts").second["total_count"].asInt)

        val label = call("POST", "/profiles/$profile/chat_labels", """{"name":"VIP"}""").second
        assertEquals(200, call("PUT", "/profiles/$profile/chats/$chat/chat_labels/${label["id"].asLong}").first)
        val attached = client.newCall(labels).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        assertEquals("VIP", attached[0].asJsonObject["name"].asString)
        assertEquals(404, call("PUT", "/profiles/$profile/chats/$chat/chat_labels/1").first)
    }

    @Test
    fun consultSettings_patched_areReadBack() {
        val profile = LocalRocketServer.PROFILE_ID
        assertEquals("09:00", get("/profiles/$profile/chats/consult").second["start_at"].asString)
        call("PATCH", "/profiles/$profile/chats/v2/consult", """{"start_at":"10:00","ai_flag":true}""")
        val consult = get("/profiles/$profile/chats/consult").second
        assertEquals("10:00", consult["start_at"].asString)
        assertEquals("18:00", consult["end_at"].asString)
        assertEquals(true, consult["ai_flag"].asBoolean)
    }

    @Test
    fun maintenance_answers503_butTheMaintenanceNoticeStillAnswers() {
        server.setMaintenance(true, "Back soon")
        val (code, error) = get("/users/me")
        assertEquals(503, code)
        assertEquals("Back soon", error["message"].asString)
        val notice = get("/configs/maintenance").second
        assertEquals(true, notice["maintenance"].asBoolean)
        server.setMaintenance(false, null)
        assertEquals(200, get("/users/me").first)
    }

    @Test
    fun unknownPaths_areNotFound_withTheServiceErrorBody() {
        val (code, error) = get("/profiles/${LocalRocketServer.PROFILE_ID}/nothing/here")
        assertEquals(404, code)
        assertEquals(-404, error["code"].asInt)
        assertEquals(404, get("/profiles/999").first)
    }
}
