package com.kakao.shortform.view

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.kakao.shortform.data.domain.ListItem
import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.view.KakaoTVPlayerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

import com.kakao.testsupport.findView
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.wav
import com.kakao.testsupport.alawWav

/**
 * The short-form feed binds its video items: each asks the play host for its token (over https), resolves the
 * token's content on the edge server (https) and plays its media, all from the local video server; paging on plays
 * the next item, and so does an item's end (the feed's own move, one page down).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShortFormViewTest {
    @get:Rule
    val play = PlayServerStandIn()

    @Test
    fun playsTheFeedsItemsOneAfterTheOther() {
        play.server.addClip("v1", wav(durationMs = 2000), "audio/wav")
        play.server.addClip("v2", wav(durationMs = 2000), "audio/wav")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ShortFormView(activity)
        activity.setContentView(view)
        view.setPaging(activity) {}

        view.addAll(listOf(ListItem.Vid("v1", null, null, null), ListItem.Vid("v2", null, null, null)))
        val first = awaitNotNull("the first player", 10) { findView(view, KakaoTVPlayerView::class.java) }
        awaitUntil("the first item playing", 10) { first.isPlaying }
        assertEquals("v1", first.videoRequest?.contentId)
        assertEquals("jwt-v1", first.videoRequest?.jwt)

        val pager = findView(view, ViewPager2::class.java)!!
        pager.currentItem = 1
        val second = awaitNotNull("the second player", 10) {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView
                ?.let { findView(it, KakaoTVPlayerView::class.java) }
        }
        awaitUntil("the second item playing", 10) { second.isPlaying }
        assertEquals("v2", second.videoRequest?.contentId)
        assertTrue(second.isPlaying)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun movesToTheNextItemWhenAnItemEndsOnAPortraitScreen() {
        listOf("v1", "v2", "v3").forEach { play.server.addClip(it, alawWav(30000), "audio/wav") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ShortFormView(activity)
        activity.setContentView(view)
        view.setPaging(activity) {}
        view.addAll(listOf("v1", "v2", "v3").map { ListItem.Vid(it, null, null, null) })
        val pager = findView(view, ViewPager2::class.java)!!
        val first = awaitNotNull("the first player", 10) { findView(view, KakaoTVPlayerView::class.java) }
        awaitUntil("the first item playing", 10) { first.isPlaying }

        // A second before its end, the first item plays out and the feed moves on by itself (ShortFormState.NextPlay).
        first.seekTo(first.duration)
        awaitUntil("the feed's own move", 10) { pager.currentItem != 0 }
        assertEquals(1, pager.currentItem)
        // Released, or the second item plays on into the next test, whose clock starts over.
        view.onDestroy()
    }

    @Test
    fun pagesOnToItemsAddedLater() {
        play.server.addClip("v1", wav(durationMs = 2000), "audio/wav")
        play.server.addClip("v2", wav(durationMs = 2000), "audio/wav")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ShortFormView(activity)
        activity.setContentView(view)
        view.setPaging(activity) {}
        view.addAll(listOf(ListItem.Vid("v1", null, null, null)))
        val first = awaitNotNull("the first player", 10) { findView(view, KakaoTVPlayerView::class.java) }
        awaitUntil("the first item playing", 10) { first.isPlaying }

        // The feed's next page arrives while the first item plays.
        view.addAll(listOf(ListItem.Vid("v2", null, null, null)))
        val pager = findView(view, ViewPager2::class.java)!!
        pager.currentItem = 1
        val second = awaitNotNull("the second player", 10) {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView
                ?.let { findView(it, KakaoTVPlayerView::class.java) }
        }
        awaitUntil("the second item playing", 10) { second.isPlaying }
        assertEquals("v2", second.videoRequest?.contentId)
        view.onDestroy()
    }
}
