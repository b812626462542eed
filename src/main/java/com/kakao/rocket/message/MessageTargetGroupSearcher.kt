/*
 * Filters a caller-supplied list of group names by a search word and hands the matches to a
 * Searcher listener. onNewSearch emits each name containing the word, ignoring case, collects
 * them, then createSearchResult keeps only names SearchInfo.isMatch accepts before reporting. The
 * stream has no scheduler, so it runs on the calling thread inside onNewSearch. Paging is not
 * supported, and detaching the listener silently drops later results.
 */
package com.kakao.rocket.message

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.search.old.Searcher.SearchInfo
import com.kakao.rocket.search.old.Searcher.SearchReqType
import com.kakao.rocket.search.old.Searcher.SearchResultItem
import com.kakao.rocket.search.old.Searcher.SearchResultItemList

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class MessageTargetGroupSearcher(private val api: RocketApi, private var listener: Searcher.Listener<String>?, private val groupNameList: MutableList<String> = ArrayList()): Searcher() {
    val MESSAGE_COUNT_PER_REQUEST = 20


    /**
     * Builds the result with the list and its size. For ["Alpha", "Beta"], if isMatch accepts only
     * "Alpha", the result holds one item with count 1.
     */
    private fun createSearchResult(resultList: List<String>): SearchResultItemList<String> {
        val list: MutableList<SearchResultItem<String>> = mutableListOf()

        if (resultList.isEmpty()) {
            return SearchResultItemList(list, list.size)
        }

        resultList.forEach {
            // Names for which isMatch returns null are left out, so this can narrow the names
            // onNewSearch already chose.
            val searchInfo = SearchInfo.isMatch(it, searchWord)
            if (searchInfo != null) {
                list.add(SearchResultItem(it, searchInfo))
            }

        }

        return SearchResultItemList(list, list.size)
    }


    override fun onDetachListener() {
        // Later callbacks use listener?., so after this they do nothing.
        listener = null
    }

    override fun onNewSearch(searchWord: String?): Disposable? {
        // Each search gets a fresh list, so earlier results never carry over.
        val resultList = mutableListOf<String>()
        return Observable.create<String> { subscriber ->
            // Searches only when there are group names to search
            if (groupNameList.size > 0) {
                for (groupName in groupNameList) {
                    // With ignoreCase set to true, "Team Alpha" matches a search for "team".
                    if (groupName.contains(searchWord!!, true)) {
                        subscriber.onNext(groupName)
                    }
                }
            }
            // With an empty groupNameList nothing is emitted, and the listener gets an empty result.
            subscriber.onComplete()
        }.subscribe(
                { resultList.add(it) },
                { listener?.onSearchFailed(SearchReqType.NEW_REQ) },
                { listener?.onSearchResult(SearchReqType.NEW_REQ, createSearchResult(resultList)) }
        )

    }

    override fun onMoreSearch(searchWord: String?): Disposable? {
        // Returning null means "more" requests start no work.
        return null
    }

}
