/*
 * Drives a single-choice list of team members or chat room labels: it fetches them, derives the
 * displayed rows and pushes every result or error to observers through uiState. A caller sets
 * dataType and actionType first, and chatRoomIds as well for SET, because these lateinit fields
 * are read when loading and when applying. getRadioItems and getSearchResult build
 * _displayedRadioList from _originalRadioList. setSelectedById then marks a row and calls
 * performAppliance. For GET that reports the choice, and for SET it sends the choice to the
 * server, ending in Done or Error.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v3.domain.model.ChatRoomAssigneePair
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 담당 팀원 / 채팅방 라벨 선택
 */
class ChatRoomRadioSelectViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    //현재 선택된 항목 id
    var currSelectedItemId : Long = 0L //ID_EMPTY

    //  -> 담당자(단일) / -> 채팅방 라벨 / -> 담당자(다중)
    lateinit var dataType : SelectDataType

    //  -> 설정(SET) / 조회(GET)
    lateinit var actionType : ActionType

    //현재 채팅방에 이미 부여된 라벨 id 리스트
    var alreadySetLabelIds : Set<Long> = emptySet()

    //액션 대상 채팅방 id 리스트
    lateinit var chatRoomIds : LongArray

    //가변 상태 설정
    internal val _uiState = MutableStateFlow<RadioUiState>(RadioUiState.Empty.Initial)
    /**
     * Read-only view of _uiState; the methods below report results, including failures, only by
     * emitting here, never by returning them.
     */
    val uiState : StateFlow<RadioUiState> = _uiState.asStateFlow()

    companion object {
        // Id of the blank "no selection" row that getRadioItems puts first; it is also the
        // starting value of currSelectedItemId.
        const val ID_EMPTY = 0L
    }

    /**
     * 팀원 관리 및 라벨 관리 모두 PROFILE_ID 기반으로 서버 호출.
     * 따라서 ProfileManager 에서 profileId 를 직접 호출하여 사용.
     */
    internal var _managerList : List<Manager> = mutableListOf()

    /**
     * Searched by id in performAppliance for a LABEL GET; an id not in the list yields Done(null).
     */
    internal var _labelList : List<ChatRoomLabel> = mutableListOf()

    //검색 결과에 관계 없이 필요한 list들
    internal var _originalRadioList : List<RadioItemEntity> = mutableListOf()

    /**
     * Holds the rows the UI was last given in Normal. setSelectedById rewrites it, so it must
     * first be built by getRadioItems or a search; otherwise the selection maps an empty list.
     */
    internal var _displayedRadioList : List<RadioItemEntity> = emptyList()

    internal fun emptyThreshold() = 1

    /**
     * true gives Loading.Ui and false gives Loading.Api; the loaders pass the negation of their
     * progress flag, so visibleProgress = true emits Loading.Api.
     */
    private fun toLoadingState(showLoading : Boolean) : RadioUiState.Loading =
        if (showLoading) RadioUiState.Loading.Ui else RadioUiState.Loading.Api

    /**
     * 라벨 혹은 팀원 목록을 서버로부터 가져오는 액션.
     */
    fun getOriginalItems(showApiLoading: Boolean) {
        launch {
            // Reads dataType when the coroutine runs, so it must be set beforehand or the lateinit
            // access throws.
            if (dataType == SelectDataType.LABEL) {
                getChatRoomLabels(showApiLoading)
            } else {
                // Every type other than LABEL, including ASSIGNEE_MULTIPLE, loads the manager
                // list.
                getManagers(showApiLoading)
            }
        }
    }

    /**
     * 검색은 2 phase로 진행
     * 1. 필터가 필요한 경우 표시할 리스트를 원본에서 다시 준비한다.
     * 2. 쿼리로 걸러낸 결과를 반영하거나, 필터가 필요하지 않은 경우 기본 리스트를 다시 구성한다.
     */
    fun getSearchResult(query: String) {
        launch {
            // A query of only spaces trims to empty, so it counts as no filter and restores the
            // full list.
            val trimmedQuery = trimQuery(query)
            val shouldFilter = isFilterRequired(trimmedQuery)
            // This child is joined so the copy from _originalRadioList is complete before the next
            // step filters _displayedRadioList.
            launch {
                if (shouldFilter) {
                    _displayedRadioList = _originalRadioList.toMutableList()
                }
            }.join()
            launch {
                if (shouldFilter) {
                    // Case-insensitive substring match on the trimmed query; e.g. " vip " becomes
                    // "vip" and keeps names "VIP" and "old-vip". The source is the original list,
                    // so the result has no blank row.
                    _displayedRadioList = _displayedRadioList
                        .filter { item -> item.name.contains(trimmedQuery, ignoreCase = true) }
                        .toMutableList()
                    // An empty match emits Empty.Search rather than an empty Normal, so the UI can
                    // show a no-result state.
                    if (_displayedRadioList.isEmpty()) _uiState.emit(RadioUiState.Empty.Search)
                    else _uiState.emit(RadioUiState.Normal(_displayedRadioList))
                } else {
                    // shouldFilter is false here, so getRadioItems rebuilds the list with the
                    // blank row where allowed and emits Normal.
                    getRadioItems(shouldFilter)
                }
            }
        }
    }

    internal fun isFilterRequired(trimmedQuery: String): Boolean {
        return trimmedQuery.isNotEmpty()
    }

    private fun trimQuery(query: String): String {
        return query.trim()
    }

    private fun needDefaultChecked() : Boolean{
        // True for ASSIGNEE_SINGLE with either action and for LABEL GET; then the row whose id
        // equals currSelectedItemId is pre-checked, which is the blank row while it is ID_EMPTY.
        return dataType == SelectDataType.ASSIGNEE_SINGLE ||
                (dataType == SelectDataType.LABEL && actionType == ActionType.GET)
    }

    private fun needEmptyOption() : Boolean {
        // Only LABEL SET drops the blank row; this matches performAppliance, which answers an
        // ID_EMPTY selection there with CONFIRM_MESSAGE.
        return !(actionType == ActionType.SET && dataType == SelectDataType.LABEL)
    }


    /**
     * Returns the same instance when the flag already matches and otherwise builds a new entity
     * with the fourth argument true, so only rows whose state changed are replaced.
     */
    private fun setChecked(item : RadioItemEntity, isChecked : Boolean) : RadioItemEntity {
        if (item.isChecked == isChecked) {
            return item
        } else {
            return RadioItemEntity(item.id, item.name, isChecked, true)
        }
    }

    internal fun getRadioItems(shouldFilter: Boolean = false) {
        launch {
            if (_originalRadioList.isEmpty()) {
                // Nothing fetched: emits Empty.Data and leaves _displayedRadioList as it was.
                _uiState.emit(RadioUiState.Empty.Data)
                return@launch
            }

            val list = _originalRadioList.toMutableList()

            if (needEmptyOption() && !shouldFilter) {
                // Blank row at index 0 with id ID_EMPTY and an empty name; e.g. three managers
                // give four rows.
                list.add(0, RadioItemEntity(ID_EMPTY, "", isChecked = false))
            }
            val displayedList = when(needDefaultChecked()) {
                false -> list.toList()
                else -> list.map { setChecked(it, it.id == currSelectedItemId) }.toList()
            }
            // Stored before the shouldFilter check, so a filter pass still updates the rows even
            // though it emits nothing.
            _displayedRadioList = displayedList.toMutableList()

            if (shouldFilter) return@launch

            _uiState.emit(RadioUiState.Normal(_displayedRadioList))
        }
    }

    private fun performAppliance() {
        // Acts on currSelectedItemId by dataType and then actionType; each branch ends in an emit,
        // an asynchronous request or nothing.
        launch {
            when(dataType) {
                SelectDataType.ASSIGNEE_SINGLE -> {
                        when(actionType) {
                            ActionType.SET -> {
                                val assigneePairs = arrayListOf<ChatRoomAssigneePair>().apply {
                                    // Only the first chat room id is used, so chatRoomIds must be
                                    // non-empty or indexing throws.
                                    add(ChatRoomAssigneePair(chatRoomIds[0], currSelectedItemId))
                                }
                                repository.setAssigneeToChatRooms(ProfileManager.getCurrentProfileId(), assigneePairs)
                                        .showLoading(true)
                                        .onSuccess { list ->
                                            collectApplianceList(list)
                                        }.ignoreCommonError(true)
                                        .onError { error ->
                                            _uiState.emit(RadioUiState.Error(ErrorType.INSTANT_MESSAGE, error.message))
                                        }.execute()
                            }
                            ActionType.GET -> {
                                // With a real selection, Done carries the manager's (id, name)
                                // pair; an id missing from _managerList emits Error UNKNOWN
                                // instead.
                                if (currSelectedItemId != ID_EMPTY) {
                                    val manager = _managerList.firstOrNull { it.id == currSelectedItemId }
                                    if (manager != null)    {
                                        _uiState.emit(RadioUiState.Done(Pair(manager.id, manager.name)))
                                    }
                                    else {
                                        _uiState.emit(RadioUiState.Error(ErrorType.UNKNOWN))
                                    }
                                    return@launch
                                }
                                // The blank selection ends with Done(null).
                                _uiState.emit(RadioUiState.Done(null))
                            }
                        }
                }
                SelectDataType.LABEL -> {
                        when(actionType) {
                            ActionType.GET -> {
                                // firstOrNull gives null for ID_EMPTY or an unknown id, so Done
                                // may carry null.
                                val label = _labelList.firstOrNull { it.id == currSelectedItemId }
                                _uiState.emit(RadioUiState.Done(label))
                            }
                            ActionType.SET -> {
                                // Adding "no label" is refused with CONFIRM_MESSAGE before any
                                // server call.
                                if (currSelectedItemId == ID_EMPTY) {
                                    _uiState.emit(RadioUiState.Error(ErrorType.CONFIRM_MESSAGE))
                                    return@launch
                                }
                                repository.addLabelToChatRoom(ProfileManager.getCurrentProfileId(), chatRoomIds[0], currSelectedItemId)
                                        .showLoading(true)
                                        .onSuccess { labels ->
                                            _uiState.emit(RadioUiState.Done(labels))
                                        }.ignoreCommonError(true)
                                        .onError { error ->
                                            _uiState.emit(RadioUiState.Error(ErrorType.INSTANT_MESSAGE, error.message))
                                        }.execute()
                            }
                        }
                    }
                SelectDataType.ASSIGNEE_MULTIPLE -> {
                    when(actionType) {
                        ActionType.SET -> {
                            // One pair per chat room, all with the same assignee; e.g. rooms [5,
                            // 9] with selection 3 give (5, 3) and (9, 3).
                            val pairList = chatRoomIds.map { id ->  ChatRoomAssigneePair(id, currSelectedItemId) }
                            repository.setAssigneeToChatRooms(ProfileManager.getCurrentProfileId(), ArrayList(pairList))
                                    .showLoading(true)
                                    .onSuccess { list ->
                                        emitAssigneeMultipleDone(list)
                                    }.ignoreCommonError(true)
                                    .onError { error ->
                                        _uiState.emit(RadioUiState.Error(ErrorType.INSTANT_MESSAGE, error.message))
                                    }.execute()
                            return@launch
                        }
                        ActionType.GET -> {
                            // GET for multiple assignees does nothing and emits nothing.
                            return@launch
                        }
                    }
                }
            }
        }
    }

    private fun getChatRoomLabels(visibleProgress: Boolean) {
        launch {
            // The loading state is emitted before the request, so observers leave Empty.Initial
            // before any result arrives.
            _uiState.emit(toLoadingState(!visibleProgress))
            repository.getChatRoomLabels(ProfileManager.getCurrentProfileId())
                    .showLoading(visibleProgress)
                    .onSuccess { chatRoomLabels ->
                        onChatRoomLabelsLoaded(chatRoomLabels)
                    }.ignoreCommonError(true)
                    .onError { error ->
                        _uiState.emit(RadioUiState.Error(ErrorType.INSTANT_MESSAGE, error.message))
                    }.execute()
        }
    }

    private fun getManagers(visibleProgress : Boolean) {
        launch {
            // Same sequence as the label loader, but against the manager list.
            _uiState.emit(toLoadingState(!visibleProgress))
            repository.getManagerList(ProfileManager.getCurrentProfileId())
                    .showLoading(visibleProgress)
                    .onSuccess {  managers : List<Manager> ->
                        onManagersLoaded(managers)
                    }.ignoreCommonError(true)
                    .onError { error ->
                        _uiState.emit(RadioUiState.Error(ErrorType.INSTANT_MESSAGE, error.message))
                    }.execute()
        }
    }

    fun setSelectedById(id : Long, availableCheckChange : Boolean = true) {
        launch {
            // With availableCheckChange false every row ends unchecked, whatever the id is.
            _displayedRadioList = _displayedRadioList.map { item ->  setChecked(item,  availableCheckChange && (id == item.id))}.toMutableList()
            _uiState.emit(RadioUiState.Normal(_displayedRadioList))
            // Runs after the marked list is emitted. It acts on currSelectedItemId, not on id, so
            // that field must already hold the choice.
            performAppliance()
        }
    }

    /**
     * Empty.Initial is the starting value; Data means nothing was fetched and Search means a query
     * matched nothing.
     */
    sealed class RadioUiState {
        sealed class Empty : RadioUiState() {
            object Initial : Empty()
            object Data : Empty()
            object Search : Empty()
        }
        sealed class Loading : RadioUiState() {
            /**
             * Api follows a request whose loading flag is true, and Ui follows one whose flag is
             * false; see toLoadingState.
             */
            object Api : Loading()
            object Ui : Loading()
        }
        data class Normal(val list : List<RadioItemEntity>) : RadioUiState()
        /**
         * The payload type depends on the branch: an (id, name) pair, a ChatRoomLabel or null, or
         * a repository result.
         */
        data class Done<T>(val data : T) : RadioUiState()
        /**
         * message is set only for INSTANT_MESSAGE, from the request error; other types leave it
         * null.
         */
        data class Error(val type : ErrorType, val message : String? = null) : RadioUiState()
    }

    enum class SelectDataType {
        /**
         * Single manager, chosen with one blank row offered.
         */
        ASSIGNEE_SINGLE,
        LABEL,
        /**
         * One manager applied to every id in chatRoomIds.
         */
        ASSIGNEE_MULTIPLE
    }

    enum class ActionType {
        /**
         * SET sends the choice to the server; GET only reports it back.
         */
        SET,
        GET
    }

    enum class ErrorType {
        CONFIRM_MESSAGE,
        STATE_MESSAGE,
        INSTANT_MESSAGE,
        FINISH,
        UNKNOWN
    }

}
