/*
 * Implements a Media3 `CacheEvictor` that keeps cached spans within four limits: a total byte
 * budget, optional per-key byte caps, optional per-content byte caps, and a cap on the number of
 * distinct content ids. The cache drives it through `onStartFile` before a write and through
 * `onSpanAdded`, `onSpanRemoved` and `onSpanTouched` as spans change. These callbacks keep an LRU
 * set of spans ordered by touch time, along with maps linking keys to content ids, byte totals and
 * access times. Eviction always goes through `cache.removeSpan`, and the byte counters shrink only
 * when the removal comes back through `onSpanRemoved`. The public setters change limits without
 * evicting; the getters return copies or sums of the concurrent maps without taking the lock.
 */
package com.kakao.kampplayer.player.cache

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheSpan

import com.kakao.tv.tool.util.L

import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

/**
 * LRU cache evictor.
 * 
 * Supports both byte-based and key-based limits.
 */
class PerKeyCacheEvictor(
    private val maxBytes: Long,
    val maxKeys: Int,
    private val defaultMaxBytesPerKey: Long  // 0 = unlimited
) : CacheEvictor {

    companion object {
        /**
         * Matches the length Media3 passes when a write's size is unknown; in that case
         * `onStartFile` skips byte pre-eviction and `onSpanAdded` catches any overshoot.
         */
        private const val LENGTH_UNSET = -1L
        /**
         * Caps the loop passes in `enforceMaxKeysLimit` and the number of spans removed per call
         * in `enforceContentBytesLimit`.
         */
        private const val MAX_EVICTION_ITERATIONS = 100  // Prevent infinite loops
    }

    /**
     * Iteration runs from the least recently touched span. `hashCode` breaks ties so that two
     * spans with the same timestamp are not treated as one element by the set.
     */
    private val leastRecentlyUsed = TreeSet<CacheSpan>(
        compareBy(CacheSpan::lastTouchTimestamp, CacheSpan::hashCode)
    )
    /**
     * Sum of the lengths of spans added and not yet removed; it is compared against `maxBytes`.
     */
    private var currentBytes: Long = 0
    // Track bytes per cache key
    private val bytesPerKeyMap = ConcurrentHashMap<String, Long>()
    /**
     * Explicit per-key caps; a key with no entry uses `defaultMaxBytesPerKey`.
     */
    private val maxBytesPerKeyConfig = ConcurrentHashMap<String, Long>()
    /**
     * Its key set is what `getCachedKeys` returns. An entry is dropped only when the key's tracked
     * bytes reach zero.
     */
    private val keyLastAccessTimeMap = ConcurrentHashMap<String, Long>()
    /**
     * Its size is the content count held to `maxKeys` and reported by `getCurrentKeyCount`.
     */
    private val contentLastAccessTime = ConcurrentHashMap<String, Long>()
    /**
     * `keyToContentId` and `contentIdToKeys` form a two-way mapping; a key leaves both only once
     * all its bytes are removed.
     */
    private val keyToContentId = ConcurrentHashMap<String, String>()
    private val contentIdToKeys = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * Per-content caps; a content id without an entry falls back to `defaultMaxBytesPerContent`,
     * whose initial 0 means no content cap.
     */
    private val maxBytesPerContentConfig = ConcurrentHashMap<String, Long>()
    private var defaultMaxBytesPerContent: Long = 0L

    /**
     * Nothing is rebuilt here; all tracked state comes from the span callbacks.
     */
    @Synchronized
    override fun onCacheInitialized() {
        // No-op
    }

    /**
     * Makes room ahead of a write of `length` bytes for `key`. Example: `maxBytes` 100MB,
     * `currentBytes` 95MB, `length` 10MB gives `needed` 5MB, which is evicted from the oldest
     * spans.
     */
    @Synchronized
    override fun onStartFile(cache: Cache, key: String, position: Long, length: Long) {
        // 파일 접근 시작 시 컨텐츠 등록 및 접근 시간 갱신
        val contentId = getContentId(key)
        // Registration happens before `enforceMaxKeysLimit`, so the new content is counted and is
        // excluded from eviction as the current one.
        registerKeyToContent(key, contentId)
        val now = System.currentTimeMillis()
        contentLastAccessTime[contentId] = now
        keyLastAccessTimeMap[key] = now
        
        // maxKeys 체크 및 evict
        enforceMaxKeysLimit(cache, contentId)
        
        // 키별 바이트 제한 초과분 제거
        val maxForKey = getMaxBytesForKey(key)
        val currentForKey = bytesPerKeyMap[key] ?: 0L
        // Example: cap 20MB, 18MB already cached for the key, 5MB incoming gives `needed` 3MB,
        // taken only from this key's oldest spans.
        if (maxForKey > 0 && length != LENGTH_UNSET) {
            val needed = (currentForKey + length) - maxForKey
            if (needed > 0) {
                evictBytesForKey(cache, key, needed)
            }
        }
        // Checked separately from the per-key cap, so both evictions can run for one write.
        if (length != LENGTH_UNSET) {
            val needed = (currentBytes + length) - maxBytes
            if (needed > 0) {
                evictBytes(cache, needed)
            }
        }
    }

    /**
     * Updates bookkeeping first, then enforces the limits in this order: content count, content
     * bytes, key bytes, total bytes. Each removal can re-enter `onSpanRemoved` on the same thread,
     * which the reentrant monitor allows.
     */
    @Synchronized
    override fun onSpanAdded(cache: Cache, span: CacheSpan) {
        leastRecentlyUsed.add(span)
        currentBytes += span.length
        
        // 키별 바이트 및 접근 시간 추적
        bytesPerKeyMap[span.key] = (bytesPerKeyMap[span.key] ?: 0L) + span.length
        val now = System.currentTimeMillis()
        keyLastAccessTimeMap[span.key] = now
        
        // 컨텐츠 등록 및 접근 시간 갱신
        val contentId = getContentId(span.key)
        registerKeyToContent(span.key, contentId)
        contentLastAccessTime[contentId] = now
        
        // maxKeys 제한 체크
        enforceMaxKeysLimit(cache, contentId)
        
        // 컨텐츠별 바이트 제한 체크
        enforceContentBytesLimit(cache, contentId)

        // 키별 바이트 제한 체크 (길이를 모르는 쓰기 포함)
        val maxForKey = getMaxBytesForKey(span.key)
        val currentForKey = bytesPerKeyMap[span.key] ?: 0L
        // Catches writes whose length was unknown in `onStartFile`, where no per-key pre-eviction
        // could run.
        if (maxForKey > 0 && currentForKey > maxForKey) {
            evictBytesForKey(cache, span.key, currentForKey - maxForKey)
        }

        // 전체 바이트 제한 체크
        if (currentBytes > maxBytes) {
            evictBytes(cache, currentBytes - maxBytes)
        }
    }

    /**
     * Reverses `onSpanAdded` for one span; the key's tracking ends once its bytes reach zero or
     * below.
     */
    @Synchronized
    override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
        leastRecentlyUsed.remove(span)
        currentBytes -= span.length
        
        // 키별 바이트 업데이트
        val newBytes = (bytesPerKeyMap[span.key] ?: 0L) - span.length
        // Zero or a negative result both drop the key, so its content can be unregistered, and
        // once empty, no longer counts toward `maxKeys`.
        if (newBytes > 0) {
            bytesPerKeyMap[span.key] = newBytes
        } else {
            bytesPerKeyMap.remove(span.key)
            keyLastAccessTimeMap.remove(span.key)
            // 해당 키의 모든 스팬이 삭제됨
            unregisterKeyFromContent(span.key)
        }
    }

    /**
     * The old span must leave the set before the new one enters, because the set's order depends
     * on `lastTouchTimestamp`; byte counts stay the same.
     */
    @Synchronized
    override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
        leastRecentlyUsed.remove(oldSpan)
        leastRecentlyUsed.add(newSpan)
        
        // 접근 시간 갱신
        val now = System.currentTimeMillis()
        keyLastAccessTimeMap[newSpan.key] = now
        val contentId = getContentId(newSpan.key)
        contentLastAccessTime[contentId] = now
    }

    /**
     * Returning true makes the cache report reads through `onSpanTouched`, so LRU order follows
     * reads and not only writes.
     */
    override fun requiresCacheSpanTouches(): Boolean = true

    // 컨텐츠 식별자 추출 (SegmentCacheKeyFactory 기준)
    private fun getContentId(key: String): String {
        // The first lookup for a key computes the id with
        // `SegmentCacheKeyFactory.extractContentId`; later lookups reuse the stored value.
        return keyToContentId.getOrPut(key) {
            SegmentCacheKeyFactory.extractContentId(key)
        }
    }

    private fun registerKeyToContent(key: String, contentId: String) {
        keyToContentId[key] = contentId
        // The per-content key set is a concurrent set, so the unsynchronized getters can iterate
        // it.
        contentIdToKeys.getOrPut(contentId) { ConcurrentHashMap.newKeySet() }.add(key)
    }

    private fun unregisterKeyFromContent(key: String) {
        // The content entry and its access time are removed only when its last key goes, which
        // lowers the count checked against `maxKeys`.
        keyToContentId.remove(key)?.let { contentId ->
            contentIdToKeys[contentId]?.remove(key)
            // 해당 컨텐츠의 모든 키가 삭제되면 컨텐츠 자체도 제거
            if (contentIdToKeys[contentId]?.isEmpty() == true) {
                contentIdToKeys.remove(contentId)
                contentLastAccessTime.remove(contentId)
                L.d("Content '$contentId' fully removed from cache")
            }
        }
    }

    /**
     * 키별 최대 바이트 설정 (0 = 무제한)
     */
    @Synchronized
    fun setMaxBytesForKey(cacheKey: String, maxBytes: Long) {
        // A value of 0 or less removes the override, after which `getMaxBytesForKey` returns
        // `defaultMaxBytesPerKey`. The new cap applies at the key's next `onStartFile` or
        // `onSpanAdded`, with no immediate eviction.
        if (maxBytes > 0) {
            maxBytesPerKeyConfig[cacheKey] = maxBytes
            L.d("Set max bytes for key '$cacheKey': ${maxBytes / 1024 / 1024}MB")
        } else {
            maxBytesPerKeyConfig.remove(cacheKey)
            L.d("Removed max bytes limit for key '$cacheKey'")
        }
    }

    /**
     * 키별 최대 바이트 제거
     */
    @Synchronized
    fun removeMaxBytesForKey(cacheKey: String) {
        maxBytesPerKeyConfig.remove(cacheKey)
    }

    /**
     * 모든 키별 제한 제거
     */
    @Synchronized
    fun clearAllKeyLimits() {
        maxBytesPerKeyConfig.clear()
    }

    // ===== Content 기반 관리 =====

    /**
     * 컨텐츠별 최대 바이트 설정 (0 = 무제한)
     */
    @Synchronized
    fun setMaxBytesForContent(contentId: String, maxBytes: Long) {
        // A value of 0 or less removes the override, so the content falls back to
        // `defaultMaxBytesPerContent`. Nothing is evicted until the content's next span is added.
        if (maxBytes > 0) {
            maxBytesPerContentConfig[contentId] = maxBytes
            L.d("Set max bytes for content '$contentId': ${maxBytes / 1024 / 1024}MB")
        } else {
            maxBytesPerContentConfig.remove(contentId)
            L.d("Removed max bytes limit for content '$contentId'")
        }
    }

    /**
     * 컨텐츠별 최대 바이트 제거
     */
    @Synchronized
    fun removeMaxBytesForContent(contentId: String) {
        maxBytesPerContentConfig.remove(contentId)
    }

    /**
     * 모든 컨텐츠별 제한 제거
     */
    @Synchronized
    fun clearAllContentLimits() {
        maxBytesPerContentConfig.clear()
    }

    /**
     * 기본 컨텐츠별 최대 바이트 설정
     */
    @Synchronized
    fun setDefaultMaxBytesPerContent(maxBytes: Long) {
        // A value of 0 or less disables the cap for contents without an override, because
        // `enforceContentBytesLimit` returns early on such limits.
        defaultMaxBytesPerContent = maxBytes
        L.d("Set default max bytes per content: ${if (maxBytes > 0) "${maxBytes / 1024 / 1024}MB" else "unlimited"}")
    }

    /**
     * 컨텐츠의 현재 캐시된 바이트 수 조회
     */
    fun getCurrentBytesForContent(contentId: String): Long {
        // The total is built from the per-key counters of the content's keys, not from the spans
        // themselves.
        val keys = contentIdToKeys[contentId] ?: return 0L
        return keys.sumOf { bytesPerKeyMap[it] ?: 0L }
    }

    /**
     * 컨텐츠의 최대 허용 바이트 조회
     */
    fun getMaxBytesForContent(contentId: String): Long {
        return maxBytesPerContentConfig[contentId] ?: defaultMaxBytesPerContent
    }

    /**
     * 캐시된 컨텐츠 목록 조회
     */
    fun getCachedContentIds(): Set<String> = contentLastAccessTime.keys.toSet()

    /**
     * 키별 최대 바이트 수
     */
    fun getMaxBytesForKey(cacheKey: String): Long {
        // A result of 0 or less means the callbacks skip the per-key check.
        return maxBytesPerKeyConfig[cacheKey] ?: defaultMaxBytesPerKey
    }

    /**
     * 키의 현재 캐시된 바이트 수
     */
    fun getCurrentBytesForKey(cacheKey: String): Long {
        return bytesPerKeyMap[cacheKey] ?: 0L
    }

    /**
     * 키별 바이트 수 맵 조회
     */
    fun getBytesPerKey(): Map<String, Long> = bytesPerKeyMap.toMap()

    /**
     * 현재 캐시된 키 목록 조회
     */
    fun getCachedKeys(): Set<String> = keyLastAccessTimeMap.keys.toSet()

    /**
     * 키별 마지막 접근 시간 맵 조회
     */
    fun getKeyLastAccessTime(): Map<String, Long> = keyLastAccessTimeMap.toMap()

    /**
     * 현재 키 개수 조회
     */
    fun getCurrentKeyCount(): Int = contentLastAccessTime.size

    /**
     * 바이트 제한을 위한 LRU 방식 제거
     */
    private fun evictBytes(cache: Cache, bytesToEvict: Long) {
        var bytesEvicted = 0L
        // Iterates a copy because each `removeSpan` can shrink `leastRecentlyUsed` through
        // `onSpanRemoved`. Removal stops only after the total is reached, so it can overshoot:
        // needing 5MB from spans of 4MB and 4MB removes 8MB.
        val iterator = leastRecentlyUsed.toList().iterator()  // Safe copy
        
        while (iterator.hasNext() && bytesEvicted < bytesToEvict) {
            val span = iterator.next()
            try {
                cache.removeSpan(span)
                // A failed removal adds nothing to the count, so the loop moves on to newer spans.
                bytesEvicted += span.length
            } catch (e: Exception) {
                L.w("Failed to evict span: ${e.message}")
            }
        }
        
        if (bytesEvicted > 0) {
            L.d("Evicted ${bytesEvicted / 1024}KB (LRU)")
        }
    }

    /**
     * 키별 바이트 제한을 위한 LRU 방식 제거 (해당 키의 스팬만)
     */
    private fun evictBytesForKey(cache: Cache, key: String, bytesToEvict: Long) {
        // `filter` builds a new list in LRU order, so removals during the loop do not disturb
        // iteration.
        val spansForKey = leastRecentlyUsed.filter { it.key == key }.toMutableList()

        var bytesEvicted = 0L
        for (span in spansForKey) {
            if (bytesEvicted >= bytesToEvict) break
            try {
                cache.removeSpan(span)
                bytesEvicted += span.length
            } catch (e: Exception) {
                L.w("Failed to evict span for key '$key': ${e.message}")
            }
        }

        if (bytesEvicted > 0) {
            L.d("Evicted ${bytesEvicted / 1024}KB for key '$key'")
        }
    }

    /**
     * Evict all spans of a content
     */
    private fun evictContentById(cache: Cache, contentId: String) {
        // Removes every span of the content; the tracking maps are then cleared by `onSpanRemoved`
        // for each key that ends up empty.
        val keysToEvict = contentIdToKeys[contentId]?.toSet() ?: emptySet()
        
        // A content with an access time but no keys is dropped from tracking directly, so the
        // count checked against `maxKeys` still falls.
        if (keysToEvict.isEmpty()) {
            L.w("No keys found for content '$contentId', removing from tracking")
            contentLastAccessTime.remove(contentId)
            contentIdToKeys.remove(contentId)
            return
        }
        
        val spansToRemove = leastRecentlyUsed.filter { 
            keysToEvict.contains(it.key) 
        }.toList()

        var evictedBytes = 0L
        var evictedSpans = 0
        
        spansToRemove.forEach { span ->
            try {
                cache.removeSpan(span)
                evictedBytes += span.length
                evictedSpans++
            } catch (e: Exception) {
                L.w("Failed to evict span: ${e.message}")
            }
        }
        
        L.d("Evicted content '$contentId' (${evictedBytes / 1024}KB, $evictedSpans spans)")
        
        // Force remove from tracking if spans don't exist anymore
        if (spansToRemove.isEmpty()) {
            L.w("No spans found for content '$contentId', force removing from tracking")
            keysToEvict.forEach { key ->
                keyToContentId.remove(key)
                bytesPerKeyMap.remove(key)
                keyLastAccessTimeMap.remove(key)
            }
            contentIdToKeys.remove(contentId)
            contentLastAccessTime.remove(contentId)
        }
    }

    /**
     * 가장 오래된 컨텐츠 제거 (LRU)
     */
    private fun evictOldestContent(cache: Cache) {
        val oldestEntry = contentLastAccessTime.entries.minByOrNull { it.value }
        if (oldestEntry != null) {
            val contentId = oldestEntry.key
            L.d("Evicting oldest content '$contentId' (maxKeys=$maxKeys, currentContents=${contentLastAccessTime.size})")
            L.d("All contents: ${contentLastAccessTime.keys.joinToString()}")
            
            // 해당 컨텐츠의 모든 키 제거
            val keysToEvict = contentIdToKeys[contentId]?.toSet() ?: emptySet()
            L.d("Keys to evict for '$contentId': ${keysToEvict.size}")
            
            // 키가 없으면 추적에서만 제거
            if (keysToEvict.isEmpty()) {
                L.w("No keys found for content '$contentId', removing from tracking")
                contentLastAccessTime.remove(contentId)
                contentIdToKeys.remove(contentId)
                return
            }
            
            // 해당 키들의 모든 스팬 제거
            L.d("Total spans in LRU: ${leastRecentlyUsed.size}")
            val spansToRemove = leastRecentlyUsed.filter { keysToEvict.contains(it.key) }.toList()
            L.d("Spans to evict: ${spansToRemove.size}")
            
            var totalBytes = 0L
            var evictedSpans = 0
            spansToRemove.forEach { span ->
                try {
                    cache.removeSpan(span)
                    totalBytes += span.length
                    evictedSpans++
                } catch (e: Exception) {
                    L.w("Failed to evict span: ${e.message}")
                }
            }
            L.d("Evicted content '$contentId' (${totalBytes / 1024}KB, $evictedSpans spans, ${keysToEvict.size} keys)")
            L.d("After eviction - contents: ${contentLastAccessTime.size}, totalSpans: ${leastRecentlyUsed.size}")
        } else {
            L.w("evictOldestContent - no content found in contentLastAccessTime")
        }
    }

    /**
     * maxKeys 제한 체크
     */
    private fun enforceMaxKeysLimit(cache: Cache, currentContentId: String) {
        // A value of 0 or less disables the limit. The limit counts content ids, not cache keys.
        if (maxKeys > 0) {
            var previousSize = contentLastAccessTime.size
            var iterations = 0
            
            while (contentLastAccessTime.size > maxKeys && iterations < MAX_EVICTION_ITERATIONS) {
                iterations++
                
                // Find oldest
                val oldestContentId = contentLastAccessTime.entries
                    .filter { it.key != currentContentId }
                    .minByOrNull { it.value }
                    ?.key
                
                // Only the current content remains, so it is kept even though the count is over
                // `maxKeys`.
                if (oldestContentId == null) {
                    L.w("enforceMaxKeysLimit - no evictable content found (current=$currentContentId)")
                    break
                }
                
                L.d("enforceMaxKeysLimit - evicting '$oldestContentId' (current=${contentLastAccessTime.size}, max=$maxKeys)")
                evictContentById(cache, oldestContentId)
                
                // Check if eviction worked
                val newSize = contentLastAccessTime.size
                // If an eviction fails to lower the count, for example because every `removeSpan`
                // threw, the loop stops instead of retrying the same content.
                if (newSize >= previousSize) {
                    L.w("enforceMaxKeysLimit - size not decreasing ($previousSize -> $newSize), breaking to prevent infinite loop")
                    break
                }
                
                previousSize = newSize
            }
            
            if (iterations >= MAX_EVICTION_ITERATIONS) {
                L.w("enforceMaxKeysLimit - reached max iterations ($MAX_EVICTION_ITERATIONS), possible infinite loop prevented")
            }
        }
    }

    /**
     * 컨텐츠별 바이트 제한 체크 (maxBytesPerContent 설정)
     */
    private fun enforceContentBytesLimit(cache: Cache, contentId: String) {
        val maxBytesForContent = getMaxBytesForContent(contentId)
        // Zero or negative means no cap for this content.
        if (maxBytesForContent <= 0) return
        
        val currentBytesForContent = getCurrentBytesForContent(contentId)
        if (currentBytesForContent > maxBytesForContent) {
            // 컨텐츠별 제한 초과 - 해당 컨텐츠의 키들만 LRU 순으로 제거
            val bytesToEvict = currentBytesForContent - maxBytesForContent
            L.d("enforceContentBytesLimit - content '$contentId' exceeds limit " +
                "(${currentBytesForContent/1024}KB > ${maxBytesForContent/1024}KB), " +
                "evicting ${bytesToEvict/1024}KB")
            
            // 해당 컨텐츠의 스팬들만 필터링하여 제거
            val keysForContent = contentIdToKeys[contentId]
            if (keysForContent != null) {
                val spansToEvict = leastRecentlyUsed
                    .filter { keysForContent.contains(it.key) }
                    .toList()
                
                var bytesEvicted = 0L
                var spansEvictedCount = 0
                
                for (span in spansToEvict) {
                    if (bytesEvicted >= bytesToEvict) break
                    // At most `MAX_EVICTION_ITERATIONS` spans are removed per call; any excess
                    // left over is handled on the next `onSpanAdded` for this content.
                    if (spansEvictedCount >= MAX_EVICTION_ITERATIONS) {
                        L.w("enforceContentBytesLimit - reached max iterations, breaking")
                        break
                    }
                    
                    try {
                        cache.removeSpan(span)
                        bytesEvicted += span.length
                        spansEvictedCount++
                    } catch (e: Exception) {
                        L.w("Failed to evict span for content '$contentId': ${e.message}")
                    }
                }
                
                L.d("Evicted ${bytesEvicted/1024}KB from content '$contentId'")
            }
        }
    }
}
