/*
 * Fetches one profile's chat rooms page by page, starting from the profile's stored version, and
 * afterwards writes the highest version seen back to the profile. The init block registers this
 * object with the process lifecycle, and onStart runs the paging loop in coroutineScope. An
 * unsuccessful response goes to onError and ends the run without updating the profile, while an
 * exception is rethrown.
 */
package com.kakao.rocket.search.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.entity.ProfileEntity
import com.kakao.rocket.log.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class SingletonSynchronization(profileId: Long, param: SynchronizationParam) : ChatSynchronization(profileId, param) {
    override val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle
    private val onError = param.onError

    init {
        lifecycle.addObserver(this)
    }

    /**=================================================================================================================>
     * Overriding
     <=================================================================================================================*/
    override fun onStart() {
        Logger.dt("ChatSynchronization", "SingletonSynchronization onStart()")
        coroutineScope.launch {
            // With no stored profile the coroutine ends at once, so nothing is requested and
            // onFinish is not called.
            val profile = PlusFriendDaoHelper.getProfile(profileId) ?: return@launch
            val profileVersion = profile.version

            runCatching {
                // The version only grows: with a stored version 10 and pages whose items yield 15
                // and then 12, maxVersion ends at 15.
                var maxVersion = profileVersion
                var hasNext = true
                do {
                    // 파싱 |-> 데이터베이스에 저장 반복
                   val response = getChats(coroutineContext, maxVersion)

                    if(!response.isSuccessful) {
                        onError.invoke(response)
                        // This leaves the whole coroutine, so the upsert and onFinish are skipped
                        // and versions from earlier pages are not saved.
                        return@launch
                    }

                    // A response with no body ends the loop after this page.
                    hasNext = false
                    response.body()?.let {
                        maxVersion = max(maxVersion, it.items.insertAndFindMax())
                        hasNext = it.hasNext
                    }
                    delay()
                } while (hasNext)

                // maxVersion으로 프로파일 업데이트
                if(maxVersion > 0L) {
                    PlusFriendDaoHelper.upsertProfile(ProfileEntity(profileId, maxVersion))
                }
            }.onFailure {
                // The scope's handler logs it and reports the failure through onError(null).
                throw it
            }

            // Reached only when every page and the upsert succeed.
            onFinish()

        }


    }

    override fun onFinish() {
        Logger.dt("ChatSynchronization", "SingletonSynchronization onFinish()")
    }


    /**=================================================================================================================>
     * Api CALL
     <=================================================================================================================*/
    private suspend fun getChats(context: CoroutineContext, version: Long): Response<Pageable<ChatRoom>> {
        return withContext(context) {
            rocketApi.synchronizeChats(profileId, version, ChatSynchronization.SYNC_CHUNK_SIZE)
        }
    }
}
