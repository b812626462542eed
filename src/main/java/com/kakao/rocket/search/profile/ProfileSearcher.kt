/*
 * Runs a profile search by fetching memberships for the search word and keeping the managers whose
 * profile name matches. The outcome goes to the listener, not to the returned value. Only new
 * searches do any work, and paging requests return null without calling the API. After the
 * listener is detached, late results are dropped because every callback goes through a null-safe
 * call.
 */
package com.kakao.rocket.search.profile

import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Membership
import com.kakao.rocket.search.Searcher

import s7.c_2

class ProfileSearcher(private val api: RocketApi, private var listener: Searcher.Listener<Manager>?) : Searcher<Manager>() {

    /**
     * Clearing the listener here turns callbacks from a request still in flight into no-ops.
     */
    override fun onDetachListener() {
        listener = null
    }

    override fun onNewSearch(searchWord: String): c_2<SearchResultItemList<Manager>>? {
        // The result arrives asynchronously. A null list, a list not marked as succeeded, or any
        // error from the request is reported as a failed search.
        api.getMemberships(searchWord)
                .map<SearchResultItemList<Manager>> { membership -> createSearchResult(membership) }
                .subscribe(ApiMaybe.result({ list: SearchResultItemList<Manager>? ->
                    if (list?.isSucceed() == true) {
                        listener?.onSearchResult(SearchReqType.NEW_REQ, list)
                    } else {
                        listener?.onSearchFailed(SearchReqType.NEW_REQ)
                    }
                }, { listener?.onSearchFailed(SearchReqType.NEW_REQ) }))

        return null
    }

    override fun onMoreSearch(searchWord: String): c_2<SearchResultItemList<Manager>>? {
        // do nothing
        return null
    }

    /**
     * A null membership or one with no managers gives an empty list with count 0. Otherwise only
     * managers whose profile name matches the search word are kept. A manager without a profile is
     * skipped.
     */
    private fun createSearchResult(membership: Membership?): SearchResultItemList<Manager> {
        return if (membership != null && !membership.managers.isEmpty()) {
            val resultList = mutableListOf<SearchResultItem<Manager>>()
            membership.managers.forEach { manager ->
                val profile = manager.profile ?: return@forEach
                // A null match result drops the manager. A non-null result is stored with the
                // manager in the item.
                SearchInfo.isMatch(profile.name, searchWord)?.run {
                    resultList.add(SearchResultItem(manager, this))
                }
            }
            SearchResultItemList(resultList, resultList.size)
        } else {
            SearchResultItemList(emptyList(), 0)
        }
    }
}
