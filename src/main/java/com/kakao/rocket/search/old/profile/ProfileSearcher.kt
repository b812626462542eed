/*
 * Runs a profile search by fetching all memberships from the API and keeping the managers whose
 * profile name matches the current search word. It then reports the list to the listener. All
 * matches arrive in one response, so only new searches do any work.
 */
package com.kakao.rocket.search.old.profile

import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Membership
import com.kakao.rocket.search.old.Searcher
import io.reactivex.disposables.Disposable

class ProfileSearcher(private val api: RocketApi, private var listener: Searcher.Listener<Manager>?) : Searcher() {

    private fun createSearchResult(membership: Membership?): SearchResultItemList<Manager> {
        if (membership == null || membership.managers.isEmpty()) {
            return SearchResultItemList(emptyList(), 0)
        }

        val result = mutableListOf<SearchResultItem<Manager>>()
        membership.managers.forEach { manager ->
            val profile = manager.profile ?: return@forEach
            SearchInfo.isMatch(profile.name, searchWord)?.let { searchInfo ->
                result.add(SearchResultItem(manager, searchInfo))
            }
        }
        // The total equals the match count because the whole list comes back in one response.
        return SearchResultItemList(result, result.size)
    }

    override fun onDetachListener() {
        listener = null
    }

    override fun onMoreSearch(searchWord: String?): Disposable? {
        return null
    }

    override fun onNewSearch(searchWord: String?): Disposable? {
        api.getMemberships().toMaybe()
                .map { createSearchResult(it) }
                .subscribe(ApiMaybe.result({
                    // A null or unsuccessful list is reported as a failure, as is an API error in
                    // the callback below.
                    if (it?.isSucceed() == true ) {
                        listener?.onSearchResult(SearchReqType.NEW_REQ, it)
                    } else {
                        listener?.onSearchFailed(SearchReqType.NEW_REQ)
                    }
                }, {
                    listener?.onSearchFailed(SearchReqType.NEW_REQ)
                }))
        return null
    }
}
