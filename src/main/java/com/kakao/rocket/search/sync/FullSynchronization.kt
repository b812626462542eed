/*
 * Downloads a profile's chat rooms page by page and records the highest room version for the
 * profile. onStart launches one coroutine. It fetches a page through getChats, stores it with
 * insertAndFindMax, pauses, and repeats with the last room's lastLogId as the cursor. The
 * constructor registers the object on the lifecycle, so destroying the lifecycle cancels the loop.
 */
package com.kakao.rocket.search.sync

import androidx.lifecycle.Lifecycle
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.entity.ProfileEntity
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.ChatRoomFilter
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Pages through the profile's chats in chunks of SYNC_CHUNK_SIZE, storing each page,
 * until there is no next page or SYNC_MAX_SIZE is reached.
 */
class FullSynchronization(profileId: Long, param: FullSynchronizationParam) : ChatSynchronization(profileId, param) {

    override val lifecycle: Lifecycle = param.lifecycle
    private val onSuccess: () -> Unit = param.onSuccess
    private val onError: (response: Response<*>) -> Unit = param.onError

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Runs on the caller's context, so the request stays on the scope's IO dispatcher; a null
     * lastChatLogId requests the first page.
     */
    private suspend fun getChats(context: CoroutineContext, lastChatLogId: Long?): Response<Pageable<ChatRoom>> = withContext(context) {
        val chatSearchQuery = ChatRoomFilter.initialFilter.chatSearchQuery
        rocketApi.getChatsByResponse(profileId, chatSearchQuery, lastChatLogId, SYNC_CHUNK_SIZE)
    }

    override fun onFinish() {
        Logger.dt(TAG, "FullSynchronization onFinish()")
        onSuccess()
    }

    override fun onStart() {
        Logger.dt(TAG, "FullSynchronization onStart()")

        coroutineScope.launch {
            var max: Long = 0
            var totalSize = 0
            var hasNext = true
            var lastChatLogId: Long? = null

            var response = getChats(coroutineContext, lastChatLogId)
            while (hasNext) {
                if (response.isSuccessful) {
                    val pageable = response.body()
                    pageable?.let {
                        max = max(max, pageable.items.insertAndFindMax())
                        hasNext = pageable.hasNext
                        lastChatLogId = pageable.items.lastOrNull()?.let { it.lastLogId }
                    }
                } else {
                    // An error response ends the run without saving the profile or calling
                    // onFinish.
                    onError(response)
                    return@launch
                }

                delay()

                // Counts the requested chunk size rather than the items received, so in prod the
                // loop stops after 100 pages (100 × 100 = 10000).
                totalSize += SYNC_CHUNK_SIZE
                if (!hasNext || totalSize >= SYNC_MAX_SIZE) {
                    break
                }

                response = getChats(coroutineContext, lastChatLogId)
            }
            // If no stored version exceeds 0, for example when the first page is empty, the
            // current time is saved instead.
            PlusFriendDaoHelper.upsertProfile(ProfileEntity(profileId, if (max == 0L) System.currentTimeMillis() else max))
            // onSuccess therefore runs on an IO dispatcher thread.
            onFinish()
        }
    }
}
