package com.kakao.tv.player.widget.list

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kakao.tv.player.R
import com.kakao.tv.player.model.impression.Clip
import com.kakao.tv.player.model.impression.ClipLink

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/**
 * The recommended clips list shows each clip's title and running time, reports the clip a row was
 * tapped for, and reports a clip's viewable impression once however often its row is bound.
 */
@RunWith(RobolectricTestRunner::class)
class KTVRecommendListAdapterTest {
    private val clicked = mutableListOf<ClipLink?>()
    private val impressions = mutableListOf<String?>()
    private lateinit var list: RecyclerView
    private lateinit var adapter: KTVRecommendListAdapter

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter = KTVRecommendListAdapter(object : KTVRecommendListAdapter.Listener {
            override fun onClickRecommend(clipLink: ClipLink?) {
                clicked += clipLink
            }

            override fun onItemViewableImpression(url: String?) {
                impressions += url
            }
        })
        list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@KTVRecommendListAdapterTest.adapter
        }
        activity.setContentView(list)
    }

    @Test
    fun showsTheClipsReportsTapsAndEachImpressionOnce() {
        val first = ClipLink(id = 1, clipId = 11, displayTitle = "First", clip = Clip(id = 11, duration = 95)).apply {
            viewableImpressionUrl = "http://127.0.0.1/imp/1"
        }
        val second = ClipLink(id = 2, clipId = 22, displayTitle = "Second", clip = Clip(id = 22, duration = 3600))

        adapter.setItems(listOf(first, second))
        layout()
        adapter.setItems(listOf(first, second))
        layout()

        val row = list.getChildAt(0)
        assertEquals("First", row.findViewById<TextView>(R.id.kakaotv_recommend_title_text).text.toString())
        assertEquals("1:35", row.findViewById<TextView>(R.id.ktv_text_play_duration).text.toString())
        assertEquals("Second", list.getChildAt(1).findViewById<TextView>(R.id.kakaotv_recommend_title_text).text.toString())
        assertEquals(listOf<String?>("http://127.0.0.1/imp/1"), impressions)

        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf<ClipLink?>(second), clicked)
    }

    private fun layout() {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
    }
}
