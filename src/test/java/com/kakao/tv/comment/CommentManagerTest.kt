package com.kakao.tv.comment

import androidx.test.core.app.ApplicationProvider
import com.kakao.tv.comment.exception.AlexError
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.player.phase.PhaseData
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Comments listed and posted through CommentManager against a local stand-in of the comment servers. */
@RunWith(RobolectricTestRunner::class)
class CommentManagerTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(PhaseData.LOCAL_HOST_URL, server.url("/").toString().trimEnd('/'))
    }

    @After
    fun tearDown() {
        System.clearProperty(PhaseData.LOCAL_HOST_URL)
        server.shutdown()
    }

    private fun manager() =
        CommentManagerHelper.createDefaultCommentManager(ApplicationProvider.getApplicationContext(), "sandbox")

    private fun json(body: String, code: Int = 200) = MockResponse().setResponseCode(code).setBody(body)

    private fun comment(id: Long, content: String) = """{"id":$id,"userId":7,"postId":300,"forumId":1,"parentId":0,
        "type":"COMMENT","status":"NORMAL","flags":0,"content":"$content","icon":null,"group":null,
        "createdAt":"2026-12-14T10:00:00","updatedAt":"2026-12-14T10:00:00","childCount":0,"likeCount":2,
        "dislikeCount":0,"recommendCount":1,"screenedByKeeper":false,"user":null,"post":null}"""

    private val token = """{"access_token":"tok","token_type":"bearer","expires_in":3600,"jti":"j1"}"""

    @Test
    fun listsAndPostsComments() = runBlocking {
        server.enqueue(json(token))
        server.enqueue(json("[${comment(1, "first")},${comment(2, "second")}]"))
        server.enqueue(json(comment(3, "hello")))
        val manager = manager()

        manager.createAlexToken("client_credentials", "cid", mapOf())
        val list = manager.getCommentList("clip1", 0L, SortType.LATEST, 20, 0L)
        val written = manager.writeComment(300L, 0L, "hello", "smile")

        assertEquals(listOf("first", "second"), list.map { it.content })
        assertEquals(3L, written.id)
        assertEquals("/oauth/token?grant_type=client_credentials&client_id=cid", server.takeRequest().path)
        val listRequest = server.takeRequest()
        assertEquals("/apis/v1/posts/@clip1/comments?sort=LATEST&limit=20&parentId=0", listRequest.path)
        assertEquals("Bearer tok", listRequest.getHeader("Authorization"))
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        val body = post.body.readUtf8()
        assertTrue(body, body.contains("\"content\":\"hello\"") && body.contains("\"icon\":\"smile\""))
    }

    @Test
    fun checksItsTokenAndDeletesAComment() = runBlocking {
        server.enqueue(json(token))
        server.enqueue(json("""{"user_view":{"id":7,"icon":"","providerId":"kakao","displayName":"Viewer"},
            "grant_type":"client_credentials","scope":[],"active":true,"exp":null,"authorities":[],"client_id":"cid"}"""))
        server.enqueue(json("{}"))
        val manager = manager()
        manager.createAlexToken("client_credentials", "cid", mapOf())

        assertEquals("Viewer", manager.checkAlexToken().userView!!.displayName)
        manager.deleteComment(3L)

        server.takeRequest()
        assertEquals("/oauth/check_token?token=tok", server.takeRequest().path)
        val delete = server.takeRequest()
        assertEquals("DELETE", delete.method)
        assertEquals("/apis/v1/comments/3", delete.path)
        assertEquals("Bearer tok", delete.getHeader("Authorization"))
    }

    @Test
    fun chronologicalPagingAsksForTheCommentsAfterTheLastSeen() = runBlocking {
        server.enqueue(json(token))
        server.enqueue(json("[]"))
        val manager = manager()
        manager.createAlexToken("client_credentials", "cid", mapOf())

        manager.getCommentList("clip1", 120L, SortType.CHRONOLOGICAL, 20, 0L)

        server.takeRequest()
        assertTrue(server.takeRequest().path!!.endsWith("&minId=121"))
    }

    @Test
    fun withoutATokenTheCallFailsBeforeAnyRequest() = runBlocking {
        manager().clearToken()
        try {
            manager().getCommentList("clip1", 0L, SortType.LATEST, 20, 0L)
            fail()
        } catch (e: CommentException) {
            assertEquals(1000, e.statusCode)
        }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun serverErrorBodyComesBackWithTheException() = runBlocking {
        server.enqueue(json(token))
        server.enqueue(json("""{"code":400,"errorCode":"ALEX-93004","userId":7,"redirectUrl":null}""", 400))
        val manager = manager()
        manager.createAlexToken("client_credentials", "cid", mapOf())
        try {
            manager.writeComment(300L, 0L, "again", "smile")
            fail()
        } catch (e: CommentException) {
            assertEquals(400, e.statusCode)
            assertEquals("잘못된 요청입니다.", e.message)
            assertEquals("연속해서 작성하실 수 없습니다.\n잠시 후 다시 등록해주세요.", (e.error as AlexError).getMessage())
        }
    }

    @Test
    fun afterClearTokenTheOldTokenIsNoLongerSent() = runBlocking {
        server.enqueue(json(token))
        server.enqueue(json("[]"))
        val manager = manager()
        manager.createAlexToken("client_credentials", "cid", mapOf())

        manager.clearToken()
        try {
            manager.getCommentList("clip1", 0L, SortType.LATEST, 20, 0L)
            fail()
        } catch (e: CommentException) {
            assertEquals(1000, e.statusCode)
        }
        assertEquals(1, server.requestCount)
    }
}
