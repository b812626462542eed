/*
 * Keeps each profile's message target countries in memory for ten minutes and refreshes them from
 * the repository inside the supplied coroutine scope. init prefetches an entry, while
 * getTargetCountriesAll answers from the cache when it is allowed and fresh, and otherwise
 * fetches, stores through updateCache and then calls back.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.v3.domain.repository.RocketRepository
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TargetCountriesManager(val repository: RocketRepository, private val scope: CoroutineScope ) {

    //  동기화 처리 된 맵, profile 별 메시지 targetCountrise 목록 캐시
    internal var cache: MutableMap<Long, MessageTargetCountries> = Collections
            .synchronizedMap(LinkedHashMap())

    //  profile 별 메시지 targetCountrise 캐시 시간
    private var lastUpdatedEach:  MutableMap<Long, Long> = ConcurrentHashMap()

    private fun isExpired(updatedAt: Long?): Boolean {
        // A missing timestamp counts as fresh; an entry stored at t is expired when read at t +
        // 600001 ms.
        return updatedAt != null && System.currentTimeMillis() - updatedAt > TargetCountriesManager.TTLMillis
    }

    internal fun updateCache(profileId: Long, messageTargetCountries: MessageTargetCountries) {
        cache[profileId] = messageTargetCountries
        lastUpdatedEach[profileId] = System.currentTimeMillis()
    }

    fun getTargetCountriesAll(profileId : Long, useCache: Boolean, onSuccess: (MessageTargetCountries?) -> Unit) {
        // A cache hit calls onSuccess synchronously on the caller's thread, and useCache = false
        // always forces a fetch.
        if (useCache && cache.containsKey(profileId) && !isExpired(lastUpdatedEach[profileId])) {
            onSuccess(cache[profileId])
        } else {
            scope.launch {
                repository.getProfileMessageTargetCountriesAll(profileId).ignoreCommonError(true).onSuccess {
                    updateCache(profileId, it)
                    // The callback gets the value read back from the cache after storing.
                    onSuccess(cache[profileId])
                }.execute()
            }
        }
    }

    fun init(profileId: Long) {
        scope.launch {
            // Same fetch as getTargetCountriesAll, but it only warms the cache.
            repository.getProfileMessageTargetCountriesAll(profileId).ignoreCommonError(true).onSuccess {
                updateCache(profileId, it)
            }.execute()
        }
    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
         */
        private const val TTLMillis /* ms */ = 10 * 60 * 1000L
    }
}
