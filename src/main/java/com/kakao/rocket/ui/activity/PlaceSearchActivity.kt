/*
 * Runs a place search where the layout and the activity talk over EventBus. The layout posts
 * keyword and selection events, and the @Subscribe handlers pass keywords to a lazily built
 * PlaceSearcher. Results come back through the Searcher.Listener callbacks. Reaching the list's
 * end posts a non-new search for the same keyword, which lands in the same handler and loads the
 * next page. Picking a place returns it with RESULT_OK.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.model.Place
import com.kakao.rocket.search.old.PlaceSearcher
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.ui.layout.LastItemDetector
import com.kakao.rocket.ui.layout.PlaceSearchActivityLayout
import com.kakao.rocket.util.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlaceSearchActivity : BaseActivity<PlaceSearchActivityLayout>(), Searcher.Listener<Place> {

    val searcher: Searcher by lazy {
        PlaceSearcher(rocketApi, this)
    }

    @Subscribe
    fun onEvent(event: PlaceSearchActivityLayout.PlaceSearchEvent) {
        // Blank keywords are dropped, so neither new nor paging requests reach the searcher with
        // empty text.
        if (StringUtils.isNotBlank(event.keyword)) {
            searcher.search(event.keyword, event.isNewReq)
        }
    }

    @Subscribe
    fun onEvent(event: PlaceSearchActivityLayout.PlaceItemSelectedEvent) {
        if (event.place != null) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("place", event.place)
            })
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setOnLastItemDetector(LastItemDetector(condition = {
            // Only a PlaceSearcher reports paging state; any other searcher is always allowed to load more
            (searcher as? PlaceSearcher)?.let { it.hasNext && !it.isFetching } ?: true
        }, onDetectLastItem = {
            if (StringUtils.isNotBlank(layout.searchedKeyword)) {
                // Paging goes back through EventBus with isNewReq false, so onSearchResult appends
                // to the list instead of replacing it.
                EventBus.getDefault().post(PlaceSearchActivityLayout.PlaceSearchEvent(layout.searchedKeyword, false))
            }
        }, conditionItemCount = 5))
    }

    override fun onDestroy() {
        super.onDestroy()
        searcher.cancel(true)
    }

    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) {
        // Only a failed new search shows the empty state. A failed paging request keeps the rows
        // already listed.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            layout.showNoResult()
        }
    }

    override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<Place>) {
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            layout.setSearchResult(result)
        } else {
            layout.addSearchResult(result)
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PlaceSearchActivity::class.java)
        }
    }
}
