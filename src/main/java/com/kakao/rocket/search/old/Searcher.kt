/*
 * Drives a search that runs as an RxJava Disposable and matches names against a search word.
 * search stores the word and disposes any running request through cancel. It then starts a new or
 * a further-page request from the subclass and keeps its Disposable, so the next call or clear can
 * stop it. SearchInfo and SearchDualInfo turn a name into a title with the matched part colored,
 * matching either the Hangul first phonemes or the name itself, ignoring case.
 */
package com.kakao.rocket.search.old

import com.kakao.rocket.R
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.PhonemeUtils
import org.apache.commons.lang3.StringUtils
import io.reactivex.disposables.Disposable

abstract class Searcher {

    data class SearchResultItem<T>(val item: T, val searchInfo: SearchInfo)

    data class SearchResultItemList<T>(val list: List<SearchResultItem<T>>, val totalCount: Int) {
        /**
         * True whenever any rows came back, whatever totalCount says.
         */
        fun isSucceed() = list.isNotEmpty()
    }

    interface Listener<T> {
        fun onSearchResult(searchReqType: SearchReqType, result: SearchResultItemList<T>)
        fun onSearchFailed(searchReqType: SearchReqType, errorMessage: String? = null)
    }

    enum class SearchReqType {
        NEW_REQ,
        MORE_REQ
    }

    protected var subscription: Disposable? = null
    protected var searchWord: String? = null

    abstract fun onNewSearch(searchWord: String?): Disposable?

    abstract fun onMoreSearch(searchWord: String?): Disposable?

    open fun onDetachListener() {}

    /**
     * Also drops the stored word, so a later reSearch does not repeat the previous one.
     */
    fun clear() {
        searchWord = ""
        cancel()
    }

    fun cancel(detachListener: Boolean = false) {
        if (detachListener) {
            onDetachListener()
        }

        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
                subscription = null
            }
        }

        if (detachListener) {
            onDetachListener()
        }
    }

    /**
     * Sends the stored word again as a new, first-page request.
     */
    fun reSearch() {
        search(searchWord, true)
    }

    fun search(searchWord: String?, isNewSearch: Boolean) {
        this.searchWord = searchWord

        cancel()

        subscription =
            if (isNewSearch) {
                onNewSearch(searchWord)
            } else {
                onMoreSearch(searchWord)
            }
    }

    open class SearchInfo(val title: CharSequence, val searchWord: String) {
        companion object {
            /**
             * Looks for searchString in the first-phoneme form of friendName and returns the
             * characters of friendName at the same positions, which treats the two strings as
             * index-aligned. For example, a hit at index 2 for a 3-character search gives
             * friendName.substring(2, 5). Failing that, a case-insensitive match in the name
             * returns searchString itself, in the caller's casing. Null means no match.
             */
            private fun _searchWithFirstPhoneme(friendName: String, searchString: String): String? {
                val firstPhonemeString = PhonemeUtils.getHangulFirstPhoneme(friendName)
                if (firstPhonemeString != null && firstPhonemeString.contains(searchString)) {
                    val fromIndex = firstPhonemeString.indexOf(searchString)
                    return friendName.substring(fromIndex, fromIndex + searchString.length)
                }

                return if (StringUtils.containsIgnoreCase(friendName, searchString)) {
                    searchString
                } else null

            }

            @JvmStatic
            protected fun searchWithFirstPhoneme(friendName: String, searchString: String): CharSequence? {
                val matchedText = _searchWithFirstPhoneme(friendName, searchString)
                if (matchedText != null) {
                    return KStringUtils.getStringOfColoredSubString(friendName, matchedText, R.color.point_color)
                }

                // Retry with spaces removed; a match here is returned without highlighting
                val friendNameText = StringUtils.remove(friendName, ' ')
                val searchStringText = StringUtils.remove(searchString, ' ')
                if (_searchWithFirstPhoneme(friendNameText, searchStringText) != null) {
                    return friendName
                }

                return null
            }

            @JvmStatic
            fun isMatch(name: String, searchWord: String?): SearchInfo? {
                val _searchWord = searchWord ?: ""
                val title = searchWithFirstPhoneme(name, _searchWord)

                title?.let {
                    return SearchInfo(title, _searchWord)
                }

                return null
            }
        }
    }

    class SearchDualInfo(title: CharSequence, val subTitle: CharSequence, searchWord: String) : SearchInfo(title, searchWord) {
        companion object {
            @JvmStatic
            fun isMatch(name: String, subName: String, searchWord: String?): SearchDualInfo? {
                val _searchWord = searchWord ?: ""
                val title = searchWithFirstPhoneme(name, _searchWord) ?: name
                val subTitle = searchWithFirstPhoneme(subName, _searchWord) ?: subName

                return SearchDualInfo(title, subTitle, _searchWord)
            }
        }
    }
}
