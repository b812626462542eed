package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.service.BizSpaceService
import com.kakao.rocket.ui.fragment.BizSpaceAssetFilter
import com.kakao.rocket.util.PhonemeUtils
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

class BizSpaceSearchViewModel @Inject constructor(
    private val bizSpaceService: BizSpaceService
) : BaseViewModel() {

    // 검색 결과 항목과 하이라이트 범위
    data class Match(
        val bizSpace: BizSpace,
        /** 하이라이트할 range (초성 또는 이름 직접 매칭). null이면 하이라이트 없음. */
        val highlight: IntRange?
    )

    private var searchJob: Job? = null

    private val _searchResults = stateFlow<List<Match>?>(null)
    private val _isLoadingPage = stateFlow(false)
    private val _assetFilter = stateFlow(BizSpaceAssetFilter.ALL)

    val searchResults: StateFlow<List<Match>?> = _searchResults
    val isLoadingPage: StateFlow<Boolean> = _isLoadingPage
    val assetFilter: StateFlow<BizSpaceAssetFilter> = _assetFilter
    var query: String = ""
        private set

    private var nextPage = 1
    private var hasNextPage = true
    /**
     * 목록을 첫 페이지부터 새로 받을 때마다 증가.
     * 진행 중이던 loadMore 가 끝나며 hasNextPage/목록을 덮어쓰는 경쟁을 막는다.
     */
    private var requestGeneration = 0

    /**
     * This job is not kept in searchJob, so search and filter changes never cancel it.
     */
    fun fetchBizSpaces() = launch {
        fetchFirstPage()
    }

    fun loadMoreResults() = launch {
        fetchNextPage()
    }

    /**
     * 관리 영역 필터를 바꾸고 목록을 첫 페이지부터 다시 받는다.
     * 검색어는 그대로 유지된다.
     */
    fun selectAssetFilter(filter: BizSpaceAssetFilter) {
        if (_assetFilter.value == filter) return
        _assetFilter.value = filter
        searchJob?.cancel()
        searchJob = launch {
            fetchFirstPage()
        }
    }

    /** 검색어가 바뀌면 잠시 기다린 뒤 첫 페이지부터 다시 가져온다. */
    fun search(word: String) {
        val newQuery = word.trim()
        // Input that differs only in surrounding spaces does not trigger a new request.
        if (newQuery == query) return
        query = newQuery
        searchJob?.cancel()
        searchJob = launch {
            // 빠르게 연속 타이핑 중에는 마지막 입력 기준으로 한 번만 요청
            delay(SEARCH_DEBOUNCE_MS)
            fetchFirstPage()
        }
    }

    /** id로 BizSpace를 찾는다. 아직 로드되지 않았으면 null. */
    fun bizSpaceOf(id: Long): BizSpace? = _searchResults.value?.firstOrNull { it.bizSpace.id == id }?.bizSpace

    private suspend fun fetchFirstPage(): Result<*> {
        val generation = ++requestGeneration
        // A null list marks "not loaded yet", which also makes fetchNextPage return early.
        _searchResults.emit(null)
        _isLoadingPage.value = true
        nextPage = 1
        // Kept false until page 1 arrives, so loadMoreResults does nothing while the first page is
        // loading.
        hasNextPage = false

        // An empty query is sent as a null keyword.
        val keyword = query.ifEmpty { null }
        val assets = _assetFilter.value.toAssetType()
        val result = bizSpaceService.getBizSpacePage(nextPage, keyword, assets)
        // A newer first-page request began while this one waited; its result is dropped and the
        // newer request owns the list and loading flag.
        if (generation != requestGeneration) return result // 더 최신 요청이 이미 시작됨
        _isLoadingPage.value = false

        when (result) {
            is Result.Success -> {
                val page = result.data
                nextPage = 2
                hasNextPage = page.hasNext
                _searchResults.emit(page.items.toMatches())
            }
            is Result.Fail -> _searchResults.emit(emptyList())
        }
        return result
    }

    private suspend fun fetchNextPage(): Result<*> {
        if (_searchResults.value == null || !hasNextPage || _isLoadingPage.value) {
            return Result.Success(Unit)
        }

        val requestPage = nextPage
        // The generation is captured before the request so a later search or filter change can be
        // detected; only a successful result is discarded for that reason.
        val generation = requestGeneration
        _isLoadingPage.value = true
        val keyword = query.ifEmpty { null }
        val assets = _assetFilter.value.toAssetType()
        val result = bizSpaceService.getBizSpacePage(requestPage, keyword, assets)
        _isLoadingPage.value = false

        when (result) {
            is Result.Success -> {
                val page = result.data
                // 요청 후 필터/검색어가 바뀌었으면 결과를 적용하지 않음
                // (새 requestGeneration 이 이미 page 1 부터 다시 받고 있다)
                if (generation != requestGeneration) return result
                // Derived from the requested page, not the current nextPage; after page 3
                // succeeds, nextPage becomes 4.
                nextPage = requestPage + 1
                hasNextPage = page.hasNext
                val current = _searchResults.value.orEmpty()
                // 페이지 경계에서 중복 가능성 방어
                val merged = (current + page.items.toMatches())
                    .distinctBy { it.bizSpace.id }
                _searchResults.emit(merged)
            }

            is Result.Fail -> result.error
        }
        return result
    }

    // ── 매칭 ─────────────────────────────────────────────────────────

    private fun List<BizSpace>.toMatches(): List<Match> = map { space ->
        val words = query.ifEmpty { null }
        Match(space, words?.let { matchRange(space.name, it) }?.takeIf { !it.isEmpty() })
    }

    /**
     * 이름과 검색어를 직접 매칭한다.
     * 결과의 하이라이트 위치를 반환한다. 매칭 실패 시 null.
     */
    private fun matchRange(name: String, word: String): IntRange? {
        // 1. 자모 직접 매칭: 검색어가 이름 첫글자 자모열에 있는지
        directMatchRange(name, word)?.let { return it }

        // 2. 공백 제거 후 자모 직접 매칭: "하늘 과 " → "하늘과"
        val normName = name.replace(" ", "")
        val normWord = word.replace(" ", "")
        // A match on the space-stripped text has no position in the original name, so EMPTY marks
        // "matched" and toMatches turns it into no highlight.
        if (normWord.isNotEmpty() && directMatchRange(normName, normWord) != null) return IntRange.EMPTY

        return null
    }

    /**
     * 이름의 초성 문자열에서 검색어를 찾고, 없으면 이름에서 대소문자를 무시하고 찾는다.
     * 찾은 위치의 범위를 반환하며, 없으면 null.
     */
    private fun directMatchRange(name: String, word: String): IntRange? {
        val nameFirstJamo = PhonemeUtils.getHangulFirstPhoneme(name)
        if (nameFirstJamo != null && nameFirstJamo.contains(word)) {
            val start = nameFirstJamo.indexOf(word)
            // The range indexes the initial-consonant string; a two-letter word found at index 1
            // gives 1..2.
            return start until (start + word.length)
        }
        val wordStart = name.indexOf(word, ignoreCase = true)
        if (wordStart >= 0) return wordStart until (wordStart + word.length)
        return null
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MS = 250L
    }
}
