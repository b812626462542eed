/*
 * Runs paged place searches through RocketApi and reports each outcome to a Searcher.Listener on
 * the main thread. onNewSearch restarts at page 1, remembers the keyword and disposes the previous
 * request. onMoreSearch fetches the next page only after a successful first page, while the last
 * response reported more data, and for the same keyword. Both requests pass through
 * fetchingChecker, which keeps isFetching set while a call is in flight. createSearchResult
 * updates hasNext and wraps places as result items.
 */
package com.kakao.rocket.search.old

import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Place

import io.reactivex.MaybeTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 장소 검색 담당.
 */
class PlaceSearcher(
    private val api: RocketApi,
    private var listener: Searcher.Listener<Place>?
) : Searcher() {

    /**
     * isFetching is true from subscription until success, error or disposal, because doFinally
     * covers all three.
     */
    private val fetchingChecker = MaybeTransformer<Pageable<Place>, Pageable<Place>> { maybeObservable ->
        maybeObservable
            .doOnSubscribe { isFetching = true }
            .doFinally { isFetching = false }
    }
    /**
     * Refreshed from every response in createSearchResult; a null response sets it false.
     */
    var hasNext = false
    var isFetching = false
    private var beforeSearchKeyword: String? = null
    /**
     * Holds the next page to request; it moves past 1 only after a page is delivered.
     */
    private var page = 1
    private var searchDisposable: Disposable? = null

    override fun onNewSearch(searchWord: String?): Disposable? {
        beforeSearchKeyword = searchWord
        page = 1
        // Disposing first keeps a response for an older keyword from arriving after the new search
        // starts.
        searchDisposable?.dispose()
        api.getLocalapiSearch(searchWord.orEmpty(), page)
            .subscribeOn(Schedulers.io())
            .compose(fetchingChecker)
            .map { pageable: Pageable<Place> ->
                createSearchResult(pageable)!!
            } // searchAble -> SearchResult 로 변환
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiMaybe.result<Searcher.SearchResultItemList<Place>>(
                { searchResultItemList ->
                    if (searchResultItemList != null) {
                        // Example: a new search delivers page 1 and page becomes 2, so the next
                        // onMoreSearch requests page 2 and then moves to 3.
                        page++
                        listener?.onSearchResult(Searcher.SearchReqType.NEW_REQ, searchResultItemList)
                    } else {
                        listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ)
                    }
                },
                { listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ) },
                onSubscriber = { searchDisposable = it }
            ))
        // The request's disposable is kept in searchDisposable rather than returned.
        return null
    }

    override fun onMoreSearch(searchWord: String?): Disposable? {
        // page <= 1 means no new search has delivered results yet.
        if (!hasNext || page <= 1) {
            return null
        }
        // A more search for a different word than the last new search is ignored.
        if (beforeSearchKeyword == null || beforeSearchKeyword != searchWord) {
            return null
        }
        api.getLocalapiSearch(searchWord.orEmpty(), page)
            .subscribeOn(Schedulers.io())
            .compose(fetchingChecker)
            .map { pageable: Pageable<Place> ->
                createSearchResult(pageable)!!
            } // searchAble -> SearchResult 로 변환
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiMaybe.result<Searcher.SearchResultItemList<Place>>(
                { searchResultItemList ->
                    if (searchResultItemList != null) {
                        page++
                        listener?.onSearchResult(Searcher.SearchReqType.MORE_REQ, searchResultItemList)
                    } else {
                        listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ)
                    }
                },
                { listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ) },
                onSubscriber = { searchDisposable = it }
            ))
        return null
    }

    // 요청에 대한 응답을 받았을 때 다음 데이터가 있는 지 확인 후
    // ArrayList 에 data가 없을 경우 <T>SearchResult 로 변환하지 않음
    private fun createSearchResult(pageable: Pageable<Place>?): Searcher.SearchResultItemList<Place>? {
        if (pageable != null) {
            hasNext = pageable.hasNext
            if (pageable.items != null && pageable.items.size > 0) {
                val searchResultItemArrayList: MutableList<Searcher.SearchResultItem<Place>> = ArrayList()
                for (place in pageable.items) {
                    // Matches against both placeName and fullAddress, using the class-level
                    // searchWord rather than the keyword passed to the request.
                    val isMatch =
                        Searcher.SearchDualInfo.isMatch(place.placeName!!, place.fullAddress, searchWord)
                    // When neither field matches, the item falls back to a SearchInfo built on
                    // placeName alone.
                    searchResultItemArrayList.add(Searcher.SearchResultItem(place, isMatch ?: Searcher.SearchInfo(place.placeName!!, searchWord.orEmpty())))
                }
                return Searcher.SearchResultItemList(
                    searchResultItemArrayList,
                    searchResultItemArrayList.size
                )
            }
        } else {
            // A null response clears hasNext, so no more search follows it.
            hasNext = false
        }
        return null
    }

    override fun onDetachListener() {
        // Later responses still finish, but the listener?. calls then reach no one.
        listener = null
    }
}
