package com.kakao.rocket.ui.preview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kakao.rocket.R
import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.DecoratorType
import com.kakao.rocket.model.Image
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.squareup.phrase.Phrase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A post's photo viewer as the post screens open it (the photos travel in the intent, nothing is fetched): it starts
 * at the tapped photo, counts the pages in the code's own words and shows a photo's caption only where it has one.
 */
@RunWith(RobolectricTestRunner::class)
class PostPhotoPreviewTest {

    @Test
    fun opensAtTheTappedPhotoAndCountsThePages() {
        val app = RuntimeEnvironment.getApplication()
        val photos = arrayListOf(
            Image(id = 11),
            Image(id = 12, caption = listOf(Decorator(DecoratorType.TEXT, "harbour at dawn"))),
            Image(id = 13),
        )
        val screen = open(PreviewActivity::class.java, PreviewActivity.getIntentForPost(app, 7, arrayListOf(11L, 12L, 13L), photos, 1)).get()
        val count = screen.findViewById<TextView>(R.id.count)
        val caption = screen.findViewById<TextView>(R.id.caption)
        assertEquals(position(screen, 2, 3), count.text.toString())
        assertEquals(View.VISIBLE, caption.visibility)
        assertEquals("harbour at dawn", caption.text.toString())

        screen.findViewById<ViewPager2>(R.id.pager).currentItem = 2
        idle()
        assertEquals(position(screen, 3, 3), count.text.toString())
        assertEquals(View.GONE, caption.visibility)
    }

    @Test
    fun aPhotoWithoutCaptionShowsNoneWhenTheInfoComesBack() {
        val app = RuntimeEnvironment.getApplication()
        val photos = arrayListOf(Image(id = 12, caption = listOf(Decorator(DecoratorType.TEXT, "harbour at dawn"))), Image(id = 13))
        val screen = open(PreviewActivity::class.java, PreviewActivity.getIntentForPost(app, 7, arrayListOf(12L, 13L), photos, 0)).get()
        val pager = screen.findViewById<ViewPager2>(R.id.pager)
        val caption = screen.findViewById<TextView>(R.id.caption)
        pager.currentItem = 1
        idle()

        val photo = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.preview)
        photo.performClick() // the info hidden
        photo.performClick() // and shown again
        idle()
        assertEquals(View.GONE, caption.visibility)
    }

    private fun position(screen: PreviewActivity, current: Int, max: Int) =
        Phrase.from(screen, R.string.image_viewer_position).put("current", current).put("max", max).format().toString()
}
