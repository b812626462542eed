/*
 * Pages through place search results from RocketApi's local search and reports them to a
 * Searcher.Listener. onNewSearch disposes any in-flight request, remembers the keyword and
 * restarts from page 1. onMoreSearch fetches the next page only when hasNext is set, page is above
 * 1 and the word equals the remembered keyword. Both run the request on the io scheduler, track
 * isFetching through fetchingChecker, turn the Pageable into a result list and deliver it on the
 * main thread, incrementing page on each success. onDetachListener clears the listener, so later
 * results are dropped.
 */
package com.kakao.rocket.search

import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Place

import io.reactivex.MaybeTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlaceSearcher(
        private val api: RocketApi,
        private var listener: Searcher.Listener<Place>?
) : Searcher() {

    /**
     * Keyword of the last new search; more-requests for any other word are ignored.
     */
    private var beforeSearchKeyword: String? = null
    var isFetching: Boolean = false

    // Keeps isFetching set while a request is in flight
    private val fetchingChecker: MaybeTransformer<Pageable<Place>, Pageable<Place>> = MaybeTransformer { maybeObservable ->
        maybeObservable
                .doOnSubscribe { isFetching = true }
                .doFinally { isFetching = false }
    }

    /**
     * Next page to request: reset to 1 by onNewSearch and incremented after each delivered result,
     * so after the first page it is 2, which passes onMoreSearch's page > 1 guard.
     */
    private var page: Int = 1
    /**
     * Refreshed from each response; while it is false, onMoreSearch does nothing.
     */
    var hasNext: Boolean = false

    // Request in flight, dropped when a new search starts
    private var searchDisposable: Disposable? = null

    override fun onDetachListener() {
        listener = null
    }


    override fun onMoreSearch(word: String?): Disposable? {
        if (hasNext) {
            if (page > 1 && beforeSearchKeyword != null && beforeSearchKeyword == word) {
                // An empty or null page makes createSearchResult return null, and the !! in the
                // map turns that into a stream error.
                api.getLocalapiSearch(word.orEmpty(), page)
                        .subscribeOn(Schedulers.io())
                        .compose(fetchingChecker)
                        .map { pageable -> createSearchResult(pageable)!! }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ApiMaybe.result(
                                { searchResult ->
                                    if (searchResult != null) {
                                        page++
                                        listener?.onSearchResult(Searcher.SearchReqType.MORE_REQ, searchResult)
                                    } else {
                                        listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ)
                                    }
                                },
                                { listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ) },
                                onSubscriber = { searchDisposable = it }))
            }
        }
        // The subscription is kept in searchDisposable through onSubscriber, so the returned value
        // is always null.
        return null
    }

    override fun onNewSearch(word: String?): Disposable? {
        // searchDisposable also holds more-requests, so starting a new search cancels a pending
        // next page as well as the previous first page.
        searchDisposable?.dispose()
        beforeSearchKeyword = word
        page = 1
        api.getLocalapiSearch(word.orEmpty(), page)
                .subscribeOn(Schedulers.io())
                .compose(fetchingChecker)
                .map { pageable -> createSearchResult(pageable)!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiMaybe.result(
                        { searchResult ->
                            if (searchResult != null) {
                                page++
                                listener?.onSearchResult(Searcher.SearchReqType.NEW_REQ, searchResult)
                            } else {
                                listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ)
                            }
                        },
                        { listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ) },
                        onSubscriber = { searchDisposable = it }))

        return null
    }

    private fun createSearchResult(search: Pageable<Place>?): Searcher.SearchResultItemList<Place>? {
        if (search != null) {
            // hasNext is taken from the response even when its item list is empty.
            hasNext = search.hasNext

            if (search.items != null && search.items.size > 0) {
                val newList: MutableList<Searcher.SearchResultItem<Place>> = mutableListOf()
                for (place in search.items) {
                    // Each place is paired with match info from its name, its full address and the
                    // base class's searchWord; a null placeName throws here.
                    val searchDualInfo = Searcher.SearchDualInfo.isMatch(place.placeName!!, place.fullAddress, searchWord)
                    val searchResultItem = Searcher.SearchResultItem(place, searchDualInfo)
                    newList.add(searchResultItem)
                }
                // totalCount is the size of this page only, not an overall count.
                return Searcher.SearchResultItemList(list = newList, totalCount = newList.size)
            }
        } else {
            // A null response ends paging.
            hasNext = false
        }

        return null
    }
}
