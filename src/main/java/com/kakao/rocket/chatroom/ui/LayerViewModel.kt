/*
 * Drives three overlay layers of a chat room screen, an add-friend prompt, a memo and a quick
 * view, each held in a state flow that the UI reads through the collect functions. The add-friend
 * prompt combines a per-room flag, read and written through the two use cases, with the in-memory
 * flags isInit, isFriend and useAi. The init block loads the stored flag once, increment may
 * switch the prompt on, and expire, hide and setFriend switch it off.
 */
package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chatroom.domain.GetAddFriendMessageStateUseCase
import com.kakao.rocket.chatroom.domain.SetAddFriendMessageStateUseCase
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import org.apache.commons.lang3.time.FastDateFormat
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update

class LayerViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val getAddFriendMessageStateUseCase: GetAddFriendMessageStateUseCase,
    private val setAddFriendMessageStateUseCase: SetAddFriendMessageStateUseCase
) : BaseViewModel() {
    private var isInit = false
    private var isFriend = false
    /**
     * Null means nothing is stored for the room yet, so increment may still evaluate; true allows
     * showing; false means the prompt was expired.
     */
    private var canShowAddFriendMessageView: Boolean? = null
    /**
     * Throws IllegalArgumentException when the saved state has no room id.
     */
    private val chatRoomId: Long = requireNotNull(savedStateHandle.get<Long>(StringKeySet.chatRoomId))

    // AddFriendMessage
    private val addFriendMessageViewState =
        MutableStateFlow<LayerViewState>(LayerViewState.Idle)
    internal var useAi: Boolean? = null

    /**
     * Values closer together than 100 ms collapse to the last one before reaching the collector.
     */
    suspend fun collectAddFriendMessageViewState(collector: (value: LayerViewState) -> Unit) =
        addFriendMessageViewState
            .debounce(100)
            .collectLatest(collector)

    private val memoViewState =
        MutableStateFlow<LayerViewState>(LayerViewState.Idle)

    suspend fun collectMemoViewState(collector: (value: LayerViewState) -> Unit) =
        memoViewState
            .collectLatest(collector)


    // QuickView

    private val quickViewViewState = MutableStateFlow<LayerViewState.QuickView>(LayerViewState.QuickView.Hide)

    suspend fun collectQuickViewViewState(collector: (value: LayerViewState.QuickView) -> Unit) =
        quickViewViewState.collectLatest(collector)

    init {
        launch {
            // A stored true, written on expiry, becomes false; a stored false, written by
            // increment, becomes true; no stored value stays null.
            canShowAddFriendMessageView =
                getAddFriendMessageStateUseCase(chatRoomId = chatRoomId)
                    ?.not() // 조회 결과가 없으면 canShowAddFriendMessageView는 null 값을 가진다.
            if (canShowAddFriendMessageView == true) {
                // Shows only after increment has run once and useAi was explicitly set to false.
                if (isInit && useAi != null && useAi != true)
                    addFriendMessageViewState.update { LayerViewState.Show }
            } else {
                addFriendMessageViewState.update { LayerViewState.Hide }
            }
        }
    }

    fun expireAddFriendMessageView() = launch {
        Logger.dt("AddFriendMessageViewState", "expire()")
        addFriendMessageViewState.emit(LayerViewState.Hide)
        canShowAddFriendMessageView = false
        setAddFriendMessageStateUseCase(chatRoomId = chatRoomId, state = true)
    }

    fun hideAddFriendMessageView(useAi: Boolean? = null) =
        launch {
            Logger.dt("AddFriendMessageViewState", "hide()")
            // Passing the current useAi value, including null on both sides, does nothing; a null
            // argument with a non-null field still hides without changing the field.
            if (useAi == this@LayerViewModel.useAi)
                return@launch Unit
            if (useAi != null)
                this@LayerViewModel.useAi = useAi
            addFriendMessageViewState.emit(LayerViewState.Hide)
        }

    fun showMemo() = launch {
        memoViewState.emit(LayerViewState.Show)
    }

    fun hideMemo() = launch {
        memoViewState.emit(LayerViewState.Hide)
    }

    fun showQuickView(chatLog: ChatLog? = null) = launch {
        if (chatLog != null)
            quickViewViewState.emit(LayerViewState.QuickView.Full(chatLog = chatLog))
        else if (quickViewViewState.value !is LayerViewState.QuickView.Full)
            quickViewViewState.emit(LayerViewState.QuickView.Mini)
    }

    fun hideQuickView() = launch {
        quickViewViewState.emit(LayerViewState.QuickView.Hide)
    }

    fun setFriend(isFriend: Boolean) = launch {
        this@LayerViewModel.isFriend = isFriend
        // Turning non-friend does not show the prompt again; it only changes the flag checked by
        // showAddFriendMessageView.
        if (isFriend)
            addFriendMessageViewState.emit(LayerViewState.Hide)
    }

    fun showAddFriendMessageView() {
        Logger.dt("AddFriendMessageViewState", "show()")
        if (canShowAddFriendMessageView == true && useAi != true && isInit && !isFriend) {
            launch {
                // Setting Idle first means the value changes even when it is already Show.
                addFriendMessageViewState.value = LayerViewState.Idle
                addFriendMessageViewState.value = LayerViewState.Show
            }
        }
    }

    fun increment(chatLogList: List<ChatLog>) {
        // Runs only while no stored state exists and after the first call; that first call, and
        // any call once a state is known, just sets isInit.
        if (canShowAddFriendMessageView == null && isInit) {
            val dateFormat = FastDateFormat.getInstance("yyyy.MM.dd")
            val currentDate = dateFormat.format(System.currentTimeMillis())
            // Example: 6 distinct non-custom logs sent today, with the current profile's log
            // first, show the prompt and store false. Only 4 such logs, or another sender's log
            // first, leave the state null for a later call.
            chatLogList.distinct().filter { chatLog ->
                ChatMessageType.isNotCustomType(chatLog.chatMessageType) && dateFormat
                    .format(chatLog.sendAt) == currentDate
            }.takeIf {
                it.size >= CONDITION &&
                        it.any { it.isMine(ProfileManager.getCurrentProfileId()) } &&
                        it.first().isMine(ProfileManager.getCurrentProfileId())
            }?.let {
                if (useAi != true)
                    addFriendMessageViewState.update { LayerViewState.Show }
                launch {
                    canShowAddFriendMessageView = true
                    Logger.dt("AddFriendMessageViewState", "setAddFriendMessageStateUseCase(${chatRoomId}, false)")
                    setAddFriendMessageStateUseCase(chatRoomId = chatRoomId, state = false)
                }
            }
        } else isInit = true
    }

    companion object {
        /**
         * Minimum count of today's distinct non-custom messages for the prompt.
         */
        private const val CONDITION = 5
    }
}
