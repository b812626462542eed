/*
 * Loads Message search results page by page from RocketApi and delivers them to a Searcher
 * listener on the main thread. A new search resets the page counter to 0 and fetches page 0. Each
 * later more-search fetches the current page, and the counter advances only after a successful
 * response. Both paths send a blank search word as null, then keep only the returned items whose
 * text or title matches the stored search word.
 */
package com.kakao.rocket.message

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.search.Searcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils

class MessageListSearcher(val api: RocketApi, val profileId: Int, listener: Searcher.Listener<Message>?, val layout: MessageListSearchLayout, var type: String?, var status: String?) : Searcher() {

    /**
     * Cleared by onDetachListener; any results or failures that arrive afterwards are dropped.
     */
    var listener: Listener<Message>? = null
    /**
     * Next page to request. For example, after a new search succeeds it is 1, so the next
     * more-search asks for page 1 and then moves it to 2.
     */
    private var page = 0
    val MESSAGE_COUNT_PER_REQUEST = 20

    init {
        this.listener = listener
    }

    override fun onDetachListener() {
        listener = null
    }

    override fun onMoreSearch(searchWord: String?): Disposable {
        // Uses the current page and the type and status filters as they stand when the call is
        // made.
        return api.getMesssages(profileId, page, MESSAGE_COUNT_PER_REQUEST, type, status, if(StringUtils.isBlank(searchWord)) null else searchWord)
                .subscribeOn(Schedulers.io())
                .map { input ->
                    if(input != null && !input.items.isNullOrEmpty()) {
                        val tmp = arrayListOf<SearchResultItem<Message>>()

                        input.items.iterator().forEach { item ->
                            Searcher.SearchInfo.isMatch(item.getTextMessageOrTitle(), this@MessageListSearcher.searchWord)?.run {
                                tmp.add(SearchResultItem(item, this))
                            }
                        }

                        // The total count comes from the response, not from the number of matched
                        // items kept.
                        SearchResultItemList(tmp, input.totalCount)
                    } else {
                        // A null response, or one with no items, becomes an empty list with a
                        // total of 0.
                        SearchResultItemList(listOf(), 0)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.isSucceed) {
                                listener?.onSearchResult(Searcher.SearchReqType.MORE_REQ, it)

                                // Advanced only on success, so a failed page is requested again on
                                // the next call.
                                page++
                            } else {
                                listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ)
                            }
                        },
                        {
                            listener?.onSearchFailed(Searcher.SearchReqType.MORE_REQ)
                        })
    }

    override fun onNewSearch(searchWord: String?): Disposable {
        page = 0

        return api.getMesssages(profileId, 0, MESSAGE_COUNT_PER_REQUEST, type, status, if(StringUtils.isBlank(searchWord)) null else searchWord)
                .subscribeOn(Schedulers.io())
                .map { input ->
                    if(input != null && !input.items.isNullOrEmpty()) {
                        val tmp = arrayListOf<SearchResultItem<Message>>()

                        input.items.iterator().forEach { item ->
                            Searcher.SearchInfo.isMatch(item.getTextMessageOrTitle(), this@MessageListSearcher.searchWord)?.run {
                                tmp.add(SearchResultItem(item, this))
                            }
                        }

                        SearchResultItemList(tmp, input.totalCount)
                    } else {
                        SearchResultItemList(listOf(), 0)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isSucceed) {
                            page++

                            listener?.onSearchResult(Searcher.SearchReqType.NEW_REQ, it)
                        } else {
                            listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ)
                        }
                    },
                    {
                        // This is the only failure path that passes the error's message to the
                        // listener.
                        listener?.onSearchFailed(Searcher.SearchReqType.NEW_REQ, it?.message)
                    })
    }

    /**
     * The new values apply from the next request; the page counter is not reset here.
     */
    fun setSearchFilter(type: String?, status: String?) {
        this.type = type
        this.status = status
    }
}
