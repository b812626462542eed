package com.kakao.rocket.search

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.message.MessageTargetGroupSearchFragment
import com.kakao.rocket.message.MessageTargetGroupSearcher
import com.kakao.rocket.search.old.Search
import com.kakao.rocket.search.old.SearchActivity
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.widget.ClearableEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The message target-group search as the message detail screen opens it (Search.TargetGroupList with the groups in
 * its options): the search screen shows every group, a typed word narrows them by its own local match, and clearing
 * the word shows them all again. No service call is made on this path.
 */
@RunWith(RobolectricTestRunner::class)
class TargetGroupSearchTest {

    @Test
    fun typedWordNarrowsTheGroups() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val options = Bundle().apply { putStringArrayList(StringKeySet.groups, arrayListOf("Seoul main", "Busan", "Seoul east")) }
        Search.TargetGroupList.startSearch(caller, options)
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        idle()
        assertTrue(screen.supportFragmentManager.fragments.single() is MessageTargetGroupSearchFragment)
        assertEquals(listOf("Seoul main", "Busan", "Seoul east"), rows(screen))

        val word = screen.findViewById<ClearableEditText>(R.id.search_bar).editText
        word.setText("seoul")
        idle()
        assertEquals(listOf("Seoul main", "Seoul east"), rows(screen))

        word.setText("Daegu")
        idle()
        assertEquals(emptyList<String>(), rows(screen))

        word.setText("")
        idle()
        assertEquals(3, rows(screen).size)
    }

    @Test
    fun withNoGroupsASearchEndsWithAnEmptyResult() {
        val results = mutableListOf<Searcher.SearchResultItemList<String>>()
        val listener = object : Searcher.Listener<String> {
            override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<String>) {
                results.add(result)
            }

            override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) = Unit
        }

        MessageTargetGroupSearcher(AppModuleAccessor.rocketApi, listener).search("seoul", true)

        assertEquals(listOf(0), results.map { it.totalCount })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rows the search list holds, by their group names. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(screen: Activity): List<String> {
        val adapter = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as SearchAdapter<String>
        return (0 until adapter.itemCount).map { adapter.getItem(it)!!.item }
    }
}
