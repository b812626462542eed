/*
 * Runs chat-room searches against the API and pages through results by remembering the id of the
 * last chat kept, then reports matches to the listener on the main thread. onNewSearch resets the
 * cursor, writes the keyword into the shared query and fetches the first page. onMoreSearch
 * continues from that cursor with the same query. Both map each page on an IO thread through
 * createSearchResult, which filters chats by display name, and error responses go to
 * onSearchFailed with the request type.
 */
package com.kakao.rocket.search.chatroomlist

import android.text.TextUtils
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiMaybe
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.search.Searcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import io.reactivex.disposables.Disposable

class ChatRoomListSearcher(
        private val api: RocketApi,
        private val profileId: Int,
        private var chatSearchQuery: ChatSearchQuery?,
        private var listener: Searcher.Listener<Chat>?
) : Searcher() {
    /**
     * Paging cursor: 0 means start from the first page, and each successful response moves it
     * forward.
     */
    private var lastChatId: Long = 0

    /**
     * The count given to SearchResultItemList is the number of chats kept, not the page size. A
     * null or empty page yields an empty list with count 0.
     */
    private fun createSearchResult(pager: Pageable<Chat>?): SearchResultItemList<Chat> {
        val items = pager?.items
        val contents = mutableListOf<SearchResultItem<Chat>>()

        if (items.isNullOrEmpty()) {
            return SearchResultItemList(contents, 0)
        }
        for (chat in items) {
            // The whole search word is tried first, and a hit skips the word-by-word pass.
            var searchInfo = SearchInfo.isMatch(requireNotNull(getChatName(chat)), searchWord)
            if (searchInfo != null) {
                contents.add(SearchResultItem(chat, searchInfo))
                continue
            }

            // Fall back to matching each space-separated word on its own
            val searchWords = (searchWord ?: "").split(" ")
            // Only the first matching word counts: for "team alpha" failing as a whole but
            // matching on "alpha", the info is built from the name and "alpha".
            for (word in searchWords) {
                searchInfo = SearchInfo.isMatch(requireNotNull(getChatName(chat)), word)
                if (searchInfo != null) {
                    searchInfo = SearchInfo(requireNotNull(getChatName(chat)), word)
                    break
                }
            }
            // Chats that match neither the whole word nor any single word are dropped.
            if (searchInfo != null) {
                contents.add(SearchResultItem(chat, searchInfo))
            }
        }
        return SearchResultItemList(contents, contents.size)
    }

    /**
     * Falls back from the chat name to a non-blank nickname, then to a fixed placeholder, so it
     * never returns null and the requireNotNull calls above pass.
     */
    private fun getChatName(chatRoom: Chat): String? {
        val name: String?
        name = if (!TextUtils.isEmpty(chatRoom.name)) {
            chatRoom.name
        } else {
            val talkUser = chatRoom.talkUser
            if (talkUser != null && StringUtils.isNotBlank(talkUser.nickname)) talkUser.nickname else "(알수없음)"
        }
        return name
    }

    /**
     * Responses still pending after this update lastChatId but notify no one.
     */
    override fun onDetachListener() {
        this.listener = null
    }

    /**
     * The argument is not read; the request uses lastChatId and the query last prepared by
     * onNewSearch.
     */
    override fun onMoreSearch(searchWord: String?): Disposable? {
        api.getChatsV2(profileId, lastChatId, chatSearchQuery)
                .subscribeOn(Schedulers.io())
                .map { pager: Pageable<Chat> -> createSearchResult(pager) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiMaybe.result({ contentList: SearchResultItemList<Chat>? ->
                    if (contentList != null && contentList.isSucceed) {
                        // Takes the id of the last kept chat, not the last chat on the page.
                        lastChatId = contentList.list.last().item.id
                        listener?.onSearchResult(SearchReqType.MORE_REQ, contentList)
                    } else {
                        listener?.onSearchFailed(SearchReqType.MORE_REQ)
                    }
                }, { _: ApiException -> listener?.onSearchFailed(SearchReqType.MORE_REQ) }))
        return null
    }

    override fun onNewSearch(searchWord: String?): Disposable? {
        // With no query set, nothing is requested and the listener is not called.
        val sq = chatSearchQuery ?: return null
        lastChatId = 0
        // The query object is changed in place, so later onMoreSearch calls reuse this keyword,
        // and blank input such as "  " sends no keyword.
        sq.keyword = if (StringUtils.isBlank(searchWord)) null else searchWord

        api.getChatsV2(profileId, sq)
                .subscribeOn(Schedulers.io())
                .map { pager: Pageable<Chat> -> createSearchResult(pager) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiMaybe.result({ contentList: SearchResultItemList<Chat>? ->
                    if (contentList != null && contentList.isSucceed) {
                        lastChatId = contentList.list.last().item.id
                        listener?.onSearchResult(SearchReqType.NEW_REQ, contentList)
                    } else {
                        listener?.onSearchFailed(SearchReqType.NEW_REQ)
                    }
                }, { _: ApiException -> listener?.onSearchFailed(SearchReqType.NEW_REQ) }))
        return null
    }

    /**
     * Affects later searches only, and null makes onNewSearch do nothing.
     */
    fun setChatSearchQuery(chatSearchQuery: ChatSearchQuery?) {
        this.chatSearchQuery = chatSearchQuery
    }
}
