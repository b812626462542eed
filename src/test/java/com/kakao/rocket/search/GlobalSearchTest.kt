package com.kakao.rocket.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.search.presentation.GlobalSearchActivity
import com.kakao.rocket.search.presentation.SearchType
import com.kakao.rocket.search.presentation.viewitem.SearchFunctionViewItem
import com.kakao.rocket.widget.ClearableEditText
import com.kakao.testsupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The global search without a usable channel (no one signed in): it offers the function search only, finds the app's
 * functions by a typed word on the device, and shows the code's own empty text for a word that matches none.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @Test
    fun functionSearchFindsFunctionsAndShowsEmptyText() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GlobalSearchActivity::class.java, GlobalSearchActivity.newIntent(app, false))
            .setup().get()
        val bar = screen.findViewById<ClearableEditText>(R.id.search_bar)
        assertEquals(screen.getString(R.string.global_search_hint_function_only), bar.editText.hint.toString())

        val title = screen.getString(R.string.search_function_notification)
        bar.editText.setText(title)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        awaitUntil("the function found") { list.visibility == View.VISIBLE && screen.vm.getResult(SearchType.FUNCTION).value.orEmpty().isNotEmpty() }
        val found = screen.vm.getResult(SearchType.FUNCTION).value.orEmpty().filterIsInstance<SearchFunctionViewItem>()
        assertTrue(found.any { it.function.title == title })
        assertEquals(View.VISIBLE, list.visibility)

        bar.editText.setText("zq no such function")
        val empty = screen.findViewById<TextView>(R.id.empty_text)
        awaitUntil("the empty text") { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(screen.getString(R.string.global_search_tab_empty_text), empty.text.toString())
    }
}
