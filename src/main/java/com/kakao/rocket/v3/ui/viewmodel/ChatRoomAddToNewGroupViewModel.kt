/*
 * Holds the chat rooms a user picked and either adds them to an existing target group or creates a
 * new group, reporting success through a one-shot event flow. setSelectedChatRooms stores the
 * chosen ids and publishes their count, and must run before addChatRoomToGroup, which sends those
 * ids. Group names are normalized the same way for validation and creation.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.extension.collapseMultipleWhitespaces
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ChatRoomAddToNewGroupViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    private val _selectedCount = stateFlow(0)
    val selectedCount: StateFlow<Int> = _selectedCount

    /**
     * The Boolean tells which call succeeded: true with 1 after adding chats to a group, false
     * with the new group's id after creating one.
     */
    private val _apiSuccess = eventFlow<Pair<Boolean, Int>>()
    val apiSuccess: SharedFlow<Pair<Boolean, Int>> = _apiSuccess

    /**
     * Reading this before setSelectedChatRooms throws, since it is lateinit.
     */
    private lateinit var _selectedRooms: List<Long>

    fun addChatRoomToGroup(targetGroupId: Int) {
        launch {
            repository.addChatToTargetGroup(
                profileId = ProfileManager.getCurrentProfileId(),
                targetGroupIds = listOf(targetGroupId),
                targetChatIds = _selectedRooms,
            ).onSuccess {
                _apiSuccess.emit(true to 1)
            }.execute()
        }
    }

    fun createChatGroupAndAddToChatGroup(name: String, desc: String) {
        launch {
            val newGroupModel = TargetGroup(name = name.trimGroupName()).apply {
                description = desc
                isSync = false
                isValid = true
            }
            repository.createTargetGroup(
                profileId = ProfileManager.getCurrentProfileId(),
                newGroup = newGroupModel,
            ).onSuccess { group ->
                // A success without a body gives no group id to report.
                group?.let { _apiSuccess.emit(false to it.id) }
            }.execute()
        }
    }

    fun isValid(groupName: String): Boolean {
        // Trimming comes first, so "   " fails as empty and outer spaces don't count toward the
        // 20-character limit.
        val name = groupName.trimGroupName()
        return name.isNotEmpty() && name.length <= MAX_NAME_LENGTH
    }

    fun setSelectedChatRooms(selectedRooms: LongArray) {
        _selectedRooms = selectedRooms.toList()
        _selectedCount.tryEmit(selectedRooms.size)
    }

    private fun String.trimGroupName() = this.trim().collapseMultipleWhitespaces()

    companion object {
        const val MAX_NAME_LENGTH = 20
        const val MAX_DESCRIPTION_COUNT = 60
        const val MAX_NAME_LINE_COUNT = 1
    }
}
