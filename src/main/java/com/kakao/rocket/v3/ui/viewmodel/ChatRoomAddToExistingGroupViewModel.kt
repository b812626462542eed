/*
 * Lets the user pick existing target groups to receive previously selected chat rooms, and exposes
 * every screen state through one StateFlow. getTargetGroups loads the groups into a master list
 * and a displayed copy. getSearchResult rebuilds the displayed list from the master with
 * highlighted names. checkChangeById updates the check in both lists, so checks survive a change
 * of search. addChatRoomToGroups sends the checked ids from the master list with the rooms given
 * to setSelectedChatRooms, which must be called first because that field is lateinit.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.PhonemeUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Returns a copy rather than a boolean. When PhonemeUtils finds the keyword, the copy's name is
 * the colored string from KStringUtils; otherwise the original name is kept. Callers detect a
 * match by comparing names. id and isChecked are kept either way.
 */
fun CheckboxItemEntity.isMatch(keyword: String): CheckboxItemEntity {
    val match = PhonemeUtils.searchFirstKeyword(name.toString(), keyword)
    val name: CharSequence = match?.let {
        KStringUtils.getStringOfColoredSubString(this.name.toString(), match, R.color.point_color)
    } ?: this.name
    return CheckboxItemEntity(id, name, isChecked)
}
/**
 * Builds a new entity instead of mutating one, which is why callers rebuild the lists with map.
 */
fun CheckboxItemEntity.setCheckState(checked: Boolean): CheckboxItemEntity = CheckboxItemEntity(id, name, checked)

class ChatRoomAddToExistingGroupViewModel
    @Inject
    constructor() : PlusFriendBaseViewModel() {
        /** 선택한 단톡방들 */
        private lateinit var _selectedRooms: List<Long>
        private var _originalCheckboxList: MutableList<CheckboxItemEntity> = mutableListOf()

        // 최초 -> empty , 검색 -> 해당 검색 결과
        private var _displayedCheckboxList: List<CheckboxItemEntity> = emptyList()
        private val _uiState: MutableStateFlow<ExistingGroupUiState> = MutableStateFlow(ExistingGroupUiState.Empty.Initial)
        val uiState: StateFlow<ExistingGroupUiState> = _uiState.asStateFlow()

        // Empty.Initial is the starting state. Empty.Data means no groups were loaded, and
        // Empty.Search means a query matched nothing. Loading.Api or Loading.Ui follows
        // getTargetGroups' flag, and Done carries the pair emitted after adding.
        sealed class ExistingGroupUiState {
            sealed class Empty : ExistingGroupUiState() {
                object Initial : Empty()

                object Data : Empty()

                object Search : Empty()
            }

            sealed class Loading : ExistingGroupUiState() {
                object Ui : Loading()

                object Api : Loading()
            }

            data class Normal(val list: List<CheckboxItemEntity>) : ExistingGroupUiState()

            data class Error(
                val message: String? = null,
            ) : ExistingGroupUiState()

            data class Done<T>(
                val data: T,
            ) : ExistingGroupUiState()
        }

        // A null group name becomes an empty string.
        private fun TargetGroup.toEntity() = CheckboxItemEntity(id = id, name = name ?: "")

        fun setSelectedChatRooms(selectedRooms: LongArray) {
            _selectedRooms = selectedRooms.toList()
        }

        fun getCheckedCount() = _originalCheckboxList.count { it.isChecked }

        // Emits Normal with the displayed list even when the id matches no item, so an unmatched
        // id just re-emits the current list.
        fun checkChangeById(
            id: Int,
            checked: Boolean,
        ) {
            _originalCheckboxList =
                _originalCheckboxList.map { if (it.id == id) it.setCheckState(checked) else it }.toMutableList()
            _displayedCheckboxList =
                _displayedCheckboxList.map { if (it.id == id) it.setCheckState(checked) else it }.toMutableList()
            launch {
                _uiState.emit(ExistingGroupUiState.Normal(list = _displayedCheckboxList))
            }
        }

        private fun getCheckedItemIds() =
            _originalCheckboxList
                .filter { it.isChecked }
                .map { it.id }

        fun getTargetGroups(showApiLoading: Boolean) {
            launch {
                // Emitted before the request, so the loading state shows first.
                _uiState.emit(if (showApiLoading) ExistingGroupUiState.Loading.Api else ExistingGroupUiState.Loading.Ui)
                repository.getTargetGroups(ProfileManager.currentProfileId)
                    .onSuccess {
                        _originalCheckboxList = it.items.map { group -> group.toEntity() }.toMutableList()
                        _displayedCheckboxList = _originalCheckboxList.toMutableList()
                        if (_originalCheckboxList.isEmpty()) {
                            _uiState.emit(ExistingGroupUiState.Empty.Data)
                        } else {
                            _uiState.emit(ExistingGroupUiState.Normal(list = _displayedCheckboxList))
                        }
                    }
                    .onError {
                        // Only NETWORK errors emit Error. Other error kinds emit no state from
                        // here.
                        if (it.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
                            _uiState.emit(ExistingGroupUiState.Error(it.message()))
                        }
                    }.execute()
            }
        }

        fun addChatRoomToGroups() {
            launch {
                repository.addChatToTargetGroup(
                    ProfileManager.currentProfileId,
                    getCheckedItemIds(),
                    targetChatIds = _selectedRooms,
                )
                    .showLoading(true)
                    .onSuccess {
                        // The pair is (selected room count, checked group count). For example, 3
                        // rooms added to 2 groups emits Pair(3, 2).
                        _uiState.emit(ExistingGroupUiState.Done(Pair(_selectedRooms.size, getCheckedCount())))
                    }
                    .execute()
            }
        }

        // Checked ids come from the master list, so a checked group hidden by the current search
        // is still counted. An empty trimmed query restores the full list. Otherwise a row is kept
        // only when isMatch changed its name, that is, when a match was highlighted.
        fun getSearchResult(query: String) {
            launch {
                val trimmedQuery = query.trim()
                _displayedCheckboxList =
                    when (trimmedQuery.isEmpty()) {
                        true -> _originalCheckboxList.toMutableList()
                        false ->
                            // isMatch 결과의 이름이 원래 이름과 같으면 목록에서 뺀다
                            _originalCheckboxList.mapNotNull { origin ->
                                origin.isMatch(trimmedQuery).takeIf { it.name != origin.name }
                            }.toMutableList()
                    }
                when {
                    // With no groups, an empty query gives Empty.Data while a typed query gives
                    // Empty.Search. For example, searching "a" over zero groups shows
                    // Empty.Search.
                    _originalCheckboxList.isEmpty() && trimmedQuery.isEmpty() -> {
                        _uiState.emit(ExistingGroupUiState.Empty.Data)
                    }

                    _displayedCheckboxList.isEmpty() -> {
                        _uiState.emit(ExistingGroupUiState.Empty.Search)
                    }

                    else ->
                        _uiState.emit(ExistingGroupUiState.Normal(list = _displayedCheckboxList))
                }
            }
        }
    }
