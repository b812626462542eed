/*
 * Runs keyword search inside one chat room and steps through the matching chat log ids. search
 * starts a new query and publishes its first hit through currentChatLogId. searchUpper and
 * searchLower then move through the matches. matchedChatLogId caches hits in the order they were
 * found: moving upward past the newest cached hit queries the use case again, while moving
 * downward only walks back through the cache. Button states and the current id are state flows
 * that the UI collects.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ChatRoomSearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val searchChatLogIdUseCase: SearchChatLogIdUseCase
) : BaseViewModel(), ChatRoomSearchScreenViewModel {
    /**
     * Construction throws if the saved state has no room id.
     */
    private val chatRoomId: Long = requireNotNull(savedStateHandle[StringKeySet.chatRoomId])

    override suspend fun updateUpperLowerButton(upper: Boolean, lower: Boolean) {
        upperBtnStatus.emit(upper)
        lowerBtnStatus.emit(lower)
    }

    private suspend fun clearData() {
        currentChatLogId.emit(-1L)
        searchText = ""
        matchedChatLogId.clear()
        updateUpperLowerButton(upper = false, lower = false)
    }

    /**
     * Keeps the list free of duplicates, so indexOf gives one position per id.
     */
    private fun add(chatLogId: Long) {
        if (!matchedChatLogId.contains(chatLogId)) {
            matchedChatLogId.add(chatLogId)
        }
    }

    internal val upperBtnStatus = MutableStateFlow(false)
    internal val lowerBtnStatus = MutableStateFlow(false)

    suspend fun collectUpperBtnStatus(collector: FlowCollector<Boolean>): Nothing {
        upperBtnStatus.collect(collector)
    }

    suspend fun collectLowerBtnStatus(collector: FlowCollector<Boolean>): Nothing {
        lowerBtnStatus.collect(collector)
    }

    private val currentChatLogId = MutableStateFlow(-1L)

    suspend fun collectCurrentChatLogId(collector: FlowCollector<Long>): Nothing {
        currentChatLogId.collect(collector)
    }

    private val matchedChatLogId = mutableListOf<Long>()

    private var searchText = ""

    /**
     * With an empty list, the cleared id -1 matches size - 1 = -1 and counts as last, so
     * searchUpper queries the use case.
     */
    private fun isLastMatchedChatLog(chatLogId: Long): Boolean =
        matchedChatLogId.indexOf(chatLogId) == matchedChatLogId.size - 1

    /**
     * Free bytes on the file system holding path, e.g. 1000 available blocks × 4096 bytes =
     * 4,096,000.
     */
    override fun getAvailableSpace(path: File): Long {
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    /**
     * The toast is emitted before block runs.
     */
    private suspend fun showNoSearchResult(block: suspend () -> Unit) {
        toastMessageId.emit(
            R.string.messsage_search_no_result
        )
        block()
    }

    override fun searchUpper() {
        launchWithLoading {
            var nextChatLogId: Long
            val currentValue: Long = currentChatLogId.value

            // With cached matches [10, 7, 3] and current 7, the index is 1, so 3 is taken without
            // a query. With current 3, the use case searches onward from 3.
            if (!isLastMatchedChatLog(currentValue)) {
                val index = matchedChatLogId.indexOf(currentValue)
                nextChatLogId = matchedChatLogId[index + 1]
            } else {
                searchChatLogIdUseCase(chatRoomId, searchText, currentValue).also {
                    if (it == null) {
                        showNoSearchResult {
                            upperBtnStatus.emit(false)
                        }
                        // Returning here leaves currentChatLogId and the cache unchanged and
                        // disables only the upper button.
                        return@launchWithLoading Unit
                    } else {
                        nextChatLogId = it
                    }
                }
            }

            updateUpperLowerButton(upper = true, lower = true)

            add(nextChatLogId)
            currentChatLogId.emit(nextChatLogId)
        }
    }

    override fun searchLower() {
        launchWithLoading {
            val currentId: Long = currentChatLogId.value
            val index = matchedChatLogId.indexOf(currentId)
            // Index 0 is the first match, so nothing lies below it. An id of 0 or less, such as
            // the cleared -1, means there is no current match.
            if (currentId <= 0L || index <= 0) {
                showNoSearchResult {
                    lowerBtnStatus.emit(false)
                }
                return@launchWithLoading Unit
            } else {
                updateUpperLowerButton(upper = true, lower = true)
            }
            currentChatLogId.emit(matchedChatLogId[index - 1])
        }
    }

    override fun search(searchTextParam: String) {
        // Blank text returns before clearData, so the previous results stay shown.
        if (searchTextParam.isBlank()) {
            return
        }

        launchWithLoading {
            // Clears first, so old matches and the old current id do not mix with the new query.
            clearData()

            searchText = searchTextParam
            Tracker.track(ChatRoomSearchRunEvent)
            ChatLogSearchHelper.keyword = searchText

            val chatLogId: Long? = searchChatLogIdUseCase(chatRoomId, searchText)

            if (chatLogId == null) {
                showNoSearchResult {
                    updateUpperLowerButton(upper = false, lower = false)
                }
                return@launchWithLoading Unit
            } else {
                updateUpperLowerButton(upper = true, lower = true)
                add(chatLogId)
            }
            currentChatLogId.emit(chatLogId)
        }
    }

    /**
     * Returns the Job so a caller can wait for the reset or cancel it.
     */
    override fun clear(): Job = launch {
        clearData()
    }
}
