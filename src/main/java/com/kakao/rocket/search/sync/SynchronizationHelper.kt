package com.kakao.rocket.search.sync

import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper

/**
 * SynchronizationHelper가 살아있는 중에는 오로지 가장 최근에 생성된 ChatSynchronization만 활성 상태를 유지한다.
 */
object SynchronizationHelper {
    /**
     * Holds the most recently created sync so the next call can destroy it.
     */
    private var instance: ChatSynchronization? = null

    fun getOrCreateSynchronization(profileId: Long, syncParam: SynchronizationParam): ChatSynchronization {
        instance?.onDestroy() // 항상 마지막에 생성된 ChatSynchronization만 활성화 상태를 유지한다.

        // Only a FullSynchronizationParam gets a full sync. Any other param gets a
        // SingletonSynchronization.
        return if(syncParam is FullSynchronizationParam) {
            FullSynchronization(profileId, syncParam)
        } else {
            SingletonSynchronization(profileId, syncParam)
        }.also { instance = it }
    }

    suspend fun isNeedSynchronization(profileId: Long) = PlusFriendDaoHelper.isNeedSynchronization(profileId)


}
