package com.kakao.tv.player.pool

import com.kakao.kampplayer.player.KampPlayer
import com.kakao.tv.tool.util.L
import java.util.LinkedList
import java.util.Queue

/**
 * KampPlayer 객체 풀
 * - 플레이어 재사용
 * - 스레드 안전
 * - 동시 접근 최적화: acquire() 중 등록 없는 생성 방지
 */
class KampPlayerPool {

    private val availableQueue: Queue<KampPlayer> = LinkedList()
    private val inUseSet: MutableSet<KampPlayer> = mutableSetOf()
    private val pendingOrphans: MutableSet<KampPlayer> = mutableSetOf()  // clear() 시 사용 중이던 플레이어 추적 (다음 clear에서 정리)
    private val lock = Any()

    /**
     * Only new creations in acquire() check this, so lowering it evicts no existing player.
     */
    var maxSize: Int = 7
    /**
     * Slots reserved for factory calls still running outside the lock. They count toward maxSize.
     */
    private var pendingCreationCount: Int = 0  // acquire 중 생성 대기 중인 개수

    init {
        L.d("[POOL-${System.identityHashCode(this)}] 생성됨 (maxSize: $maxSize)")
    }

    /**
     * 풀에서 플레이어 획득
     *
     * @param playerFactory 새 플레이어 생성 팩토리
     * @return KampPlayer 인스턴스 (풀 가득 찬 경우 null)
     *
     * ## 동시 접근 최적화
     * 1. poll() 시도
     * 2. 생성 자리 확인 및 pendingCreationCount 증가 (같은 락)
     * 3. 생성 (락 밖)
     * 4. inUseSet 등록 (같은 락)
     * -> 등록되지 않은 플레이어는 존재하지 않음
     */
    fun acquire(playerFactory: () -> KampPlayer): KampPlayer? {
        // 1. 풀에서 꺼내기 시도
        synchronized(lock) {
            val player = availableQueue.poll()
            // An idle player is reused before any new one is created.
            if (player != null) {
                inUseSet.add(player)
                L.d("[POOL] 재사용: ${System.identityHashCode(player)} (available: ${availableQueue.size}, inUse: ${inUseSet.size})")
                return player
            }

            // 2. 풀 가득 찬 경우 - pending 포함해서 체크
            if (availableQueue.size + inUseSet.size + pendingCreationCount >= maxSize) {
                L.w("[POOL] 풀 가득 참 (available: ${availableQueue.size}, inUse: ${inUseSet.size}, max: $maxSize)")
                return null
            }

            // 3. 생성 자리 예약
            pendingCreationCount++
        }

        // 4. 락 밖에서 생성 (원자성은 pendingCreationCount가 보장)
        try {
            // The factory runs without the lock, so a slow creation does not block release() or
            // clear().
            val player = playerFactory()
            synchronized(lock) {
                pendingCreationCount--
                inUseSet.add(player)
                L.d("[POOL] 신규 생성: ${System.identityHashCode(player)} (available: ${availableQueue.size}, inUse: ${inUseSet.size})")
            }
            return player
        } catch (e: Exception) {
            // 생성 실패 시 pending 카운트 롤백
            synchronized(lock) {
                // A failed creation gives its reserved slot back; without this, capacity would
                // shrink for good.
                pendingCreationCount--
            }
            throw e
        }
    }

    /**
     * 플레이어를 풀에 반환
     *
     * @param player 반환할 플레이어
     * @return true면 사용 중이던 플레이어, false면 orphan 또는 풀 소속 아님
     */
    fun release(player: KampPlayer): Boolean {
        // Reset and destroy run while holding the lock, so they block other pool calls until done.
        synchronized(lock) {
            // 관리 대상이 아니면 무시
            if (!inUseSet.remove(player)) {
                val pooledFlag = System.identityHashCode(player)
                // orphan에서 제거 시도 - 성공하면 호출자가 직접 해제
                if (pendingOrphans.remove(player)) {
                    L.d("[POOL] orphan 반환 - 호출자가 직접 해제: $pooledFlag")
                } else {
                    L.w("[POOL] 풀 소속 아님 - 반환 거부: $pooledFlag")
                }
                return false
            }

            val pooledFlag = System.identityHashCode(player)
            try {
                // 상태 초기화
                resetAndClean(player)

                // 풀에 반환
                availableQueue.add(player)
                L.d("[POOL] 반환 완료: $pooledFlag (available: ${availableQueue.size}, inUse: ${inUseSet.size})")
                return true
            } catch (e: Exception) {
                // 초기화 중 예외 시 플레이어 폐기
                L.e(e, "[POOL] 반환 중 오류 - 플레이어 폐기: $pooledFlag")
                // A player that fails to reset is destroyed instead of queued. It still counts as
                // having been in use, so the method returns true.
                destroyPlayer(player)
                return true
            }
        }
    }

    /**
     * 풀 반환 전 플레이어 상태 초기화
     */
    private fun resetAndClean(player: KampPlayer) {
        // Undoes per-use state so the next acquire() gets a player in default settings with no old
        // listeners.
        player.pause()                            // 플레이어가 현재 재생중인 미디어 일시정지
        player.stop()                             // 플레이어가 현재 재생중인 미디어 중지
        player.clearSurfaceView()                 // Surface 정리
        player.seekTo(0L)                         // 현재 재생중인 미디어에서 시작 지점으로 돌아감
        player.clearListeners()                   // KampPlayer 의 리스너 클리어
        player.clearDebugListeners()              // KampPlayer 의 디버그 리스너 클리어
        player.playSpeed = 1.0f                   // 재생 속도 정규화
        player.mediaVolume = 1.0f                 // 미디어 볼륨 정규화
        player.subtitleLanguage = "off"         // 자막 끄기
        player.muted = false                      // Mute 끄기
        player.audioOnly = false                  // 비디오 모드로 리셋 - 풀 재사용 시 이전 상태 잔존 방지
        player.playbackRepeatMode = 0             // 반복 모드 해제
    }

    /**
     * 풀 전체 정리
     *
     * - 대기 중인 플레이어와 이전 clear()의 orphan은 해제
     * - 현재 사용 중인 플레이어는 orphan으로 이동
     */
    fun clear() {
        val availableCount: Int
        val inUseCount: Int
        val orphansToDestroy: List<KampPlayer>
        val queueToDestroy: List<KampPlayer>

        synchronized(lock) {
            availableCount = availableQueue.size
            inUseCount = inUseSet.size

            L.d("[POOL] 전체 정리 시작 (available: $availableCount, inUse: $inUseCount)")

            // 이전 clear()에서 못 정리한 orphan 먼저 처리 후 현재 inUse를 orphan으로 이동
            orphansToDestroy = pendingOrphans.toList()
            pendingOrphans.clear()
            // Players still in use survive this clear. They are destroyed at the next clear()
            // unless they are returned first.
            pendingOrphans.addAll(inUseSet)  // 현재 사용 중인 플레이어를 orphan 추적에 추가
            inUseSet.clear()

            queueToDestroy = availableQueue.toList()
            availableQueue.clear()
        }

        // 미반환 orphan 강제 정리
        if (orphansToDestroy.isNotEmpty()) {
            L.w("[POOL] 미반환 orphan ${orphansToDestroy.size}개 강제 정리")
            // Destruction runs after the lock is dropped, so other pool calls are not held up.
            orphansToDestroy.forEach { destroyPlayer(it) }
        }

        // 사용 가능한 플레이어 정리
        queueToDestroy.forEach { destroyPlayer(it) }

        L.d("[POOL] 전체 정리 완료")
    }

    /**
     * 풀 상태 정보
     */
    fun getStatus(): String {
        return synchronized(lock) {
            "available=${availableQueue.size}, inUse=${inUseSet.size}, orphans=${pendingOrphans.size}, max=$maxSize"
        }
    }

    /**
     * 플레이어 완전 해제
     */
    private fun destroyPlayer(player: KampPlayer) {
        val playerFlag = System.identityHashCode(player)
        // Errors are logged and swallowed, so one failing player does not stop the rest of a
        // clear() from being destroyed.
        try {
            player.pause()
            player.stop()
            player.clearListeners()
            player.clearDebugListeners()
            player.release()
            L.d("[POOL] 플레이어 해제: $playerFlag")
        } catch (e: Exception) {
            L.e(e, "[POOL] 플레이어 해제 중 오류: $playerFlag")
        }
    }
}
