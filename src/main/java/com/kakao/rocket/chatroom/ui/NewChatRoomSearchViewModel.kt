/*
 * Runs keyword search inside one chat room and publishes, as state flows, the matched chat log id
 * in focus and whether the upper and lower navigation buttons are enabled. search resets all
 * state, asks the use case for a first match and caches it. searchUpper walks forward through the
 * cached matches and, once at the last one, asks the use case for the next match after the current
 * id. searchLower walks back through the cache without querying. Matches are cached in the order
 * navigation found them, so list order defines what upper and lower mean.
 */
package com.kakao.rocket.chatroom.ui

import android.os.StatFs
import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase
import com.kakao.rocket.tracker.ChatRoomSearchRunEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.v4.BaseViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NewChatRoomSearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val searchChatLogIdUseCase: SearchChatLogIdUseCase,
) : BaseViewModel(), ChatRoomSearchScreenViewModel {

    /**
     * Read from saved state; construction throws if the key is absent or null.
     */
    private val chatRoomId: Long = requireNotNull(savedStateHandle[StringKeySet.chatRoomId])

    private val upperBtnStatus = MutableStateFlow(false)
    private val lowerBtnStatus = MutableStateFlow(false)
    /**
     * -1 means no match is in focus; clearData restores it.
     */
    private val currentChatLogId = MutableStateFlow(-1L)

    /**
     * Distinct ids, kept distinct by add; neighbouring indices are the targets of upper and lower
     * navigation.
     */
    private val matchedChatLogId = arrayListOf<Long>()
    private var searchText: String = ""

    suspend fun collectCurrentChatLogId(collector: FlowCollector<Long>) {
        currentChatLogId.collect(collector)
    }

    suspend fun collectLowerBtnStatus(collector: FlowCollector<Boolean>) {
        lowerBtnStatus.collect(collector)
    }

    suspend fun collectUpperBtnStatus(collector: FlowCollector<Boolean>) {
        upperBtnStatus.collect(collector)
    }

    private fun add(chatLogId: Long) {
        if (matchedChatLogId.contains(chatLogId).not()) {
            matchedChatLogId.add(chatLogId)
        }
    }

    private suspend fun clearData() {
        currentChatLogId.emit(-1L)
        searchText = ""
        matchedChatLogId.clear()
        updateUpperLowerButton(false, false)
    }

    private fun isLastMatchedChatLog(chatLogId: Long): Boolean {
        // With an empty list and current id -1, indexOf gives -1 and size - 1 is -1, so this
        // returns true and searchUpper falls through to a use-case query.
        return matchedChatLogId.indexOf(chatLogId) == (matchedChatLogId.size - 1)
    }

    private suspend fun showNoSearchResult(block: suspend () -> Unit) {
        toastMessageId.emit(R.string.messsage_search_no_result)
        block.invoke()
    }

    override fun clear() = launch {
        clearData()
    }

    override fun getAvailableSpace(path: File): Long {
        val fs = StatFs(path.path)
        // Free bytes are free blocks times block size, e.g. 1000 blocks of 4096 bytes give
        // 4,096,000.
        return fs.availableBlocksLong * fs.blockSizeLong
    }

    fun restoreButtonState() = launch {
        // With nothing cached there is no button state worth restoring.
        if (matchedChatLogId.isEmpty()) {
            return@launch
        }
        updateUpperLowerButton(upperBtnStatus.value, lowerBtnStatus.value)
    }

    override fun search(searchTextParam: String) {
        // Blank input is ignored and leaves the previous results and focus in place.
        if (searchTextParam.isBlank()) {
            return
        }
        launchWithLoading {
            // Resetting first keeps matches from an earlier keyword out of the new cache.
            clearData()

            searchText = searchTextParam
            Tracker.track(ChatRoomSearchRunEvent)
            // Hands the keyword to the shared search helper.
            ChatLogSearchHelper.keyword = searchText

            val targetChatLogId = searchChatLogIdUseCase(chatRoomId, searchText)
            if (targetChatLogId == null) {
                showNoSearchResult {
                    updateUpperLowerButton(false, false)
                }
                return@launchWithLoading
            }
            updateUpperLowerButton(true, true)
            add(targetChatLogId)
            currentChatLogId.emit(targetChatLogId)
        }
    }

    override fun searchLower() {
        launchWithLoading {
            val current = currentChatLogId.value
            val indexOf = matchedChatLogId.indexOf(current)
            // Stops when no match is in focus (id not above 0), the id is not cached (-1), or it
            // is the first cached match (0). With cache [50, 42] and focus 42, index 1 moves focus
            // to 50.
            if (current <= 0 || indexOf <= 0) {
                showNoSearchResult {
                    // Only the lower button is disabled; the upper one keeps its state.
                    lowerBtnStatus.emit(false)
                }
                return@launchWithLoading
            }
            updateUpperLowerButton(true, true)
            currentChatLogId.emit(matchedChatLogId[indexOf - 1])
        }
    }

    override fun searchUpper() {
        launchWithLoading {
            // At the last known match, ask the use case for the next one; otherwise step through cached matches
            val targetLogId = if (isLastMatchedChatLog(currentChatLogId.value)) {
                val targetId = searchChatLogIdUseCase(
                    chatId = chatRoomId,
                    keyword = searchText,
                    basisId = currentChatLogId.value
                )
                if (targetId == null) {
                    showNoSearchResult {
                        upperBtnStatus.emit(false)
                    }
                    return@launchWithLoading
                }
                targetId
            } else {
                // With cache [50, 42, 30] and focus 42, index 1 + 1 selects 30.
                matchedChatLogId[matchedChatLogId.indexOf(currentChatLogId.value) + 1]
            }
            updateUpperLowerButton(true, true)
            add(targetLogId)
            currentChatLogId.emit(targetLogId)
        }
    }

    /**
     * Upper is emitted before lower, so a collector can briefly see the new upper value with the
     * old lower one.
     */
    override suspend fun updateUpperLowerButton(upper: Boolean, lower: Boolean) {
        upperBtnStatus.emit(upper)
        lowerBtnStatus.emit(lower)
    }
}
