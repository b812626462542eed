package com.kakao.adfit.ads.feed

import com.kakao.adfit.nativead.FeedSessionTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedAdSessionInfoTest {

    @Test
    fun aSessionRecordsTheUsersContentEvents() {
        val session = FeedAdSessionInfo.create() as FeedSessionTracker

        session.onViewContent("c1")
        session.onLikeContent("c1")
        session.onBookmarkContent("c2")
        session.onBookmarkCancelContent("c2")

        assertEquals(listOf("c1"), session.viewed.toList())
        assertEquals(listOf("c1"), session.liked.toList())
        assertEquals(emptyList<String>(), session.bookmarked.toList())
    }

    @Test
    fun keepsTheFiveMostRecentAndMovesARepeatToTheEnd() {
        val session = FeedSessionTracker()

        listOf("a", "b", "c", "d", "e").forEach(session::onViewContent)
        session.onViewContent("b")
        session.onViewContent("f")

        assertEquals(listOf("c", "d", "e", "b", "f"), session.viewed.toList())
    }

    @Test
    fun aViewedListAppliesItsLastFiveEntriesAndTheirFlags() {
        val session = FeedSessionTracker()
        session.onLikeContent("x")

        session.setViewedContent(
            listOf(
                FeedAdSessionInfo.ContentInfo("old", liked = true, bookmarked = true),
                FeedAdSessionInfo.ContentInfo("x", liked = false, bookmarked = false),
                FeedAdSessionInfo.ContentInfo("p", liked = true, bookmarked = false),
                FeedAdSessionInfo.ContentInfo("q", liked = false, bookmarked = true),
                FeedAdSessionInfo.ContentInfo("r", liked = false, bookmarked = false),
                FeedAdSessionInfo.ContentInfo("s", liked = false, bookmarked = false),
            ),
        )

        assertEquals(listOf("x", "p", "q", "r", "s"), session.viewed.toList())
        assertEquals(listOf("p"), session.liked.toList())
        assertEquals(listOf("q"), session.bookmarked.toList())
    }
}
