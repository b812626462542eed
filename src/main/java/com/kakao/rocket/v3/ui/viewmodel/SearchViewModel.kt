/*
 * Runs a keyword search across chat logs, chat rooms, messages and settings functions, and keeps
 * each type's paged results in a SummaryItems whose LiveData list the UI observes through
 * getResult. search resets all state and launches one job per type. Each job fetches a page,
 * records in hasNext whether another page may follow, and hands the page to addItems, which builds
 * the displayed list and posts it. Every SummaryItems is also a source of summaryEvent, which the
 * init block collects so that first-page results are condensed into per-type sections and posted
 * as the ALL list. Chat and message events edit the stored lists in place, and refresh then
 * re-posts them and rebuilds the matching summary section.
 */
package com.kakao.rocket.v3.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.search.domain.usecase.SearchChatLogUseCase
import com.kakao.rocket.search.domain.usecase.SearchChatRoomUseCase
import com.kakao.rocket.search.domain.usecase.SearchFunctionUseCase
import com.kakao.rocket.search.domain.usecase.SearchMessageUseCase
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.SearchType
import com.kakao.rocket.search.presentation.viewitem.SearchChatLogViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchChatRoomViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchFilterViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchFunctionViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchHeaderViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchMessageViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchMoreViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchTailViewItem
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.disposeIfNeeded
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Each use case serves one SearchType, and searchSettingUseCase backs FUNCTION.
 */
class SearchViewModel @Inject constructor(
    private val searchChatLogUseCase: SearchChatLogUseCase,
    private val searchChatRoomUseCase: SearchChatRoomUseCase,
    private val searchMessageUseCase: SearchMessageUseCase,
    private val searchSettingUseCase: SearchFunctionUseCase
): PlusFriendBaseViewModel() {
    /**
     * A type gets an entry only once the result extension has created it. The search jobs read
     * this map nullably, and addItems posts nothing for a type that has no entry.
     */
    private val searchResultMap = ConcurrentHashMap<SearchType, SummaryItems>()
    /**
     * A missing flag means unknown, and loadMore treats it like true. Only an explicit false stops
     * paging and makes addItems end the list with a tail row.
     */
    private val hasNext = ConcurrentHashMap<SearchType, Boolean>()
    /**
     * Holds the latest launched job per type, so a reload, a filter change or a new search can
     * dispose the job still running before it starts another.
     */
    private val searchJobs = ConcurrentHashMap<SearchType, Job>()

    /**
     * Page size for every paged request. Chat logs use it to compute the row offset, so page 2
     * asks for rows 40 to 59.
     */
    private val pagingCount = 20

    /**
     * The jobs read this when they run and when they build view items, so it must be set before
     * they launch.
     */
    var searchKeyword: String = ""                      // 검색키워드

    /**
     * The most rows of one item type shown in a summary section. Above this count the More row
     * uses its TEXT style.
     */
    private val SUMMARY_COUNT = 3
    /**
     * Re-emits whichever SummaryItems just posted. As a MediatorLiveData it observes its sources
     * only while it has an active observer, and the flow collected in init provides that observer.
     */
    private val summaryEvent = MediatorLiveData<SummaryItems>()
    private val summaryResult = SummaryResult()
    /**
     * Summary sections keyed by the SearchType name.
     */
    class SummaryResult() {
        val map = ConcurrentHashMap<String, List<SearchViewItem>>()

        // Stores items only when the key has no list or an empty one, so a second add for a filled
        // key is ignored. Callers clear the entry first when they want to replace it.
        fun add(type: String, items: List<SearchViewItem>) {
            map.compute(type) { key, value ->
                if (value.isNullOrEmpty()) {
                    items
                } else {
                    value
                }
            }
        }

        // Empties each list in place instead of removing the key, so the next add takes the
        // empty-entry branch. The cast holds because add is only fed the ArrayList built by
        // getOrderListWithSummary.
        fun clear() {
            map.forEach {
                (it.value as MutableList).clear()
            }
        }

        // Joins the sections in SearchType declaration order, so the ALL list keeps a fixed
        // section order no matter which search finished first.
        fun invoke(): List<SearchViewItem> {
            val searchResult = mutableListOf<SearchViewItem>()
            enumValues<SearchType>().forEach {
                map[it.name]?.run {
                    if (isNotEmpty())
                        searchResult.addAll(this)
                }
            }

            return searchResult
        }
    }

    /**
     * Paged result of one SearchType. page counts posts since the last clear: it is 0 before any
     * result and 1 after the first page.
     */
    data class SummaryItems(val type: SearchType, var page: Int = 0) {
        val items: LiveData<List<SearchViewItem>> = MutableLiveData()
        /**
         * Reads the last value delivered by postValue. A list that was posted but not yet
         * dispatched to the main thread is not visible here.
         */
        val item: List<SearchViewItem>
            get() = items.value ?: emptyList()
        /**
         * Resets paging and posts an empty list. Through summaryEvent, that empty post also
         * rebuilds the ALL list from the summary entries that were already cleared.
         */
        fun clear() {
            page = 0
            (items as MutableLiveData<List<SearchViewItem>>).postValue(emptyList())
        }
        /**
         * Every addItems result ends here, so page equals the number of pages shown, which is also
         * the next page index the searches request.
         */
        fun post(newItems: List<SearchViewItem>) {
            page++
            (items as MutableLiveData<List<SearchViewItem>>).postValue(newItems)
        }

        /**
         * Re-posts the current list with this type's items regrouped in descending type order,
         * without changing page. It then passes the new list to action so the caller can rebuild
         * its summary from it.
         */
        fun refresh(action: (List<SearchViewItem>) -> Unit) {
            val newList = mutableListOf<SearchViewItem>()
            items.value?.let { value ->
                val typeFilterList = value.filter { it.type.searchType == type }.sortedByDescending { it.type }
                // When no item of this type is left, only SearchFilterViewItem rows are kept and
                // every other row is dropped.
                if (typeFilterList.isEmpty()) {
                    val emptyTypeItems = value.filterIsInstance<SearchFilterViewItem>()
                    if (emptyTypeItems.isNotEmpty()) {
                        newList.addAll(emptyTypeItems)
                    }
                } else {
                    // Copies the list, replacing the run that starts at the first matching item
                    // with the whole sorted block. For [X, A, B, Y] with A and B matching, the
                    // output is X, then A and B sorted, then Y. Skipping by the block size assumes
                    // the matching items sit together.
                    var i = 0
                    while (i < value.size) {
                        if (value[i].type.searchType == type) {
                            newList.addAll(typeFilterList)
                            i += typeFilterList.size
                        } else {
                            newList.add(value[i])
                            i += 1
                        }
                    }
                }
            }

            (items as MutableLiveData<List<SearchViewItem>>).postValue(newList)
            action.invoke(newList)
        }
    }

    /**
     * Decides whether search also runs the chat log, chat room and message searches, and whether
     * ALL or FUNCTION becomes the starting tab. When false, only settings functions are searched.
     */
    var hasUsableChannel: Boolean = false
    /**
     * First access creates the entry and registers its items as a source of summaryEvent, so every
     * later post of a type other than ALL also rebuilds the summary list.
     */
    val SearchType.result: SummaryItems
        get() = searchResultMap[this] ?: SummaryItems(this).also { summaryItems ->
            summaryEvent.addSource(summaryItems.items) { summaryEvent.value = summaryItems }
            // The entry is stored before it is re-read, so the getter returns whatever instance
            // the map holds afterwards.
            searchResultMap[this] = summaryItems
        }.let { searchResultMap[this]!! }

    /**
     * Creates the entry on the first call, and only then do later search results for that type get
     * posted.
     */
    fun getResult(type: SearchType): LiveData<List<SearchViewItem>> = type.result.items

    /**
     * Offset paging: the request starts at pagingCount * page, with page taken from the entry, or
     * 0 when no entry exists yet.
     */
    private fun searchChatLogs() {
        searchJobs[SearchType.CHAT_LOG] = launch {
            val startTime = System.currentTimeMillis()
            with(searchResultMap[SearchType.CHAT_LOG]) {
                val page = this?.page ?: 0

                val resultList = searchChatLogUseCase(
                    searchKeyword,
                    pagingCount * page,
                    pagingCount
                )
                // A short page, such as 7 rows of 20, means the end was reached. hasNext is only
                // ever set to false here, so after a full page it keeps its earlier value.
                if (resultList.isEmpty() || resultList.size != pagingCount) {
                    hasNext[SearchType.CHAT_LOG] = false
                }
                addItems(SearchType.CHAT_LOG, resultList.map { SearchChatLogViewItem(it, searchKeyword) }, page)
            }
            // Elapsed time is logged in whole seconds, so 1500 ms shows as 1.
            Logger.d("[ChatLogSearch] ${(System.currentTimeMillis() - startTime)/ 1000}초")
        }
    }

    /**
     * Cursor paging: with initSearch false, the request continues after the lastLogId of the last
     * chat room row shown. With true, it starts from the beginning with a null cursor.
     */
    private fun searchChatRooms(initSearch: Boolean = true) {
        searchJobs[SearchType.CHAT_ROOM] = launch {
            val profileId = ProfileManager.currentProfileId

            val typedItems = searchResultMap[SearchType.CHAT_ROOM]
            val page = typedItems?.page ?: 0
            var lastLoadChatLogId: Long? = (typedItems?.items?.value?.lastOrNull { it.type == SearchViewItem.Type.CHAT_ROOM_ITEM } as? SearchChatRoomViewItem)?.chatRoom?.lastLogId
            if (initSearch) lastLoadChatLogId = null
            val navi = searchChatRoomUseCase(
                searchKeyword,
                profileId,
                chatRoomFilter,
                lastLoadChatLogId,
                pagingCount
            )
            // The use case's own flag is used here, unlike the size check used for chat logs.
            hasNext[SearchType.CHAT_ROOM] = navi.hasNext
            addItems(SearchType.CHAT_ROOM, navi.items?.map { SearchChatRoomViewItem(it, searchKeyword) } ?: kotlin.collections.emptyList(), page)
        }
    }

    /**
     * Error message from the last message search, or null when that search reported none. It is
     * updated even when the result itself is discarded as stale.
     */
    var messageErrorContent: String? = null

    private fun searchMessages() {
        searchJobs[SearchType.MESSAGE] = launch {
            val profileId = ProfileManager.currentProfileId
            with(searchResultMap[SearchType.MESSAGE]) {
                val page = this?.page ?: 0
                val query = searchKeyword
                // Message search pages by page index together with pagingCount, not by row offset.
                val (naviResult, errorContent) = searchMessageUseCase(
                    query,
                    profileId,
                    messageFilter,
                    page,
                    pagingCount
                )
                messageErrorContent = errorContent?.message

                // Drops the result when the keyword changed while the request ran, so a late
                // response cannot overwrite the lists for the new keyword. hasNext is left as the
                // new search set it.
                if (query != searchKeyword) return@launch
                hasNext[SearchType.MESSAGE] = naviResult.hasNext
                addItems(SearchType.MESSAGE, naviResult.items?.map { SearchMessageViewItem(it, searchKeyword) } ?: emptyList(), page)
            }
        }
    }

    /**
     * Settings functions come back in one call, so hasNext is always false here and the list ends
     * in a tail row. Items are numbered from 1.
     */
    private fun searchSettings() {
        searchJobs[SearchType.FUNCTION] = launch {
            with(searchResultMap[SearchType.FUNCTION]) {
                val page = this?.page ?: 0
                val searchResult = searchSettingUseCase(searchKeyword)
                hasNext[SearchType.FUNCTION] = false
                addItems(SearchType.FUNCTION, searchResult.mapIndexed { idx, item -> SearchFunctionViewItem(item, searchKeyword, idx + 1) }, page)
            }
        }
    }

    /**
     * Every search resets both filters through clearFilter. The chat room and message searches
     * read them when their jobs run.
     */
    private var chatRoomFilter: ChatRoomFilter = ChatRoomFilter.initialFilter
    private var messageFilter: MessageFilter = MessageFilter()

    fun setChatRoomFilter(chatRoomFilter: ChatRoomFilter) {
        this.chatRoomFilter = chatRoomFilter
        // A page still loading under the old filter is cancelled, so it cannot be appended.
        searchJobs[SearchType.CHAT_ROOM].disposeIfNeeded()
        // Page 0 makes addItems build a fresh list with the filter row instead of appending to the
        // old list.
        searchResultMap[SearchType.CHAT_ROOM]?.page = 0
        // Removing the flag, instead of keeping a false left by the previous filter, stops
        // loadMore from being blocked until the new result sets it.
        hasNext.remove(SearchType.CHAT_ROOM)
        searchChatRooms()
    }

    fun getChatRoomFilter() = chatRoomFilter

    fun getMessageFilter() = messageFilter

    /**
     * A StateFlow keeps only the latest tab and skips a value equal to the current one, so setting
     * the same tab twice notifies collectors once.
     */
    private val _currentTab = MutableStateFlow(SearchType.NONE)
    val currentTab: SearchType get() = _currentTab.value

    fun setCurrentTab(searchType: SearchType) {
        // tryEmit on a StateFlow always succeeds, so the value is never dropped.
        _currentTab.tryEmit(searchType)
    }

    /**
     * Suspends for as long as the caller's scope lives, because a StateFlow never completes.
     */
    suspend fun collectCurrentTab(collector: FlowCollector<SearchType>) {
        _currentTab.collect(collector)
    }

    /**
     * Same reset sequence as setChatRoomFilter: dispose the running job, start over at page 0,
     * clear the paging flag, then search again with the new filter.
     */
    fun setMessageFilter(messageFilter: MessageFilter) {
        this.messageFilter = messageFilter
        searchJobs[SearchType.MESSAGE].disposeIfNeeded()
        searchResultMap[SearchType.MESSAGE]?.page = 0
        hasNext.remove(SearchType.MESSAGE)
        searchMessages()
    }

    /**
     * Starts true so the intro shows before any search. search turns it off only for a non-empty
     * keyword.
     */
    private val _showIntroPage = MutableStateFlow(true)

    val showIntroPage: Boolean
        get() = _showIntroPage.value

    suspend fun collectShowIntroPage(collector: FlowCollector<Boolean>) {
        _showIntroPage.collect(collector)
    }

    private fun setShowIntroPage(showIntroPage: Boolean) {
        _showIntroPage.tryEmit(showIntroPage)
    }

    /**
     * A type has arrived once its page is above 0, which means after its first post. ALL needs
     * FUNCTION, plus chat logs, chat rooms and messages when hasUsableChannel is true. With
     * hasUsableChannel false, only FUNCTION is checked.
     */
    fun isResultArrived(type: SearchType): Boolean {
        return when(type) {
            SearchType.ALL -> {
                val types = mutableListOf(SearchType.FUNCTION)
                if (hasUsableChannel) {
                    types.add(SearchType.CHAT_LOG)
                    types.add(SearchType.CHAT_ROOM)
                    types.add(SearchType.MESSAGE)
                }
                for (type in types) {
                    if ((searchResultMap[type]?.page ?: 0) <= 0) {
                        return false
                    }
                }
                true
            }
            else -> {
                (searchResultMap[type]?.page ?: 0) > 0
            }
        }
    }

    /**
     * Only an explicit false stops paging, so a missing flag still loads. The job held for the
     * type is disposed before the next page starts.
     */
    fun loadMore(type: SearchType) {
        if (hasNext[type] == false) {
            return
        }
        searchJobs[type].disposeIfNeeded()
        when (type) {
            SearchType.CHAT_LOG -> {
                searchChatLogs()
            }
            SearchType.CHAT_ROOM -> {
                // chat-room 검색은 LastLoadLogId 가 필요하므로 마지막 chat-room 의 lastLogId 로 요청
                searchChatRooms(false)
            }
            SearchType.MESSAGE -> {
                searchMessages()
            }
            SearchType.FUNCTION -> {
                searchSettings()
            }
            else -> Unit
        }
    }

    /**
     * No replay and a one-slot buffer that drops the oldest entry, so tryEmit never fails and a
     * slow collector sees the latest click. Clicks emitted while nobody collects are lost.
     */
    private val clickEvent = MutableSharedFlow<SearchItemClickEvent>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    suspend fun collectClickEvent(collector: FlowCollector<SearchItemClickEvent>) {
        clickEvent.collect(collector)
    }

    fun onClick(clickEvent: SearchItemClickEvent) {
        this.clickEvent.tryEmit(clickEvent)
    }

    /**
     * Builds the whole list for a type from the page just fetched. It must run after hasNext is
     * set for this page, because the bottom row is chosen from that flag.
     */
    private fun addItems(resultType: SearchType, list: List<SearchViewItem>, page: Int) {
        val newList = mutableListOf<SearchViewItem>()

        // With no further page, the list ends in a tail row whose flag is count > 10. For a later
        // page, count is the old size plus the new size minus 2, so 22 + 5 - 2 = 25 gives true,
        // while a first page of 8 gives false.
        val emptyVo = if (hasNext[resultType] == false) {
            val count = if (page > 0) {
                searchResultMap[resultType]!!.item.size + list.size - 2
            } else {
                list.size
            }
            SearchTailViewItem(resultType, count > 10)
        } else {
            SearchMoreViewItem(SearchViewItem.Type.LOADING, SearchMoreViewItem.MoreType.PROGRESS)
        }

        if (page > 0) { // 다음 데이터 로딩, 이전 tail view item 을 빼고 새 tail view item 삽입
            val size = searchResultMap[resultType]!!.item.size
            // Keeps every old row except the last. With a single old row or none, no old row is
            // kept. A page above 0 can only come from an existing entry, so the !! lookups find
            // one.
            val list0 = if (size > 1) searchResultMap[resultType]!!.item else null
            list0?.subList(0, size - 1)
                ?.let { newList += it }
            newList += list
            newList += emptyVo
        } else {
            // The filter row may be null. An empty first page yields a list holding only the
            // filter row, or an empty list when there is no filter row.
            val filterVo = SearchFilterViewItem.createOrNull(
                resultType,
                isImportantEnable(resultType),
                isFilterEnabled(resultType),
                chatRoomFilter.status
            )
            if (list.isNotEmpty()) {
                filterVo?.let { newList += it }
                newList += SearchHeaderViewItem()
                newList += list
                newList += emptyVo
            } else {
                filterVo?.let { newList += it }
            }
        }

        // post increments page, so the next request for this type asks for the following page.
        searchResultMap[resultType]?.post(newList)
    }

    /**
     * The message filter counts as on whenever it differs from a default-constructed
     * MessageFilter.
     */
    private fun isFilterEnabled(searchType: SearchType): Boolean = when(searchType) {
        SearchType.CHAT_ROOM -> chatRoomFilter.isOn
        SearchType.MESSAGE -> messageFilter != MessageFilter()
        else -> false
    }

    private fun isImportantEnable(searchType: SearchType): Boolean = when(searchType) {
        SearchType.CHAT_ROOM -> chatRoomFilter.isStarred == true
        else -> false
    }

    /**
     * Returns the launched Job. Success is not reported, and onError receives the error message,
     * or an empty string when there is none.
     */
    fun requestChatPartialProperty(profileId: Long, chatRoomId: Long, partialProperty: ChatPartialProperty, onError: (String) -> Unit) = launch {
        repository.patchChatRoomNewByResponse(profileId, chatRoomId, partialProperty)
            .showLoading(false)
            .onSuccess { }
            .ignoreCommonError(true)
            .onError { error -> onError(error.message.orEmpty()) }
            .execute()
    }
    /**
     * Same request pattern as requestChatPartialProperty, here for leaving the room.
     */
    fun chatRoomLeave(profileId: Long, chatRoomId: Long, onError: (String) -> Unit) = launch {
        repository.putChatLeaveNewByResponse(profileId, chatRoomId)
            .showLoading(false)
            .onSuccess { }
            .ignoreCommonError(true)
            .onError { error -> onError(error.message.orEmpty()) }
            .execute()
    }

    /**
     * Same request pattern, here for blocking the room.
     */
    fun chatRoomBlock(profileId: Long, chatRoomId: Long, onError: (String) -> Unit) = launch {
        repository.putChatBlockNewByResponse(profileId, chatRoomId)
            .showLoading(false)
            .onSuccess { }
            .ignoreCommonError(true)
            .onError { error -> onError(error.message.orEmpty()) }
            .execute()
    }
    /**
     * Same pattern, but without the ignoreCommonError call that the other three requests make.
     */
    fun chatRoomUnblock(profileId: Long, chatRoomId: Long, onError: (String) -> Unit) = launch {
        repository.putChatUnlockNewByResponse(profileId, chatRoomId)
            .showLoading(false)
            .onSuccess { }
            .onError { error -> onError(error.message.orEmpty()) }
            .execute()
    }
    /**
     * Disposes every stored job but leaves the entries in the map. Each entry is replaced when its
     * search launches again.
     */
    private fun disposeAndReset(jobs: ConcurrentHashMap<SearchType, Job>) {
        jobs.forEach { it.value.disposeIfNeeded() }
    }

    /**
     * The order of steps matters. The keyword is stored first because the jobs read it when they
     * run. Old summaries and lists are cleared and old jobs disposed before new ones start.
     * Filters are reset so the new jobs use the defaults.
     */
    fun search(keyword: String) {
        searchKeyword = keyword

        summaryResult.clear()
        searchResultMap.forEach { it.value.clear() }
        disposeAndReset(searchJobs)
        clearFilter()
        setCurrentTab(if (hasUsableChannel) SearchType.ALL else SearchType.FUNCTION)

        // An empty keyword shows the intro and returns with all lists emptied and hasNext left
        // unchanged.
        if (Strings.isEmptyOrNull(searchKeyword)) {
            setShowIntroPage(true)
            return
        }

        // Clearing makes every flag unknown, so paging is allowed until each first page reports
        // otherwise.
        hasNext.clear()
        if (hasUsableChannel) {
            searchChatLogs()
            searchChatRooms()
            searchMessages()
        }
        searchSettings()

        setShowIntroPage(false)
    }

    /**
     * 새로운 키워드로 검색할 경우,
     * 기존의 필터들은 default 상태값으로 초기화된다.
     */
    private fun clearFilter() {
        chatRoomFilter = ChatRoomFilter.initialFilter
        messageFilter = MessageFilter()
    }

    /**
     * Chat room rows are handled before chat log rows for the same room.
     */
    fun consumeStompUpdateEvent(chatRoom: ChatRoom) {
        consumeChatRoomUpdateEvent(chatRoom)
        consumeChatLogUpdateEvent(chatRoom)
    }

    /**
     * For each item type in summaryType order, takes up to SUMMARY_COUNT items starting at that
     * type's first occurrence and wraps them in a header and a More row. Because add keeps the
     * first non-empty list, only the first item type found is stored under the key type. Five
     * items at index 2 give a header, items 2 to 4 and a TEXT More row; two items give a header,
     * both items and a NONE More row.
     */
    private fun getOrderListWithSummary(viewItems: MutableList<SearchViewItem>, type: String, summaryResult: SummaryResult) {
        SearchViewItem.Type.summaryType.forEach { itemType ->
            viewItems.firstOrNull { it.type == itemType }?.let { firstItem ->
                val index = viewItems.indexOf(firstItem)
                val size = viewItems.count { it.type == itemType }
                val summaryList = ArrayList<SearchViewItem>()
                summaryList.add(SearchHeaderViewItem(itemType))
                summaryList.addAll(viewItems.subList(index, if (size > SUMMARY_COUNT) index+SUMMARY_COUNT else index + size))
                summaryList.add(SearchMoreViewItem(itemType, if (size > SUMMARY_COUNT) SearchMoreViewItem.MoreType.TEXT else SearchMoreViewItem.MoreType.NONE))
                summaryResult.add(type, summaryList)
            }
        }
    }

    /**
     * Removes the room's chat room row and its chat log rows from the stored lists in place.
     * refresh then re-posts each changed list and its summary entry is rebuilt. The chat log part
     * sits inside the chat room block, so it runs only when the chat room list is present.
     */
    fun consumeChatRoomLeaveEvent(chatRoom: ChatRoom) {
        (searchResultMap[SearchType.CHAT_ROOM]?.item as? MutableList<SearchViewItem>)?.let { chatRoomItems ->
            if (chatRoomItems.removeAll { (it as? SearchChatRoomViewItem)?.chatRoom == chatRoom }) {
                // Emptying the summary entry before adding lets this add replace it, also once a
                // later page is loaded and updateSummaryViewItems no longer summarizes the list.
                searchResultMap[SearchType.CHAT_ROOM]?.refresh { value ->
                    (summaryResult.map["CHAT_ROOM"] as? MutableList<SearchViewItem>)?.clear()
                    getOrderListWithSummary(value.toMutableList(), "CHAT_ROOM", summaryResult)
                    SearchType.ALL.result.post(summaryResult.invoke())
                }
            }
            (searchResultMap[SearchType.CHAT_LOG]?.item as? MutableList<SearchViewItem>)?.let { chatLogItems ->
                if (chatLogItems.removeAll { (it as? SearchChatLogViewItem)?.chatLog?.chatId == chatRoom.id }) {
                    searchResultMap[SearchType.CHAT_LOG]?.refresh { value ->
                        (summaryResult.map["CHAT_LOG"] as? MutableList<SearchViewItem>)?.clear()
                        getOrderListWithSummary(value.toMutableList(), "CHAT_LOG", summaryResult)
                        SearchType.ALL.result.post(summaryResult.invoke())
                    }
                }
            }
        }
    }

    /**
     * A room whose name no longer matches the keyword, ignoring case, is removed only when its
     * talkUser nickname exists and also fails to match. With no talkUser or no nickname, the row
     * is updated instead: for name Team, keyword foo and a null nickname, the row is replaced.
     */
    private fun consumeChatRoomUpdateEvent(chatRoom: ChatRoom) {
        searchResultMap[SearchType.CHAT_ROOM]?.item?.let {
            if (!chatRoom.name.contains(searchKeyword, true) && chatRoom.talkUser?.nickname?.contains(searchKeyword, true) == false) {
                if ((it as? MutableList<SearchViewItem>)?.removeAll { (it as? SearchChatRoomViewItem)?.chatRoom == chatRoom } == true) {
                    searchResultMap[SearchType.CHAT_ROOM]?.refresh { value ->
                        (summaryResult.map["CHAT_ROOM"] as? MutableList<SearchViewItem>)?.clear()
                        getOrderListWithSummary(value.toMutableList(), "CHAT_ROOM", summaryResult)
                        SearchType.ALL.result.post(summaryResult.invoke())
                    }
                }
            } else {
                (it as? MutableList<SearchViewItem>)?.withIndex()?.let {
                    // Each matching row is replaced with a view item built from the new room and
                    // then refreshed. set does not change the list's size, so the index walk stays
                    // aligned.
                    for ((index, vo) in it) {
                        if ((vo as? SearchChatRoomViewItem)?.chatRoom == chatRoom) {
                            (searchResultMap[SearchType.CHAT_ROOM]?.item as? MutableList<SearchViewItem>)?.set(index, SearchChatRoomViewItem(chatRoom, searchKeyword))
                            searchResultMap[SearchType.CHAT_ROOM]?.refresh { value ->
                                (summaryResult.map["CHAT_ROOM"] as? MutableList<SearchViewItem>)?.clear()
                                getOrderListWithSummary(value.toMutableList(), "CHAT_ROOM", summaryResult)
                                SearchType.ALL.result.post(summaryResult.invoke())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only rows whose chat log room equals the updated room and has the same talkUser id get the
     * new room object. The existing view item is reused and written back at its index.
     */
    private fun consumeChatLogUpdateEvent(chatRoom: ChatRoom) {
        searchResultMap[SearchType.CHAT_LOG]?.item?.let {
            (it as? MutableList<SearchViewItem>)?.withIndex()?.forEach { (index, vo) ->
                if ((vo as? SearchChatLogViewItem)?.chatLog?.chatroom?.let { it == chatRoom } == true) {
                    if ((vo as? SearchChatLogViewItem)?.chatLog?.chatroom?.talkUser?.id == chatRoom.talkUser?.id) {
                        (vo as SearchChatLogViewItem).chatLog.chatroom = chatRoom
                        (searchResultMap[SearchType.CHAT_LOG]?.item as? MutableList<SearchViewItem>)?.set(index, vo)
                        searchResultMap[SearchType.CHAT_LOG]?.refresh { value ->
                            (summaryResult.map["CHAT_LOG"] as? MutableList<SearchViewItem>)?.clear()
                            getOrderListWithSummary(value.toMutableList(), "CHAT_LOG", summaryResult)
                            SearchType.ALL.result.post(summaryResult.invoke())
                        }
                    }
                }
            }
        }
    }

    internal fun updateSummaryViewItems(summaryItem: SummaryItems) {
        // page is 1 after the first post, so only first-page results feed the summary. Loading
        // more pages leaves the ALL list unchanged, and the ALL list, being the summary itself, is
        // never summarized again.
        if (summaryItem.page > 1 || summaryItem.type == SearchType.ALL) {
            return
        }
        // The key is the type's name, which matches the string keys used by the consume functions
        // and by invoke.
        getOrderListWithSummary(summaryItem.item.toMutableList(), summaryItem.type.name, summaryResult)
        SearchType.ALL.result.post(summaryResult.invoke())
    }

    /**
     * Removes a deleted message's rows by messageId. If any row was removed, it re-posts the
     * message list and rebuilds its summary section.
     */
    fun consumeMessageRemoveEvent(messageId: Long) {
        searchResultMap[SearchType.MESSAGE]?.item?.let {
            if ((it as? MutableList<SearchViewItem>)?.removeAll { (it as? SearchMessageViewItem)?.message?.messageId == messageId } == true) {
                searchResultMap[SearchType.MESSAGE]?.refresh { value ->
                    (summaryResult.map["MESSAGE"] as? MutableList<SearchViewItem>)?.clear()
                    getOrderListWithSummary(value.toMutableList(), "MESSAGE", summaryResult)
                    SearchType.ALL.result.post(summaryResult.invoke())
                }
            }
        }
    }

    // 각 결과가 바뀔 때마다 전체 탭의 요약 목록을 갱신
    init {
        // Each summaryEvent emission of another type rebuilds the ALL list from that type's items.
        launch {
            // collectLatest drops the previous block when a new emission arrives during it.
            // updateSummaryViewItems does not suspend, so each call runs to the end.
            summaryEvent.asFlow().collectLatest { updateSummaryViewItems(it) }
        }
    }
}
