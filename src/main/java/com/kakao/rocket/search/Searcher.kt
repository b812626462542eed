/*
 * Base for cancellable searches. search stores the word, disposes the Rx subscription it already
 * holds, and then keeps the Disposable returned by the subclass's onNewSearch or onMoreSearch, so
 * only the latest one is held. reSearch and clear work from the stored word. The nested types
 * carry results to a Listener. SearchInfo and SearchDualInfo decide whether a name matches a word,
 * either through its phoneme string or by case-insensitive text, and build the title to show.
 */
package com.kakao.rocket.search

import com.kakao.rocket.R
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.PhonemeUtils

import io.reactivex.disposables.Disposable

import org.apache.commons.lang3.StringUtils

abstract class Searcher {
    /**
     * Holds the last word passed to search, or "" after clear. reSearch reads it back.
     */
    protected var searchWord: String? = null
    protected var subscription: Disposable? = null

    /**
     * 검색을 중단한다.
     *
     * @param notifyDetach detach 이벤트가 필요한지 결정
     */
    fun cancel(notifyDetach: Boolean = false) {
        if (notifyDetach) {
            onDetachListener()
        }
        // A subscription that is already disposed is left in the field and is not set to null.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
            subscription = null
        }
        if (notifyDetach) {
            onDetachListener()
        }
    }

    /**
     * 검색어를 비우고 검색을 중단한다.
     */
    fun clear() {
        // Set to empty rather than null, so a later reSearch runs with "", which isMatch treats as
        // a match for every name.
        searchWord = ""
        cancel()
    }

    /**
     * 재검색한다.
     */
    fun reSearch() {
        search(searchWord, true)
    }

    fun search(word: String?, isNew: Boolean) {
        searchWord = word
        // Disposes the earlier request's Disposable before the field is overwritten. notifyDetach
        // stays false here, so onDetachListener is not called.
        cancel()
        subscription = if (isNew) {
            onNewSearch(word)
        } else {
            onMoreSearch(word)
        }
    }

    /**
     * 검색어와 일치하는 부분이 표시된 제목과 검색어
     */
    open class SearchInfo(val title: CharSequence, val searchWord: String) {
        companion object {
            /**
             * Returns the part of friendName to highlight. If only a plain case-insensitive match
             * is found, it returns searchString itself. If neither check matches, it returns null.
             * The index found in the phoneme string is reused on friendName, so the two are
             * assumed to line up position by position. Example: an empty searchString is found at
             * index 0 and gives "", so it never yields null.
             */
            private fun _searchWithFirstPhoneme(friendName: String, searchString: String): String? {
                val phonemeStr = PhonemeUtils.getHangulFirstPhoneme(friendName)
                var ret = searchString
                if (phonemeStr != null && phonemeStr.contains(searchString)) {
                    val index = phonemeStr.indexOf(searchString)
                    ret = friendName.substring(index, index + searchString.length)
                } else if (!StringUtils.containsIgnoreCase(friendName, searchString)) {
                    return null
                }
                return ret
            }

            @JvmStatic
            fun isMatch(name: String, searchWord: String?): SearchInfo? {
                // A null word becomes "", so it matches every name.
                val word = searchWord ?: ""
                val s = searchWithFirstPhoneme(name, word)
                return if (s != null) SearchInfo(s, word) else null
            }

            @JvmStatic
            protected fun searchWithFirstPhoneme(friendName: String, searchString: String): CharSequence? {
                val w1 = _searchWithFirstPhoneme(friendName, searchString)
                return if (w1 != null) {
                    KStringUtils.getStringOfColoredSubString(friendName, w1, R.color.point_color)
                } else {
                    // This second pass ignores spaces on both sides. A hit here returns the name
                    // with no highlight.
                    val w__ = _searchWithFirstPhoneme(StringUtils.remove(friendName, ' '), StringUtils.remove(searchString, ' '))
                    if (w__ != null) {
                        friendName
                    } else null
                }
            }
        }
    }

    class SearchDualInfo(title: CharSequence, val subTitle: CharSequence, searchWord: String) : SearchInfo(title, searchWord) {
        companion object {
            @JvmStatic
            fun isMatch(name: String, subName: String, searchWord: String?): SearchDualInfo {
                val word = searchWord ?: ""
                val s = searchWithFirstPhoneme(name, word)
                val d = searchWithFirstPhoneme(subName, word)
                return SearchDualInfo(s ?: name, d ?: subName, word)
            }
        }
    }

    data class SearchResultItemList<T>(val list: List<SearchResultItem<T>>, val totalCount: Int) {
        /**
         * Judged by the list size only. totalCount is not consulted.
         */
        val isSucceed: Boolean
            get() = list.isNotEmpty()
    }

    data class SearchResultItem<out T>(val item: T, val searchInfo: SearchInfo)

    interface Listener<T> {
        fun onSearchResult(type: SearchReqType, result: SearchResultItemList<T>)

        fun onSearchFailed(type: SearchReqType, errorMsg: String? = null)
    }

    /**
     * Hook run by cancel(true). It does nothing by default.
     */
    open fun onDetachListener() {}
    abstract fun onNewSearch(word: String?): Disposable?
    abstract fun onMoreSearch(word: String?): Disposable?

    enum class SearchReqType {
        NEW_REQ,
        MORE_REQ
    }
}
