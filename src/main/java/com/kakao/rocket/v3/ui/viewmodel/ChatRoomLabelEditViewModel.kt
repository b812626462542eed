/*
 * Holds the state for adding or renaming a chat room label. The caller sets originalLabelName and
 * originalLabelId, checks input with isSavable, then calls registerChatRoomLabel or
 * updateChatRoomLabel. Each request runs in a coroutine on the inherited repository. Success emits
 * (true, null) on apiSuccess and clears message; network errors go to message, and other errors
 * are posted to showAlertMessage.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.extension.collapseMultipleWhitespaces
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatRoomLabelEditViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    var originalLabelName = ""
        set(value) {
            // Stores the name trimmed with repeated whitespace collapsed, so isSavable compares
            // against the normalized form.
            field = trimLabelName(value)
        }

    /**
     * updateChatRoomLabel sends this value as it is, so it must be set before renaming.
     */
    var originalLabelId: Long = -1

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()
    private fun emitMessage(msg: String? = null) {
        launch {
            _message.emit(msg)
        }
    }

    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends; a slow collector sees only
     * the newest result.
     */
    private val _apiSuccess = MutableSharedFlow<Pair<Boolean, String?>>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val apiSuccess = _apiSuccess.asSharedFlow()

    private fun trimLabelName(newLabelName: String) =
        newLabelName.trim().collapseMultipleWhitespaces()

    /**
     * 라벨명에 변화가 있는지 확인후 변하가 있다면 변경 가능하여 true, 글자수를 맞출 수 없을 때 변경 불가능 하도록 false
     *
     * @param newLabelName
     * @return
     */
    fun isSavable(newLabelName: String): Boolean {
        // Both sides are normalized, so "a  b " matches "a b" and is not savable.
        return if (trimLabelName(newLabelName) == trimLabelName(originalLabelName)) {
            false
        } else {
            // The length check uses the raw input, so surrounding spaces count toward the
            // 20-character limit.
            newLabelName.length <= MAX_LABEL_TEXT_COUNT && newLabelName.trim().isNotEmpty()
        }
    }

    /**
     * 채팅방 라벨 추가하기
     *
     * @param name
     */
    fun registerChatRoomLabel(name: String) {
        launch {
            val repository = this@ChatRoomLabelEditViewModel.repository
            repository.registerNewChatRoomLabel(
                ProfileManager.getCurrentProfileId(), trimLabelName(name)
            ).showLoading(true).onSuccess {
                _apiSuccess.emit(Pair(true, null))
                emitMessage()
            }.ignoreCommonError(true).onError {
                if (it.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
                    emitMessage(it.message())
                } else {
                    post(showAlertMessage, it.message())
                }
            }.execute()
        }
    }

    /**
     * 채팅방 라벨명 수정하기
     *
     * @param name
     */
    fun updateChatRoomLabel(name: String) {
        launch {
            val repository = this@ChatRoomLabelEditViewModel.repository
            repository.updateChatRoomLabelName(
                ProfileManager.getCurrentProfileId(), originalLabelId, name
            ).showLoading(true).onSuccess {
                _apiSuccess.emit(Pair(true, null))
                emitMessage()
            }.ignoreCommonError(true).onError {
                // -50005: the server rejected the new label name
                if (it.code == -50005) {
                    // This case reaches apiSuccess as (false, message) and still goes through the
                    // network or alert branch below.
                    _apiSuccess.emit(Pair(false, it.message()))
                }
                if (it.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
                    emitMessage(it.message())
                } else {
                    post(showAlertMessage, it.message())
                }
            }.execute()
        }
    }

    companion object {
        const val MAX_LABEL_TEXT_COUNT = 20
        const val MAX_LABEL_LINE_COUNT = 1
    }

}
