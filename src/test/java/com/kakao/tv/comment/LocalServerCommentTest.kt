package com.kakao.tv.comment

import androidx.test.core.app.ApplicationProvider
import com.kakao.tv.comment.exception.CommentException
import com.kakao.tv.comment.model.SortType
import com.kakao.tv.comment.phase.PhaseData
import com.kakao.tv.localserver.LocalVideoServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comment job against the local stand-in server of stubs/, set through PhaseData.localHost. */
@RunWith(RobolectricTestRunner::class)
class LocalServerCommentTest {

    private val server = LocalVideoServer()

    @Before
    fun setUp() {
        server.start()
        PhaseData.localHost = server.baseUrl
    }

    @After
    fun tearDown() {
        PhaseData.localHost = null
        server.shutdown()
    }

    @Test
    fun postedCommentIsListedFirstAndCanBeDeleted() = runBlocking {
        val manager = CommentManagerHelper.createDefaultCommentManager(ApplicationProvider.getApplicationContext(), "real")
        manager.createAlexToken("client_credentials", "cid", mapOf())
        assertEquals("Local user", manager.checkAlexToken().userView!!.displayName)

        manager.writeComment(300L, 0L, "first", "smile")
        val second = manager.writeComment(300L, 0L, "second", "smile")

        assertEquals(listOf("second", "first"), manager.getCommentList("300", 0L, SortType.LATEST, 20, 0L).map { it.content })
        manager.deleteComment(second.id)
        assertEquals(listOf("first"), manager.getCommentList("300", 0L, SortType.LATEST, 20, 0L).map { it.content })
        try {
            manager.writeComment(300L, 0L, "", "smile")
            fail()
        } catch (e: CommentException) {
            assertEquals(400, e.statusCode)
        }
    }
}
