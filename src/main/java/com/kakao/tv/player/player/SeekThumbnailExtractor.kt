package com.kakao.tv.player.player

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.util.LruCache
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 동영상의 미니 프레임 썸네일을 추출한다.
 *
 * I/O(MediaMetadataRetriever)는 단일 스레드 코루틴 채널(커맨드 큐)로 직렬화하므로
 * 호출 스레드(메인)는 채널 전송과 원자 변수만 다루고 I/O로 막히지 않는다.
 * 프레임 요청은 드래그 중 폭주하므로 **최신 요청만** 남기고(pending 덮어쓰기) 바로 직전
 * 하나만 추출한다. retriever는 URL별로 재사용하고 전환 시에만 교체한다.
 */
internal class SeekThumbnailExtractor {

    companion object {
        private const val SNAP_INTERVAL_MS = 500L // 위치를 500ms 단위로 내림
        private const val MAX_CACHE_ENTRIES = 8

        // 썸네일 크기
        private const val THUMBNAIL_WIDTH = 320
        private const val THUMBNAIL_HEIGHT = 180
    }

    /**
     * A parallelism of one keeps retriever and currentUrl confined to one thread at a time.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1) // 직렬 실행 (IO 스레드)
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val commands = Channel<Cmd>(Channel.UNLIMITED)

    // 최신 프레임 요청만 유지 (드래그 폭주 시 이전 요청은 덮어써서 재추출 생략)
    private val pendingFrame = AtomicReference<FrameReq?>(null)
    // 프레임 틱 1개만 큐에 있도록
    private val tickPending = AtomicBoolean(false)

    // 썸네일 캐시 (메인 스레드에서 조회, 커맨드 스레드에서 갱신)
    private val cache = LruCache<Long, Bitmap>(MAX_CACHE_ENTRIES)
    // retriever/currentUrl은 커맨드 스레드(IO)에서만 접근
    private var retriever: MediaMetadataRetriever? = null
    private var currentUrl: String? = null

    // destroy() 이후에는 모든 공개 API 호출이 무시된다.
    @Volatile private var destroyed = false

    // initialize()/release()/destroy() 호출마다 증가 — 처리 시점에
    // 등록 당시 generation과 현재 값이 다르면 해당 요청은 폐기된다.
    @Volatile private var lifecycleGeneration = 0L

    private data class FrameReq(
        val snapped: Long,
        val gen: Long,
        val cb: (Bitmap?) -> Unit,
    )

    // ── 커맨드 (단일 컨슈머, FIFO) ────────────────────────────────────────────

    private sealed interface Cmd {
        data class Init(val url: String, val gen: Long) : Cmd
        object Release : Cmd
        object Destroy : Cmd
        object FrameTick : Cmd
    }

    init {
        // 단일 컨슈머 루프 — 모든 IO(retriever 생성·해제·프레임 추출)는 이 루프의 한 코루틴에서만 실행되므로
        // 항상 직렬이다. 락이 필요 없다.
        scope.launch {
            for (cmd in commands) {
                when (cmd) {
                    is Cmd.Init -> processInit(cmd)
                    is Cmd.Release -> processRelease()
                    is Cmd.FrameTick -> drainPendingFrames()
                    is Cmd.Destroy -> {
                        // Release first, then close the channel so later sends fail, and leave the
                        // loop.
                        processRelease()
                        commands.close()
                        break
                    }
                }
            }
        }
    }

    /**
     * 썸네일 프레임을 비동기로 추출한다. 같은 500ms 구간이 캐시되어 있으면 즉시 반환한다.
     * 메인 스레드에서 호출해야 한다.
     *
     * 캐시에 없으면 `pendingFrame`(원자적 set)에 요청을 남기고 `tickPending`(CAS)으로
     * 커맨드 루프에 틱을 하나만 보낸다.
     */
    fun getFrameAt(positionMs: Long, onResult: (Bitmap?) -> Unit) {
        assertMainThread()
        if (destroyed) return

        // Several positions share one cache entry and one extraction, e.g. 1234 ms and 1499 ms
        // both become 1000 ms.
        val snapped = snapPosition(positionMs)

        val cached = cache.get(snapped)
        if (cached != null) {
            onResult(cached)
            return
        }

        // Overwrites any earlier unprocessed request. The earlier callback is never invoked.
        pendingFrame.set(FrameReq(snapped, lifecycleGeneration, onResult))
        // Only the caller that flips tickPending from false to true sends a tick, so at most one
        // FrameTick sits in the queue.
        if (tickPending.compareAndSet(false, true)) {
            commands.trySend(Cmd.FrameTick)
        }
    }

    /**
     * 지정된 URL로 retriever를 전환한다.
     * 같은 URL로 이미 retriever가 초기화되어 있으면 재전환을 생략한다.
     * retriever 생성은 커맨드 루프(IO)에서 직렬로 수행되므로 URL 전환 처리 중에는 후속 프레임 요청이 그 뒤에
     * 쌓인다 — gen 검증이 전환 전 URL의 썸네일이 새 URL 자리에 섞여 들어가는 것을 막는다.
     *
     * @param url 데이터 소스 URL
     */
    fun initialize(url: String) {
        assertMainThread()
        if (destroyed) return

        // gen을 증가시켜 이전 URL에 대한 아직 처리되지 않은 커맨드/프레임을 무효화한다.
        // release() 후 재초기화 시에도 이전 콜백이 실행되지 않도록 여기서도 증가시킨다.
        lifecycleGeneration++
        val gen = lifecycleGeneration
        cache.evictAll()
        commands.trySend(Cmd.Init(url, gen))
    }

    /**
     * 커맨드 루프(FIFO)를 통해 초기화 순서를 보장한다.
     * - url이 현재와 같고 retriever가 살아있으면 재전환 생략
     * - 처리 도중 다른 initialize()가 gen을 올렸으면 새로 생성한 retriever를 즉시 해제(스테일 세션 방지)
     */
    private fun processInit(cmd: Cmd.Init) {
        // Init commands queued before a later initialize() or release() are skipped, so only the
        // newest session opens a retriever.
        if (cmd.gen != lifecycleGeneration) return              // 이미 더 최신의 release/initialize가 왔다 → 스킵
        if (cmd.url == currentUrl && retriever != null) return  // 이미 올바른 URL로 초기화됨

        releaseQuietly(retriever)
        retriever = null
        currentUrl = null
        cache.evictAll()

        val newRetriever = try {
            MediaMetadataRetriever().apply { setDataSource(cmd.url, HashMap()) }
        } catch (_: Exception) {
            // With a null retriever, every frame request completes with a null bitmap.
            null // 데이터 소스 설정 실패 시 retriever 없이 동작
        }

        // setDataSource can block for a long time. If the generation changed meanwhile, the new
        // retriever belongs to a dead session and is released instead of kept.
        if (cmd.gen != lifecycleGeneration) {                   // 설정 도중 세션이 바뀜 → 방금 얻은 retriever 해제
            releaseQuietly(newRetriever)
            return
        }
        retriever = newRetriever
        currentUrl = cmd.url
    }

    /**
     * 커맨드 루프(FIFO)에서 retriever와 캐시를 해제한다.
     */
    private fun processRelease() {
        releaseQuietly(retriever)
        retriever = null
        currentUrl = null
        cache.evictAll()
    }

    private fun releaseQuietly(target: MediaMetadataRetriever?) {
        try {
            target?.release()
        } catch (_: Exception) {
            // 해제 중 예외는 무시
        }
    }

    /**
     * pending slot의 최신 요청 1건만 추출한다. 추출 도중 슬롯이 다시 채워졌으면(드래그 폭주)
     * 이전 프레임 추출은 결과만 콜백하고 바로 다음 요청으로 넘어간다(이전 재추출 생략).
     */
    private suspend fun drainPendingFrames() {
        while (true) {
            val req = pendingFrame.getAndSet(null) ?: break
            // Requests made before the last initialize(), release() or destroy() are dropped
            // without a callback.
            if (req.gen != lifecycleGeneration) continue // initialize/release로 무효화된 생성 세션

            val bitmap = retriever?.let { mmr ->
                // 500ms 단위로 스냅된 위치의 프레임 추출
                // OPTION_CLOSEST_SYNC: 키프레임 경계에서 디코딩 시작하여 빠름
                try {
                    // Example: 1000 ms becomes 1,000,000 μs.
                    mmr.getScaledFrameAtTime(
                        req.snapped * 1000, // ms → μs
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        THUMBNAIL_WIDTH,
                        THUMBNAIL_HEIGHT,
                    )
                } catch (_: Exception) {
                    null
                }
            }

            // 추출 중 release/initialize로 세션이 바뀐 경우 stale 콜백 방지
            if (req.gen == lifecycleGeneration) {
                if (bitmap != null) {
                    cache.put(req.snapped, bitmap)
                }
                withContext(Dispatchers.Main) {
                    // Check the generation again on the main thread, because release() or
                    // initialize() may have run while this hop was queued.
                    if (req.gen == lifecycleGeneration) req.cb(bitmap)
                }
            }
        }

        // 채우는 쪽(getFrameAt)이 마지막 비움 직후 새 요청을 막 넣었을 수 있다 → 틱이 없이는 영영 처리되지 않는다.
        tickPending.set(false)

        // Clearing tickPending and then re-checking the slot closes the gap where getFrameAt
        // stored a request after the last getAndSet but saw tickPending still true and sent no
        // tick. Without this check, that request would wait until some later call sent a tick.
        if (pendingFrame.get() != null && tickPending.compareAndSet(false, true)) {
            commands.trySend(Cmd.FrameTick)
        }
    }

    /** 위치를 [SNAP_INTERVAL_MS] 단위로 내림 */
    private fun snapPosition(positionMs: Long): Long = positionMs / SNAP_INTERVAL_MS * SNAP_INTERVAL_MS

    private fun assertMainThread() {
        // Throws IllegalStateException off the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "SeekThumbnailExtractor must be accessed from the main thread"
        }
    }

    /**
     * generation을 증가시켜 대기 중인 요청과 콜백을 무효화하고
     * 커맨드 루프에서 retriever와 캐시를 해제한다. 이후 initialize()로 다시 사용할 수 있다.
     */
    fun release() {
        assertMainThread()
        if (destroyed) return
        lifecycleGeneration++
        pendingFrame.set(null)
        commands.trySend(Cmd.Release)
    }

    /**
     * 인스턴스를 영구히 종료한다. 커맨드 루프는 retriever와 캐시를 해제한 뒤
     * 채널을 닫고 끝난다.
     */
    fun destroy() {
        assertMainThread()
        if (destroyed) return
        destroyed = true
        lifecycleGeneration++
        pendingFrame.set(null)
        commands.trySend(Cmd.Destroy)
    }
}
