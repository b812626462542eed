/*
 * Picks the next video quality index by combining several ABR rules, and feeds those rules
 * measurements taken from ExoPlayer callbacks. ComponentListener receives transfer, load, playback
 * and network events. For video transfers it times each segment from initialization to first byte
 * to end, turns bytes over time into a throughput sample, and pushes the updated AbrProgressInfo
 * to every rule through sendProgress. getQuality takes either a buffer-based or a throughput-based
 * result, switching between the two with buffer hysteresis; abandon, level-up-limit and
 * small-bytes results may then override it, and the result is raised to a cached-quality floor.
 * Shared state in SharedAbrLog is filled along the way, and queued event logs are handed to the
 * player delegate when a rebuffer ends.
 */
package com.kakao.kampplayer.player.abr.kamp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.kakao.kampplayer.loader.abr.AbrConfig
import com.kakao.kampplayer.loader.abr.Settings
import com.kakao.kampplayer.logger.abr.es.AbrLog
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.EventAbrLog
import com.kakao.kampplayer.logger.abr.snowpeak.PeriodAbrLog
import com.kakao.kampplayer.player.abr.kamp.base.AbrAbandonInfo
import com.kakao.kampplayer.player.abr.kamp.base.AbrController
import com.kakao.kampplayer.player.abr.kamp.base.AbrException
import com.kakao.kampplayer.player.abr.kamp.base.AbrProgressInfo
import com.kakao.kampplayer.player.abr.kamp.base.AbrRule
import com.kakao.kampplayer.player.abr.kamp.base.FifoFixedSizeQueue
import com.kakao.kampplayer.player.abr.kamp.base.ProgressEvent
import com.kakao.kampplayer.player.abr.kamp.rule.AbandonRule
import com.kakao.kampplayer.player.abr.kamp.rule.BolaERule
import com.kakao.kampplayer.player.abr.kamp.rule.SmallBytesRule
import com.kakao.kampplayer.player.abr.kamp.rule.SwitchingLevelUpLimitRule
import com.kakao.kampplayer.player.abr.kamp.rule.ThroughputRule
import com.kakao.kampplayer.player.abr.util.ExoAbrExt
import com.kakao.kampplayer.player.abr.util.InitialBandwidthInfo
import com.kakao.kampplayer.util.DeviceUtil
import com.kakao.kampplayer.util.NetworkInfo
import com.kakao.tv.tool.util.L
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is a dynamic ABR controller that works with ExoPlayer.
 *
 * The main assumption is that ExoPlayer sends data transfer events for the duration of the segment download
 * (namely init, start, transferred, complete).
 *
 */
internal class ExoDynamicAbrController(private val context: Context) : AbrController, CoroutineScope {

    /**
     * User-defined ABR related configuration data
     */
    override var config: AbrConfig = AbrConfig()
        set(value) {
            // Reads windowSize from the incoming value rather than from settings, because settings
            // still returns the old config until field is assigned below. Both sample queues are
            // replaced, so every earlier throughput and latency sample is dropped.
            val kampAbrConfig = value.kampAbrConfig
            throughputSampleQueue = FifoFixedSizeQueue(kampAbrConfig.windowSize)
            ttfbSampleQueue = FifoFixedSizeQueue(kampAbrConfig.windowSize)
            // Seeds the fresh throughput queue with a single starting estimate. That method does
            // not read settings, so its result does not depend on the field still holding the old
            // config.
            setInitialBandwidthEstimate()
            field = value
            // Rules receive ConfigUpdated carrying the new config only after it has been stored.
            sendProgress(downloadProgress.copy(event = ProgressEvent.ConfigUpdated(value)))
        }

    /**
     *  Formats per bitrate
     */
    override var formats: List<Format> = emptyList()
        set(value) {
            // Builds an ascending bitrate list whatever the order of formats, and resets one
            // selection counter per format. Example: bitrates 3,000,000, 1,200,000 and 600,000
            // give bitrateList [600000, 1200000, 3000000] and qualitiesSelected [0, 0, 0].
            val bitrateList = mutableListOf<Long>()
            // Locks the shared counter list because onLoadCompleted increments it under the same
            // lock from the listener side.
            synchronized(SharedAbrLog.qualitiesSelected) {
                SharedAbrLog.qualitiesSelected.clear()
                repeat(value.count()) {
                    bitrateList.add(value[it].bitrate.toLong())
                    // One zero per format keeps qualitiesSelected index-aligned with formats;
                    // onLoadCompleted checks that alignment before scoring.
                    SharedAbrLog.qualitiesSelected.add(0) // total number while the app is working
                }
                bitrateList.sort()
            }
            // Assigning through the bitrateList setter forwards the list to every rule before
            // formats itself is updated.
            this.bitrateList = bitrateList
            field = value
        }

    /**
     * Minimum quality required for cache decisions
     */
    override var cacheQualityFloor: Int = -1

    /**
     * Available track bitrates
     */
    private var bitrateList: List<Long> = emptyList()
        set(value) {
            // All rules get the same candidate list, so they index into the same ascending order.
            rules.forEach { it.bitrateCandidates = value }
            field = value
        }

    /**
     * ABR rule that is based on buffer occupancy
     */
    private val ruleBolaE: BolaERule = BolaERule()

    /**
     * ABR rule that is based on past throughput
     */
    private val ruleThroughput: ThroughputRule = ThroughputRule()

    /**
     * Unlike the other rules, this one is not queried in getQuality; getQuality reads the abandon
     * decision from abandonInfo instead.
     */
    internal val ruleAbandon: AbandonRule = AbandonRule()

    /**
     * ABR rule that is based on small transfer bytes
     */
    private val ruleSmallBytes: SmallBytesRule = SmallBytesRule()

    /**
     * ABR rule that is based on level up limit
     */
    private val ruleSwitchingLevelUpLimit : SwitchingLevelUpLimitRule = SwitchingLevelUpLimitRule()

    /**
     *  ABR Rule in use
     */
    private var selectedRule: AbrRule = ruleThroughput

    /**
     *  ABR Rules
     */
    override val rules: List<AbrRule> = mutableListOf(ruleBolaE, ruleThroughput, ruleAbandon, ruleSwitchingLevelUpLimit, ruleSmallBytes)

    /**
     * Recent header based segment duration value
     */
    override var segmentDurationMs: Long = DEFAULT_PRIMARY_RULE_SEGMENT_DURATION_MS
        set(value) {
            // The progress copy already carries the new duration even though the field is assigned
            // afterwards, so rules see the new value through the event.
            sendProgress(downloadProgress.copy(segmentDurationMs = value,
                event = ProgressEvent.SegmentDurationUpdated))
            field = value
        }

    /**
     * Buffered duration
     */
    override var bufferedDurationMs: Long = 0L
        set(value) {
            // Rules receive the buffer level in seconds; for example, 7500 ms becomes 7.5.
            sendProgress(downloadProgress.copy(event = ProgressEvent.BufferLevelUpdated(value / 1000.0)))
            field = value
        }

    /**
     *  Playback speed
     */
    @Volatile
    override var playbackSpeed: Float = 1.0f
        set(value) {
            // Only a real change produces PlaybackSpeedChanged. Setting the same speed again sends
            // nothing.
            if (field != value) {
                sendProgress(downloadProgress.copy(event = ProgressEvent.PlaybackSpeedChanged(value)))
            }
            field = value
        }

    /**
     * Target buffer length
     */
    override val stableBufferedDurationMs: Long
        get() = settings.stableBufferTime * 1000L

    /**
     * The component listener listens for ExoPlayer events.
     * This should be accesses through assigned properties.
     */
    private val componentListener: ComponentListener = ComponentListener()

    /**
     * Sized from the config in place at construction; the config setter replaces it with a queue
     * sized by the new window. config is declared above, so settings can already be read here.
     */
    private var throughputSampleQueue: FifoFixedSizeQueue<Long> =
        FifoFixedSizeQueue(settings.windowSize)

    /**
     * Holds time-to-first-byte samples in ms; onTransferStart averages them into
     * adjTimeToFirstByteMs.
     */
    private var ttfbSampleQueue: FifoFixedSizeQueue<Long> = FifoFixedSizeQueue(settings.windowSize)

    /**
     * Latest progress snapshot. Changes are made with copy, so each event carries the full state,
     * and sendProgress stores whatever it sends here.
     */
    internal var downloadProgress: AbrProgressInfo = AbrProgressInfo()

    /**
     * getQuality reads needAbandon and abandonQuality from here, and shouldAbandon delegates to
     * it.
     */
    internal var abandonInfo: AbrAbandonInfo = AbrAbandonInfo()

    /**
     * Starts as a plain Job so cancelAbandonChecker can run before any checker has been launched.
     * startAbandonChecker replaces it with each launched checker.
     */
    internal var abandonCheckerJob: Job = Job()

    /**
     * Every launch in the listener runs on the IO dispatcher under this scope's own Job.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    /**
     * 디버깅 위해 ABR에서 특정 품질 강제하기.
     */
    override var forceQuality: AtomicInteger = AtomicInteger(-1)

    /**
     * Holds the qualities returned by getQuality, sized 2 so getQuality can compare the previous
     * and current choice; a forced quality clears it.
     */
    internal val prevQualitySampleQueue: FifoFixedSizeQueue<Int> = FifoFixedSizeQueue(DEFAULT_QUALITY_SAMPLE_QUEUE_SIZE)

    /**
     * Wall-clock start of the pending rebuffer, or TIME_UNSET when none is pending. Set by
     * onRebufferOccurred and cleared once playback is ready again.
     */
    private var lastReBufferingStartTimeMs: Long = C.TIME_UNSET

    /**
     * For KampAbrLog
     * 버퍼링 사이의 로그만 전달한다. 최종적으로 버퍼링이 끝났을 때 queue의 요소들을 꺼내서 사용하면 된다.
     */
    private val abrLogSampleQueue: FifoFixedSizeQueue<Pair<Long, EventAbrLog>> = FifoFixedSizeQueue(DEFAULT_ABR_LOG_QUEUE_SIZE)

    /** -------------------------------------------------------------------------------
     *
     *  Getter
     *
     *  ------------------------------------------------------------------------------- */

    private val networkTypeStr: String
        get() = NetworkInfo.detailedNetworkTypeStr(context)

    /**
     * A getter rather than a stored value, so every read reflects the config currently assigned.
     */
    private val settings: Settings
        get() = config.kampAbrConfig

    /**
     * With a stableBufferTime of 10 s, stableBufferedDurationMs is 10000 and this threshold is
     * 9000 ms; above it getQuality returns from the throughput rule to BOLA-E.
     */
    private val thresholdHighMs: Double
        get() = stableBufferedDurationMs * 0.9

    /**
     * With the same 10 s target this is 5000 ms; below it getQuality leaves BOLA-E for the
     * throughput rule. The gap up to the high threshold keeps the choice from flipping on small
     * buffer changes.
     */
    private val thresholdLowMs: Double
        get() = stableBufferedDurationMs * 0.5

    /**
     * Receives the period logs from logAbr and the batched event logs when a rebuffer ends, and
     * supplies total rebuffer and elapsed times. Every use is skipped while it is null.
     */
    override var playerDelegate: AbrController.PlayerDelegate? = null

    /** -------------------------------------------------------------------------------
     *
     *  Interface
     *
     *  ------------------------------------------------------------------------------- */

    val transferListener: TransferListener
        get() = componentListener

    /**
     * All four listener getters return the same ComponentListener, so it has to be registered with
     * each component separately for its events to arrive.
     */
    val mediaSourceEventListener: MediaSourceEventListener
        get() = componentListener

    val networkCallback: ConnectivityManager.NetworkCallback
        get() = componentListener

    val playerListener: Player.Listener
        get() = componentListener

    /** -------------------------------------------------------------------------------
     *
     *  Public Property
     *
     *  ------------------------------------------------------------------------------- */

    internal val tickForSecondaryRuleMs: Long
        get() = settings.abandonTickDuration.toLong()

    /**
     * Stores the snapshot first, then notifies the rules in list order: BOLA-E, throughput,
     * abandon, level-up limit, small bytes.
     */
    internal fun sendProgress(progressInfo: AbrProgressInfo) {
        downloadProgress = progressInfo
        rules.forEach {
            it.onProgressInfoUpdated(progressInfo)
        }
    }

    /**
     * Chooses the starting throughput from the last measured bandwidth kept in
     * InitialBandwidthInfo when it reports one, and otherwise from the detailed network type. That
     * value becomes the only sample in the throughput queue.
     */
    private fun setInitialBandwidthEstimate() {
        val detailedNetworkType = NetworkInfo.detailedNetworkType(context)
        val networkTypeStr = NetworkInfo.detailedNetworkTypeStr(detailedNetworkType)
        val initialBandwidthEstimate = with(InitialBandwidthInfo) {
            // lastBandwidthEstimate is written in onTransferEnd after each measured segment, so a
            // later config change starts from the most recent measurement.
            if (hasLastEstimatedBandwidth) lastBandwidthEstimate.get()
            else getInitialBitrateEstimateForNetworkType(context, detailedNetworkType)
        }
        // With the queue cleared and one value offered, the sliding-window average equals the
        // estimate until real samples arrive.
        throughputSampleQueue.apply {
            clear()
            offer(initialBandwidthEstimate)
        }
        // The bandwidth is copied into downloadProgress first so that the NetworkThroughputUpdated
        // event below carries it.
        downloadProgress = downloadProgress.copy(measuredBandwidthBps = initialBandwidthEstimate)

        sendProgress(downloadProgress.copy(
            event = ProgressEvent.NetworkThroughputUpdated
        ))

        L.d("[ABR] Set InitialBandwidthEstimateBps: $initialBandwidthEstimate, NetworkType:$networkTypeStr")
    }

    /**
     * Select quality each time
     */
    @Throws(AbrException.InvalidArgumentException::class, AbrException.UnexpectedResultException::class)
    override fun getQuality(): Int {
        //디버그용으로 설정된 경우 바로 설정 값 넘김
        val forceQuality = forceQuality.get()
        // -1 means no forcing. Any other value bypasses every rule and the cache floor, and
        // clearing the sample queue makes the next rule-based call start without a previous
        // quality.
        if (forceQuality != -1) {
            L.d("[ABR] forceQuality: $forceQuality")
            prevQualitySampleQueue.clear()
            return forceQuality
        }

        // NOTE - prevQualitySampleQueue를 기다려 양쪽 모두 퀄리티 전환이 이루어지면 버퍼를 업데이트
        if (prevQualitySampleQueue.size == 2) {
            val prevQuality = prevQualitySampleQueue.elementAtOrNull(0)
            val curQuality = prevQualitySampleQueue.elementAtOrNull(1)

            // When the last two selections differ, UpdatePlaceholderNeeded is sent before the new
            // choice is computed; entries 2 and 3 send it, entries 3 and 3 do not.
            if (prevQuality != null && curQuality != null && prevQuality != curQuality){
                sendProgress(downloadProgress.copy(event = ProgressEvent.UpdatePlaceholderNeeded))
            }
        }

        // BOLA-E is always evaluated: its result is used when it is the selected rule, and it is
        // also logged as the B: value.
        var quality = ruleBolaE.getQuality()
        val noThroughputQuality = quality

        // NOTE - ABR rule에서 abandon조건을 만족할 시, abandon 품질 선택
        if (abandonInfo.needAbandon) {
            // An abandon decision with a set quality returns at once. It skips rule switching,
            // both overrides and the cache floor, but is still recorded in prevQualitySampleQueue.
            abandonInfo.abandonQuality.let {
                if (it != C.INDEX_UNSET) {
                    SharedAbrLog.data.selectType = "abandon"
                    SharedAbrLog.apply {
                        abandonCount++ // total number of abandon while the app is working
                    }
                    prevQualitySampleQueue.offer(it)
                    L.d("[ABR] Selected rule=Abandon, A:${it} (Index:0~${bitrateList.size - 1}), bufferLevel:${bufferedDurationMs/1000.0} ")
                    return it
                }
            }
        }

        // Hysteresis between the two primary rules using the thresholds above; between the
        // thresholds the current rule stays. With a 10 s target, BOLA-E at 4.2 s of buffer
        // switches to throughput, which then stays until the buffer exceeds 9 s.
        when (selectedRule) {
            is BolaERule -> {
                // NOTE - switch to throughput rule and revert to BOLA-E when buffer is recovered
                if (bufferedDurationMs < thresholdLowMs) {
                    // switch to Throughput rule
                    selectedRule = ruleThroughput
                }
            }
            is ThroughputRule -> {
                if (bufferedDurationMs > thresholdHighMs) {
                    // re-switch to BOLA-E rule
                    selectedRule = ruleBolaE
                }
            }
            else -> {
            }
        }

        // The throughput result is computed whichever rule is selected, because it is always
        // logged as slidingWindowLevel and as T:.
        val qualityAverageThroughput = ruleThroughput.getQuality()
        // selectedRule is only ever assigned ruleBolaE or ruleThroughput in this class, so the
        // exception branch is reached only if another rule is assigned.
        quality = when (selectedRule) {
            is BolaERule -> {
                quality
            }
            is ThroughputRule -> {
                quality = qualityAverageThroughput
                quality
            }
            else -> throw AbrException.UnexpectedResultException("FATAL: Unexpected quality calculated")
        }

        // These keep the override values for the debug line; INDEX_UNSET means that override did
        // not apply.
        var noSwitchingLevelUpQuality = C.INDEX_UNSET
        var noSmallBytesQuality = C.INDEX_UNSET
        var selectType = ""

        downloadProgress.let {
            // Rules see the primary result as a QualityUpdated event, paired with the previous
            // selection or with -1 when none is queued, before the override rules are asked.
            sendProgress(it.copy(event = ProgressEvent.QualityUpdated(prevQualitySampleQueue.lastOrNull() ?: -1, quality)))
        }


        // NOTE - BOLA-E, Throughput rule 이외에, Switching Level Up rule조건을 만족할때,
        //        기본 quality에서 해당값을 기준으로 낮은 품질을 선택
        ruleSwitchingLevelUpLimit.getQuality().let {
            // An override applies only when it returns a set index that differs from the current
            // one, and it replaces the quality outright. Example: primary 4 and level-up limit 2
            // give quality 2 and selectType "/slr".
            if (it != C.INDEX_UNSET && quality != it) {
                noSwitchingLevelUpQuality = it
                selectType = "/slr"
                quality = it
                sendProgress(downloadProgress.copy(event = ProgressEvent.QualityUpdated(prevQualitySampleQueue.lastOrNull() ?: -1, quality)))
            }
        }

        // NOTE - BOLA-E, Throughput rule 이외에, Small Bytes rule조건을 만족할때, 기본 quality에서 해당값을 기준으로 낮은 품질을 선택
        ruleSmallBytes.getQuality().let {
            // Checked last, so when both overrides apply the small-bytes value wins and selectType
            // becomes "/sbr" alone.
            if (it != C.INDEX_UNSET && quality != it) {
                noSmallBytesQuality = it
                selectType = "/sbr"
                quality = it
            }
        }

        // Produces labels such as "bola", "throughput/slr" or "bola/sbr" for the shared log.
        SharedAbrLog.data.selectType = when(selectedRule){
            is BolaERule -> "bola$selectType"
            is ThroughputRule -> "throughput$selectType"
            else -> "none"
        }

        // slidingWindowLevel records the throughput rule's result even when BOLA-E decided.
        // dynamicLevel records the choice before the cache floor.
        SharedAbrLog.data.slidingWindowLevel = qualityAverageThroughput.toFloat()
        SharedAbrLog.data.dynamicLevel = quality.toFloat()

        val selectedRuleStr = when(selectedRule){
            is BolaERule -> "B"
            is ThroughputRule -> "T"
            else -> "-"
        }
        // Appends only the overrides that applied, for example ", SLR:2".
        val slrText = if (noSwitchingLevelUpQuality != C.INDEX_UNSET) ", SLR:$noSwitchingLevelUpQuality" else ""
        val sbrText = if(noSmallBytesQuality != C.INDEX_UNSET) ", SBR:$noSmallBytesQuality" else ""

        L.d("[ABR] Selected rule=${selectedRuleStr}${selectType} (B:${noThroughputQuality}, T:${qualityAverageThroughput}${slrText}${sbrText}), (Index:0~${bitrateList.size - 1}) ")

        // NOTE - 캐시된 고화질 세그먼트가 있으면, 캐시된 품질 이상으로 선택
        @Suppress("ConstantValue")
        if (cacheQualityFloor > 0 && formats.isNotEmpty()) {
            // Quality indexes count from the end of formats: quality q is formats[size - 1 - q].
            // indexOfLast finds the last format at least as tall as the floor, and that position
            // converts to the lowest allowed quality. Example: heights [1080, 720, 480, 360] with
            // floor 720 give index 1 and minimum quality 2, so a result of 1 (480p) is raised to 2
            // (720p) while 3 stays.
            val formatHeights = formats.map { it.height }
            L.d("[Cache] Floor check: floor=${cacheQualityFloor}p, formats=${formatHeights}, abrResult=$quality")

            // floor 조건을 만족하는 마지막 포맷의 인덱스 찾기
            val formatsMinAllowedIndex = formats.indexOfLast { it.height >= cacheQualityFloor }
            if (formatsMinAllowedIndex != -1) {
                // formatsMinAllowedIndex를 quality 인덱스로 변환
                val minAllowedQuality = formats.size - 1 - formatsMinAllowedIndex

                // 로그용: quality -> height 변환
                val absFormatQuality = formats.getOrNull(formats.size - 1 - quality)?.height ?: 0
                // Heights here are only for the log; an index out of range logs 0.
                val minAllowedFormat = formats.getOrNull(formatsMinAllowedIndex)?.height ?: 0

                L.d("[Cache] Floor calc: minAllowedFormatsIndex=$formatsMinAllowedIndex, minAllowedQuality=$minAllowedQuality (${minAllowedFormat}p), result=$quality (${absFormatQuality}p)")

                // The floor only raises the quality; a result already at or above it is kept.
                if (quality < minAllowedQuality) {
                    L.d("[Cache] Floor APPLIED: quality $quality (${absFormatQuality}p) -> $minAllowedQuality (${minAllowedFormat}p)")
                    quality = minAllowedQuality
                } else {
                    L.d("[Cache] Floor not needed: result=$quality (${absFormatQuality}p) >= minAllowed=$minAllowedQuality (${minAllowedFormat}p)")
                }
            } else {
                // When no format reaches the floor height, the ABR result stands unchanged.
                L.d("[Cache] Floor skip: no format >= ${cacheQualityFloor}p found")
            }
        }

        // NOTE QualitySampleQueue에 추가
        prevQualitySampleQueue.offer(quality)

        // The returned value was just offered to prevQualitySampleQueue, so the next call compares
        // against it.
        return quality
    }

    /**
     * Records the wall-clock start of a rebuffer. On the next STATE_READY, onPlaybackStateChanged
     * uses it to compute the stall duration and to flush the queued logs.
     */
    override fun onRebufferOccurred() {
        lastReBufferingStartTimeMs = System.currentTimeMillis()
    }

    /**
     * As long as this returns true for the URL, the checker started in onTransferInitializing
     * keeps polling.
     */
    override fun shouldAbandon(loadingUri: String): Boolean = abandonInfo.shouldAbandon(loadingUri)

    override val graceTimeThresholdMsForSecondaryRule: Long
        get() = settings.abandonTimeloading.toLong()

    /** -------------------------------------------------------------------------------
     *
     *  Static
     *
     *  ------------------------------------------------------------------------------- */

    companion object {
        // Number of event logs kept between rebuffers for delivery on the next recovery.
        private const val DEFAULT_ABR_LOG_QUEUE_SIZE = 20
        // Segment duration assumed until one is set; estimateTotalDownloadSizeBytes uses it in
        // whole seconds.
        private const val DEFAULT_PRIMARY_RULE_SEGMENT_DURATION_MS = 2000L
        private const val DEFAULT_QUALITY_SAMPLE_QUEUE_SIZE = 2

        // Returns every value for the header key, or an empty list when the header is absent or
        // has no values, so callers need only an isNotEmpty check.
        private fun parseHeaderString(
            dataSource: DataSource,
            requestContentField: String
        ): List<String> {
            val headers = dataSource.responseHeaders
            return headers[requestContentField]?.takeIf { it.isNotEmpty() } ?: emptyList()
        }

        // Converts the shared log into an event record. An empty time is replaced by the current
        // time in yyyy-MM-dd'T'HH:mm:ss.SSS form with a zone offset, formatted with Locale.ROOT so
        // the output does not depend on the device locale.
        private fun toEventLog(
            abrLog: AbrLog
        ): EventAbrLog {
            with(abrLog) {
                val adjustedTime = if (time.isEmpty()) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ROOT)
                    sdf.format(Date(System.currentTimeMillis()))
                } else {
                    time
                }
                return EventAbrLog(
                    adjustedTime,
                    bandwidth.toDouble(),
                    adjBandwidth.toDouble(),
                    ttfb.toDouble(),
                    adjTtfb.toDouble(),
                    currentBufferLength.toDouble(),
                    dynamicLevel.toInt(),
                    selectType,
                    videoDownloadLevel.toInt(),
                    videoUrl,
                    videoDownloadDuration.toDouble(),
                    videoDownloadBytes.toInt(),
                    isBufferStalled,
                    bufferStalledDuration.toDouble(),
                    playbackDuration.toDouble(),
                    orisaSessionId,
                    sigmaSessionId,
                    serverTiming,
                    mediaType
                )
            }
        }

        // Keeps only the smoothed bandwidth, the smoothed TTFB and the buffer length for the
        // periodic log given to the player delegate.
        private fun toPeriodLog(
            abrLog: AbrLog
        ): PeriodAbrLog {
            with(abrLog) {
                return PeriodAbrLog(
                    adjBandwidth.toDouble(),
                    adjTtfb.toDouble(),
                    currentBufferLength.toDouble()
                )
            }
        }
    }

    /** -------------------------------------------------------------------------------
     *
     *  Component Listener
     *  manual registration is required for each component
     *
     *  ------------------------------------------------------------------------------- */

    // NOTE - callback의 초기화 순서와 종료 순서에 따라 처리 방식이 다름
    // NOTE onTransferStart -> onBytesTransferred -> (onTransferStart)
    inner class ComponentListener :
        ConnectivityManager.NetworkCallback(),
        Player.Listener,
        TransferListener,
        MediaSourceEventListener {
        /**
         * Video bytes received in the current transfer; reset in onTransferInitializing and summed
         * in onBytesTransferred.
         */
        var downloadedBytes: Long = 0
        /**
         * Milliseconds from transfer initialization to transfer start. 0 means not yet measured
         * for this transfer, which onTransferStart uses as its guard.
         */
        var timeToFirstByteMs: Long = 0
        /**
         * Average of the TTFB window, logged as adjTtfb.
         */
        private var adjTimeToFirstByteMs: Double = 0.0
        /**
         * Counters of consecutive jumps for the bandwidth reset in onTransferEnd; both return to 0
         * on an ordinary sample or after a reset.
         */
        private var bandwidthResetUpCounter: Int = 0
        private var bandwidthResetDownCounter: Int = 0
        /**
         * elapsedRealtime at transfer initialization; onTransferEnd subtracts it to get the total
         * segment time.
         */
        var latestSampleInitTimeMs: Long = 0
        /**
         * Sliding-window average times the safety factor, as of the latest segment.
         */
        private var measuredBandwidthBps: Long = 0
        private var lastSegmentDownloadedMs: Long = 0 // in ms
        /**
         * Content-Length of the current transfer, or 0 when the header is missing.
         */
        var sizeBytes: Int = 0
        /**
         * Expected segment size in bytes; see estimateTotalDownloadSizeBytes.
         */
        private var totalDownloadSizeBytesEstimated: Int = 0
        /**
         * Network callback events gathered since the last logAbr, which joins them into networkEnv
         * and then clears the list.
         */
        private val lastNetworkInfos: MutableList<String> = mutableListOf()

        /**
         * abort current segment downloading by seek/resume action
         */
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Only seeks produce SeekDone; other discontinuity reasons are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                sendProgress(downloadProgress.copy(event = ProgressEvent.SeekDone))
            }
        }

        /**
         * abort the job when segment loading is completed or interrupted
         */
        suspend fun cancelAbandonChecker(postBlock: () -> Unit = {}) {
            // cancelAndJoin waits for the checker to finish before postBlock runs. Because this
            // function suspends, the non-suspending callbacks call it inside launch.
            abandonCheckerJob.cancelAndJoin()
            postBlock()
            L.d("[ABR] Abandon checker canceled")
        }

        /**
         * In "average" mode with a full window, the estimate is the window average divided by 8,
         * which is throughput in bytes per second. Otherwise it is the format's bitrate times the
         * segment duration in whole seconds, divided by 8: 2,000,000 bps and 2000 ms give
         * 2,000,000 × 2 / 8 = 500,000 bytes, and 2500 ms also counts as 2 s. An index outside
         * formats, such as the -1 from onLoadCompleted, yields 0 in that branch.
         */
        private fun estimateTotalDownloadSizeBytes(index: Int) {
            totalDownloadSizeBytesEstimated =
                if (settings.levelBitrateType.equals("average", ignoreCase = true)
                    && throughputSampleQueue.size >= settings.windowSize
                ) {
                    (throughputSampleQueue.average() / 8).toInt()
                } else {
                    if (index >= 0 && index < formats.size) { // check boundary if index
                        (formats[index].bitrate * (segmentDurationMs / 1000) / 8).toInt()
                    } else {
                        0
                    }
                }
        }

        /**
         * Fills the shared log with this segment's measurement, gives the delegate a period log,
         * and queues an event log for the next rebuffer report. It then clears the one-shot stall
         * fields.
         */
        private fun logAbr(
            dataSpec: DataSpec,
            bandwidthEstimate: Long,
            elapsedMs: Long,
        ) {
            val kampAbrLog = SharedAbrLog.data

            kampAbrLog.apply {
                // Bandwidths are logged in Mbps; for example, 2,700,000 bps becomes 2.7.
                bandwidth = bandwidthEstimate/1_000_000f
                adjBandwidth = measuredBandwidthBps/1_000_000f
                ttfb = timeToFirstByteMs.toFloat()
                adjTtfb = adjTimeToFirstByteMs.toFloat()

                val currentDownloadUrl = dataSpec.uri.toString()

                // Video or audio fields are filled according to the URI type, and a URI that is
                // neither leaves both untouched. The index is the file name without its extension,
                // so ".../seg_12.ts" gives "seg_12".
                if (ExoAbrExt.isVideoUri(dataSpec.uri)) {
                    videoUrl = currentDownloadUrl
                    videoDownloadIdx = currentDownloadUrl.substringAfterLast("/").substringBeforeLast(".")
                    videoDownloadDuration = elapsedMs.toFloat()
                    videoDownloadBytes = downloadedBytes.toFloat()
                } else if (ExoAbrExt.isAudioUri(dataSpec.uri)) {
                    audioUrl = currentDownloadUrl
                    audioDownloadIdx = currentDownloadUrl.substringAfterLast("/").substringBeforeLast(".")
                    audioDownloadDuration = elapsedMs.toFloat()
                    audioDownloadBytes = downloadedBytes.toFloat()
                }

                env = "${DeviceUtil.fullName()}, ${networkTypeStr}"
                // Clearing after the join means each network event appears in one log entry only.
                networkEnv = lastNetworkInfos.joinToString(", ")
                lastNetworkInfos.clear()

                // Delegate times are converted from ms to seconds, and the period log is copied
                // before it is handed over.
                playerDelegate?.let {
                    totalRebufferDuration = it.totalReBufferTimeMs / 1000.0f
                    playbackDuration = it.totalElapsedTimeMs / 1000.0f
                    it.onLogUpdated(toPeriodLog(kampAbrLog).copy())
                }

                // time is normally stamped in onTransferStart and is filled here only when it is
                // missing.
                if (time.isEmpty()) {
                    time =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ROOT).format(Date(System.currentTimeMillis()))
                }
            }

            // Each entry is stamped with wall-clock time so that onPlaybackStateChanged can take
            // every entry up to the moment playback recovers.
            abrLogSampleQueue.offer(Pair(System.currentTimeMillis(), toEventLog(kampAbrLog.copy())))

            L.logAnyway(text = kampAbrLog.toString())

            // reset events
            kampAbrLog.apply {
                // Stall flags are cleared after logging so that a rebuffer is reported in one
                // entry only.
                isBufferStalled = false
                bufferStalledDuration = 0.0f
                twoStepDown = false
            }

        }

        /**
         * Polls shouldAbandon for the URL every tickForSecondaryRuleMs on the IO dispatcher and
         * stops once it returns false. The new job replaces abandonCheckerJob.
         */
        private fun startAbandonChecker(initialUrl: String) {
            abandonCheckerJob = launch {
                while (shouldAbandon(initialUrl)) {
                    delay(tickForSecondaryRuleMs)
                }
                cancelAbandonChecker()
            }
        }

        /**
         * This function returns the internal index (i.e. order) of a format in [ExoDynamicAbrController.formats],
         * or -1 if it is not found.
         */
        private fun trackIndexOf(format: Format): Int {
            // Matches by Format.id and returns on the first match, so formats sharing an id
            // resolve to the earliest.
            formats.forEachIndexed { i, it ->
                if (it.id == format.id) {
                    return i
                }
            }
            return -1
        }

        override fun onAvailable(network: Network) {
            // Records the network type at the moment a network becomes available, for the next
            // log.
            lastNetworkInfos.add("Cur:${networkTypeStr} onAvailable")
        }

        override fun onBytesTransferred(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
            bytesTransferred: Int
        ) {
            // Only video transfers are counted; the same check guards every transfer callback, so
            // other transfers never touch the timing state.
            if (!with(ExoAbrExt) { dataSpec.isVideo() }) return

            downloadedBytes += bytesTransferred
        }

        /**
         * Onloading completed event
         */
        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            // Only completed media loads whose format is found in formats are scored.
            mediaLoadData.trackFormat?.let {
                val trackIndex = trackIndexOf(it)
                // NOTE - 정상적으로 비디오 다운로드가된 경우 로그 업데이트 - Todo 오디오 지원 필요시 수정
                if (mediaLoadData.dataType == C.DATA_TYPE_MEDIA && trackIndex != -1) {
                    SharedAbrLog.apply {
                        try {
                            totalScore = 0.0f
                            // Uses the same lock as the formats setter, which resets the list. The
                            // size check skips scoring while formats and counters are out of step.
                            synchronized(this.qualitiesSelected) {
                                val scoreFormats = this@ExoDynamicAbrController.formats
                                if (scoreFormats.size == qualitiesSelected.size) {
                                    if ((trackIndex >= 0) && (trackIndex < qualitiesSelected.size)) {
                                        qualitiesSelected[trackIndex]++
                                    }

                                    // totalScore becomes the selection-weighted mean height.
                                    // Example: heights [720, 360] with counts [3, 1] give (2160 +
                                    // 360) / 4 = 630.
                                    scoreFormats.forEachIndexed { i, it ->
                                        totalScore += (it.height * qualitiesSelected[i])
                                    }
                                    val sum = qualitiesSelected.sum()
                                    // With no selections yet the sum is 0, and the unweighted
                                    // total is kept.
                                    if (sum > 0) {
                                        totalScore /= sum
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            L.e(e)
                        }
                    }

                    // Passing -1 makes the estimate 0 unless "average" mode with a full window
                    // applies.
                    estimateTotalDownloadSizeBytes(-1)
                }
            }
        }

        override fun onLoadStarted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            retryCount: Int
        ) {
            mediaLoadData.trackFormat?.let {
                val trackIndex = trackIndexOf(it)
                if (mediaLoadData.dataType == C.DATA_TYPE_MEDIA && trackIndex != -1) {
                    // Estimates the expected segment size from the format that is starting to
                    // load.
                    estimateTotalDownloadSizeBytes(trackIndex)

                    // Converts the format index to getQuality's quality convention; with 4
                    // formats, trackIndex 0 gives level 3 and trackIndex 3 gives 0.
                    val videoDownloadLevel = max(formats.size - (trackIndex + 1), 0)

                    // An unknown start or end time is logged as 0; known values are converted from
                    // ms to µs, so 4000 ms becomes 4,000,000.
                    val videoStartPts = if (mediaLoadData.mediaStartTimeMs == C.TIME_UNSET) {
                        0L
                    } else {
                        Util.msToUs(mediaLoadData.mediaStartTimeMs)
                    }
                    val videoEndPts = if (mediaLoadData.mediaEndTimeMs == C.TIME_UNSET) {
                        0L
                    } else {
                        Util.msToUs(mediaLoadData.mediaEndTimeMs)
                    }

                    // NOTE 로그 기록
                    SharedAbrLog.data.apply {
                        this.videoDownloadLevel = videoDownloadLevel.toFloat()
                        startVideoPts = videoStartPts.toFloat()
                        endVideoPts = videoEndPts.toFloat()
                    }
                }
            }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            // Loss events are only recorded for the next log and do not change any measurement.
            lastNetworkInfos.add("onLosing")
        }

        override fun onLost(network: Network) {
            lastNetworkInfos.add("onLost")
        }

        /**
         *  버퍼링 직전의 로그를 전달하기 위해 필요함
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Only a ready state that follows a recorded rebuffer reports anything; other
                    // transitions to ready do nothing here.
                    if (lastReBufferingStartTimeMs != C.TIME_UNSET) {
                        SharedAbrLog.apply {
                            /**
                             * KampAbrLog
                             */
                            data.bufferStalledDuration = ((System.currentTimeMillis() - lastReBufferingStartTimeMs) / 1000.0f).toFloat()

                            // NOTE - 버퍼링 발생 직전의 로그들을 수집
                            val currentTime = System.currentTimeMillis()

                            // Works on a copy so the shared record keeps its empty time, filling
                            // the copy's time if needed.
                            val adaptedLogData = data.copy().run {
                                if (time.isEmpty()) {
                                    time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ROOT).format(Date(currentTime))
                                }
                                toEventLog(this)
                            }

                            // Adds the recovery entry, hands every entry stamped up to now to the
                            // delegate as copies, then removes those entries. Entries added later
                            // stay for the next stall.
                            abrLogSampleQueue.offer(Pair(currentTime, adaptedLogData))
                            playerDelegate?.onBufferDepletion(abrLogSampleQueue.filter { it.first <= currentTime }.map { it.second.copy() })
                            abrLogSampleQueue.removeIf { it.first <= currentTime }
                        }
                        // Clearing the start time marks this rebuffer as reported.
                        lastReBufferingStartTimeMs = C.TIME_UNSET
                    }
                }
                // Ending, going idle and errors all stop the abandon checker inside a coroutine,
                // because cancelAbandonChecker suspends.
                Player.STATE_ENDED -> {
                    launch {
                        cancelAbandonChecker()
                    }
                }
                Player.STATE_IDLE -> {
                    launch {
                        cancelAbandonChecker()
                    }
                }
                else -> {
                    // Other states need nothing here; the stall start comes from
                    // onRebufferOccurred.
                    Unit
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error code and its name are kept in the shared log for the entries that follow.
            SharedAbrLog.data.errorType = error.errorCode.toString()
            SharedAbrLog.data.errorDetails = error.errorCodeName
            launch {
                cancelAbandonChecker()
            }
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            if (!with(ExoAbrExt) { dataSpec.isVideo() }) return

            // Total time since onTransferInitializing, including TTFB; a negative value throws
            // UnexpectedResultException.
            val segmentDownloadElapsedMs = (SystemClock.elapsedRealtime() - latestSampleInitTimeMs)

            if (segmentDownloadElapsedMs < 0L) {
                throw AbrException.UnexpectedResultException("Unexpected downloading time($segmentDownloadElapsedMs ms) for segment ${dataSpec.uri}")
            }

            // Pure transfer time excludes TTFB. A result of 1 ms or less is replaced by
            // overwriteDownloadDuration, so the division below does not use that tiny measured
            // value.
            val elapsedMs = (segmentDownloadElapsedMs - timeToFirstByteMs).let {
                when {
                    it > 1L -> {
                        it
                    }
                    else -> {
                        settings.overwriteDownloadDuration.toLong()
                    }
                }
            }

            // A transfer with no video bytes produces no sample and no log; only the checker
            // cancellation at the end runs.
            if (downloadedBytes > 0) {
                // Bytes per ms times 8000 gives bits per second: 500,000 bytes in 2000 ms give
                // 2,000,000 bps.
                val estimatedBandwidth = 8000L * downloadedBytes / elapsedMs
                // The average is taken before the new sample is added, so the comparisons below
                // measure the jump against history.
                val averageBandwidth = throughputSampleQueue.average().toLong()

                // With bandwidth reset on, a sample at least upFactor times the average counts as
                // a jump up, and one at most downFactor times the average counts as a drop.
                // Anything in between clears both counters. Example: an average of 4,000,000 with
                // upFactor 2 treats 8,000,000 or more as a jump up.
                if (settings.bandwidthResetOn) {
                    L.d("[ABR] prevSlidingWindowBandwidthBps:$averageBandwidth, bandwidthEstimate:${estimatedBandwidth}")
                    if (averageBandwidth * settings.bandwidthResetUpFactor <= estimatedBandwidth) {
                        // On the first jump up the method returns, so that sample is not queued or
                        // logged and the checker is not cancelled; only a repeated jump is
                        // recorded.
                        bandwidthResetUpCounter++
                        if (bandwidthResetUpCounter == 1) return
                    } else {
                        if (averageBandwidth * settings.bandwidthResetDownFactor >= estimatedBandwidth) {
                            bandwidthResetDownCounter++
                        } else {
                            bandwidthResetUpCounter = 0
                            bandwidthResetDownCounter = 0
                            L.d("[ABR] currentBandwidthBps($estimatedBandwidth), averageBandwidth($averageBandwidth)")
                        }
                    }
                    // When either counter reaches its configured count, the window restarts from
                    // the current sample alone. The average then follows the new level at once
                    // instead of over windowSize samples.
                    if (bandwidthResetUpCounter == settings.bandwidthResetUpCounter ||
                        bandwidthResetDownCounter == settings.bandwidthResetDownCounter
                    ) {
                        L.d("[ABR] Reset throughput queue. bandwidthResetUpCounter:$bandwidthResetUpCounter, config.bandwidthResetUpCounter = ${settings.bandwidthResetUpCounter},bandwidthResetDownCounter:$bandwidthResetDownCounter config.bandwidthResetDownCounter:${settings.bandwidthResetDownCounter}"
                        )
                        with(throughputSampleQueue) {
                            clear()
                            offer(estimatedBandwidth)
                        }
                        bandwidthResetUpCounter = 0
                        bandwidthResetDownCounter = 0
                    } else {
                        throughputSampleQueue.offer(estimatedBandwidth)
                    }
                } else {
                    throughputSampleQueue.offer(estimatedBandwidth)
                }
                // Example: a window average of 3,000,000 with safety factor 0.9 gives 2,700,000
                // bps.
                measuredBandwidthBps = (throughputSampleQueue.average().toFloat() * settings.bandwidthSafetyFactor).toLong()
                lastSegmentDownloadedMs = System.currentTimeMillis()

                // for debugging to observe action
                L.d("--------------------------->")
                throughputSampleQueue.forEachIndexed { index, l -> L.d("[ABR] [$index] : $l") }
                L.d("<---------------------------")

                val currentDownloadUrl = dataSpec.uri.toString()
                L.d("[ABR] Url:${currentDownloadUrl.substringAfterLast("/")} bandwidthEstimate:$estimatedBandwidth, measuredBandwidthBps:$measuredBandwidthBps")
                L.d("[ABR] downloadedBytes:${downloadedBytes}, " +
                        " elapsedMs:$elapsedMs," +
                        " segmentDownloadElapsedMs:$segmentDownloadElapsedMs, " +
                        " networkLatencyMs:$timeToFirstByteMs")

                // NOTE - for cellular initial bitrate prediction
                InitialBandwidthInfo.lastBandwidthEstimate.set(measuredBandwidthBps)

                // The progress snapshot gathers every per-segment measurement before any event is
                // sent.
                downloadProgress = downloadProgress.copy(
                    sizeBytes = sizeBytes,
                    totalDownloadSizeBytesEstimated = totalDownloadSizeBytesEstimated,
                    downloadedBytes = downloadedBytes,
                    latestSampleInitTimeMs = latestSampleInitTimeMs,
                    measuredBandwidthBps = measuredBandwidthBps,
                    lastSegmentDownloadedTimeMs = lastSegmentDownloadedMs,
                    lastSegmentDownloadedDurationMs = elapsedMs
                )
                // NetworkThroughputUpdated is sent before SegmentDownloaded, and both carry the
                // same snapshot.
                sendProgress(downloadProgress.copy(event = ProgressEvent.NetworkThroughputUpdated))
                sendProgress(downloadProgress.copy(event = ProgressEvent.SegmentDownloaded))

                logAbr(
                    dataSpec = dataSpec,
                    bandwidthEstimate = estimatedBandwidth,
                    elapsedMs = elapsedMs,
                )
            }

            // Runs after every video transfer end that reaches this point, whether or not a sample
            // was taken.
            launch {
                cancelAbandonChecker()
            }
        }

        override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            if (!with(ExoAbrExt) { dataSpec.isVideo() }) return

            // elapsedRealtime is monotonic, so wall-clock changes cannot distort TTFB or segment
            // time. The resets below make onTransferStart measure TTFB afresh and start the byte
            // count at 0.
            this.latestSampleInitTimeMs = SystemClock.elapsedRealtime()
            this.timeToFirstByteMs = 0L
            this.downloadedBytes = 0L
            this.sizeBytes = 0

            val currentDownloadUrl = dataSpec.uri.toString()
            L.d("[ABR] Url:${currentDownloadUrl.substringAfterLast("/")}, Init")

            // Each video transfer starts its own abandon checker bound to this URL.
            startAbandonChecker(currentDownloadUrl)
        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            if (!with(ExoAbrExt) { dataSpec.isVideo() }) return

            // TTFB is measured once per transfer: the zero guard stops a second onTransferStart
            // from overwriting it, and latestSampleInitTimeMs > 0 requires an initialization
            // first.
            if (latestSampleInitTimeMs > 0 && timeToFirstByteMs == 0L) {
                timeToFirstByteMs = SystemClock.elapsedRealtime() - latestSampleInitTimeMs
                ttfbSampleQueue.offer(timeToFirstByteMs)
                // Example: window samples 120, 80 and 100 give an adjusted TTFB of 100.
                adjTimeToFirstByteMs = ttfbSampleQueue.average()
                downloadProgress = downloadProgress.copy(
                    timeToFirstByteMs = timeToFirstByteMs,
                    adjTimeToFirstByteMs = adjTimeToFirstByteMs,
                    event = ProgressEvent.LatencyUpdated
                )
                sendProgress(downloadProgress)
            }
            // DEBUG - Url:C0000-s854-X-a2.ts, Start
            val currentDownloadUrl = dataSpec.uri.toString()
            L.d("[ABR] Url:${currentDownloadUrl.substringAfterLast("/")}, Start ")

            // Only the first Content-length value is parsed into sizeBytes; a missing header
            // leaves the 0 set at initialization.
            parseHeaderString(source, "Content-length").takeIf { it.isNotEmpty() }?.let {
                this.sizeBytes = Integer.parseInt(it[0])
                // DEBUG - 'sizeBytes' field on the request headers is 705374
                L.d("[ABR] 'sizeBytes' field on the request headers is $sizeBytes")
            } ?: L.d("[ABR] 'sizeBytes' field on the request headers is null")

            /** KAmpABRLogging */
            parseHeaderString(source, "Orisa-Session-Id").takeIf { it.isNotEmpty() }?.run {
                // Session id headers keep their first value, while Server-Timing joins all its
                // values with commas.
                SharedAbrLog.data.orisaSessionId = this[0]
            }
            parseHeaderString(source, "Sigma-Session-Id").takeIf { it.isNotEmpty() }?.run {
                SharedAbrLog.data.sigmaSessionId = this[0]
            }
            parseHeaderString(source, "Server-Timing").takeIf { it.isNotEmpty() }?.run {
                SharedAbrLog.data.serverTiming = this.joinToString(",")
            }
            // Stamps the log time at transfer start and overwrites any earlier value; logAbr fills
            // time only when it is empty.
            SharedAbrLog.data.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ROOT).format(Date(System.currentTimeMillis()))
        }

        override fun onUnavailable() {
            lastNetworkInfos.add("onUnavailable")
        }
    }

}
