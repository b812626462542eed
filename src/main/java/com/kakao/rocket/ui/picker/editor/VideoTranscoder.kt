/*
 * Queues video transcoding requests and runs them one at a time through VideoMaker. It also
 * decides up front whether a source video is worth re-encoding, checking a feature flag,
 * dimensions, aspect ratio, bitrate, extension and device codec capability. transcode or
 * transcodeByIoTaskQueue enqueue a request keyed by id. transcodeNext, or its IOTaskQueue twin,
 * then polls the queue under the object's monitor and starts either a plain resize and re-encode
 * or an edit-driven encode with trim, mute, rotation and filter. The encoder listener enforces
 * start and progress timeouts, relays progress, places the output file and schedules the next
 * request. requestQueue, currentRequest and videoMaker are shared state and are only changed
 * inside synchronized(this).
 */
package com.kakao.rocket.ui.picker.editor

import android.graphics.Point
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.VideoTranscodingException
import com.kakao.rocket.ui.picker.extension.removeFirst
import com.kakao.rocket.ui.picker.filter.VideoFilterEngine
import com.kakao.rocket.ui.picker.model.FileItem
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.talk.video.MediaInfo
import com.kakao.talk.video.MediaInfoRetriever
import com.kakao.talk.video.MediaUtil
import com.kakao.talk.video.VideoMaker
import com.kakao.talk.video.internal.base.VideoMakerBase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoTranscoder {
    /**
     * Output settings that startTranscode passes to VideoMaker; the edit path in
     * startEncodeByEditInfo sets size, bitrate, trim and effects but none of the audio or
     * frame-rate values.
     */
    private const val FRAME_RATE = 30 // fps
    const val MAX_VIDEO_HEIGHT = 720
    const val MAX_VIDEO_BIT_RATE = 2300000 // bps
    const val MAX_VIDEO_HEIGHT_H = 1080
    const val MAX_VIDEO_BIT_RATE_H = 8_000_000 // bps
    private const val AUDIO_BIT_RATE = 128000
    private const val AUDIO_SAMPLE_RATE = 44100 // Hz
    private const val AUDIO_CHANNEL_COUNT = 2 // stereo
    /**
     * Longest allowed ratio of the longer side to the shorter side: 1920x1080 gives 1.78 and
     * passes, while 3000x1000 gives 3.0 and is not transcoded.
     */
    private const val MAX_RATIO = 2.5f
    /**
     * Extensions eligible for transcoding, compared case-insensitively in isSupportedVideoFormat.
     */
    private val SUPPORT_EXT = arrayOf("mp4")
    /**
     * Pending requests in FIFO order, read and changed only while holding the object's monitor, so
     * enqueue, dedupe and poll from different threads do not interleave.
     */
    internal val requestQueue: Queue<TranscodingRequest> = ArrayDeque<TranscodingRequest>()
    /**
     * The request whose encoder is running; isTranscoding, transcode and cancel compare its id to
     * detect duplicates and to target a stop.
     */
    internal var currentRequest: TranscodingRequest? = null
    /**
     * transcodeNext returns early while this is non-null, which keeps the queue from starting a
     * second encoder; continueToNext, cancelAll and the IOTaskQueue variants reset it to null.
     */
    private var videoMaker: VideoMaker? = null

    /**
     * Drops every queued request and stops the running encoder without calling any request
     * listener from here; clearing videoMaker lets the next transcode call start at once.
     */
    fun cancelAll() {
        synchronized(this@VideoTranscoder) {
            requestQueue.clear()
            videoMaker?.stopEncoding()
            videoMaker = null
            currentRequest = null
        }
    }

    /**
     * Returns true if this [VideoTranscoder] is currently transcoding the given [id].
     *
     * @param id The ID of the video to check.
     * @return true if transcoding is in progress for the given ID, false otherwise.
     */
    fun isTranscoding(id: Long): Boolean {
        synchronized(this@VideoTranscoder) {
            return currentRequest != null && currentRequest?.id == id
        }
    }

    fun isNeedTranscoding(uriString: String, fileItem: FileItem?, mediaQuality: LocalUser.MediaQuality): Boolean {
        return isNeedTranscoding(uriString, fileItem?.extension, mediaQuality)
    }

    fun isNeedTranscoding(uriString: String, extension: String?, mediaQuality: LocalUser.MediaQuality): Boolean {
        // With the flag off, nothing is transcoded and no media probing happens.
        if (!LocalUser.isVideoTranscodingEnabled) {
            return false
        }
        // Any failure while reading metadata or sizing is logged and treated as no transcoding
        // needed, so this method returns false rather than throwing.
        val targetSize = try {
            val mediaInfo = MediaInfoRetriever.getMediaInfo(uriString)
            if (mediaInfo == null || !isProperSize(mediaInfo) || !isProperRatio(mediaInfo) || !isProperBitrate(mediaInfo, mediaQuality)) {
                return false
            }
            calcVideoTargetSize(mediaInfo, mediaQuality)
        } catch (e: Exception) {
            Logger.e(e)
            return false
        }
        // The codec check is given the computed target size, not the source size, so it tests the
        // dimensions that would actually be encoded.
        return isSupportedVideoFormat(uriString, extension, targetSize.x, targetSize.y)
    }

    private fun isSupportedVideoFormat(uriString: String, extension: String?, targetWidth: Int, targetHeight: Int): Boolean {
        // A null or blank extension falls back to the one parsed from the URI string, so callers
        // without a FileItem still get checked.
        val extString = if (extension.isNullOrBlank()) FilenameUtils.getExtension(uriString) else extension
        extString?.lowercase(Locale.US)?.let { ext ->
            for (s in SUPPORT_EXT) {
                if (ext.equals(s, ignoreCase = true)) {
                    // Only an mp4 match runs the slower capability probe and media file check; any
                    // other extension falls through to false.
                    return isTranscodingCapabilityAvaliable(uriString, targetWidth, targetHeight) &&
                        MediaUtil.isSupportedMediaFile(uriString, 1)
                }
            }
        }
        return false
    }

    private fun isProperSize(mediaInfo: MediaInfo): Boolean {
        // Non-positive dimensions are rejected here, before isProperRatio divides by the smaller
        // side.
        if (mediaInfo.width <= 0 || mediaInfo.height <= 0) {
            return false
        }
        return true
    }

    private fun isProperRatio(mediaInfo: MediaInfo): Boolean {
        if (max(mediaInfo.width, mediaInfo.height).toFloat() / min(mediaInfo.width, mediaInfo.height) > MAX_RATIO) {
            return false
        }
        return true
    }

    private fun isProperBitrate(mediaInfo: MediaInfo, quality: LocalUser.MediaQuality): Boolean {
        val videoBitRate = mediaInfo.videoBitRate
        // The threshold is 1.2 times the target bitrate: 2,300,000 becomes 2,760,000. A 3 Mbps
        // source is transcoded, a 2.5 Mbps one is not, and an unknown bitrate of 0 never triggers
        // transcoding.
        val mediaBitRate = (getVideoTranscodingBitrate(quality) * 1.2f).toInt()
        return videoBitRate != 0 && videoBitRate > mediaBitRate
    }

    private fun startTranscode(outputFilepath: String, maxBitrate: Int, videoPath: String, quality: LocalUser.MediaQuality, listener: VideoMakerBase.ClipMovieMakerListener): VideoMaker {
        // startEncoding is called only after every setter and the listener are in place.
        val videoMaker = VideoMaker(outputFilepath)
        videoMaker.addVideoClip(videoPath)
        val targetSize = calcVideoSize(videoPath, quality)
        videoMaker.setOutputSize(targetSize.x, targetSize.y)
        videoMaker.setVideoBitRate(maxBitrate)
        videoMaker.setAudioBitRate(VideoTranscoder.AUDIO_BIT_RATE)
        videoMaker.setAudioSampleRate(VideoTranscoder.AUDIO_SAMPLE_RATE)
        videoMaker.setAudioChannelCount(VideoTranscoder.AUDIO_CHANNEL_COUNT)
        videoMaker.setFrameRate(VideoTranscoder.FRAME_RATE)
        videoMaker.setEncoderListener(listener)
        videoMaker.startEncoding()
        return videoMaker
    }

    private fun calcVideoSize(videoFilePath: String, quality: LocalUser.MediaQuality): Point {
        // The !! throws when metadata is unavailable; that throw reaches the catch in
        // transcodeNext, which reports it to the request.
        val mediaInfo = MediaInfoRetriever.getMediaInfo(videoFilePath)
        return calcVideoTargetSize(mediaInfo!!, quality)
    }

    private fun calcVideoTargetSize(info: MediaInfo, mediaQuality: LocalUser.MediaQuality): Point {
        val videoWidth: Int
        val videoHeight: Int
        // For 90 or 270 degree rotation the stored width and height are swapped, so the sizing
        // below works on the displayed orientation.
        if (info.rotation == 0 || info.rotation == 180) {
            videoWidth = info.width
            videoHeight = info.height
        } else {
            videoWidth = info.height
            videoHeight = info.width
        }

        val videoResolution = getVideoTranscodingResolution(mediaQuality)
        val targetWidth: Int
        val targetHeight: Int
        // Only the shorter side is capped: landscape scales height to the resolution, portrait
        // scales width. Squares and videos at or below the cap keep their size, so 1080x1080 stays
        // 1080x1080.
        if (videoWidth > videoHeight && videoHeight > videoResolution) {
            // The mask clears the lowest bit, making the scaled side even; for 1100x700 at 720,
            // 1100/700*720 is about 1131.4, truncated to 1131 and masked to 1130.
            targetWidth = ((videoWidth.toFloat() / videoHeight * videoResolution).toInt() and 0xFFFFFFE)
            targetHeight = videoResolution
        } else if (videoWidth < videoHeight && videoWidth > videoResolution) {
            targetWidth = videoResolution
            targetHeight = ((videoHeight.toFloat() / videoWidth * videoResolution).toInt() and 0xFFFFFFE)
        } else {
            targetWidth = videoWidth
            targetHeight = videoHeight
        }
        // MediaUtil.resizeToCodecCapability gets the computed size, and its returned pair is
        // converted to Ints for the Point.
        val outputSize = MediaUtil.resizeToCodecCapability(targetWidth, targetHeight)
        return Point(outputSize.first.toInt(), outputSize.second.toInt())
    }

    private fun continueToNext() {
        // State is cleared under the lock, but the next start runs after it is released because
        // transcodeNext takes the lock itself. When this is reached from transcodeNext's catch,
        // the same thread already holds the monitor, and JVM monitors allow re-entry.
        synchronized(this@VideoTranscoder) {
            videoMaker = null
            currentRequest = null
        }
        startTranscode()
    }

    @Deprecated("Use continueToNext instead")
    internal fun continueToNextByIoTaskQueue() {
        // Same reset as continueToNext, but the next request is started through IOTaskQueue;
        // listener callbacks and cancel use this variant.
        synchronized(this@VideoTranscoder) {
            videoMaker = null
            currentRequest = null
        }
        startTranscodeByIoTaskQueue()
    }

    private fun getTempDirectory(): File? {
        return AppStorage.getExternalStorageTempDir()
    }

    private val tempVideoPathForTransform: String
        /**
         * Appends .mp4 to the absolute path of a temp file from AppStorage; startVideoMaker reads
         * it once per request.
         */
        private get() = AppStorage.getExternalStorageTempFile().absolutePath + ".mp4"

    private fun isTranscodingCapabilityAvaliable(uriString: String, targetWidth: Int, targetHeight: Int): Boolean {
        // Blocks the calling thread for up to three seconds while MediaUtil probes on the io
        // scheduler; a timeout or any exception counts as not available.
        try {
            val available = Single.create<Boolean> { emitter ->
                emitter.onSuccess(MediaUtil.isTranscodingCapabilityAvaliable(uriString, targetWidth, targetHeight))
            }
                .timeout(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .blockingGet()
            return available
        } catch (t: Exception) {
            return false
        }
    }

    private fun startEncodeByEditInfo(outputFilepath: String, editInfo: VideoEncoder.VideoEditInfo, maxBitrate: Int, listener: VideoMakerBase.ClipMovieMakerListener): VideoMaker {
        val videoFilePath = MediaUtils.getVideoFilePathFromUri(Uri.parse(editInfo.uri))
        // The track check only runs when the URI resolves to a local path. The thrown exception is
        // caught in transcodeNext and sent to the request's onError.
        if (videoFilePath != null && !hasValidVideoTrack(videoFilePath)) {
            val error = IllegalArgumentException("Invalid or unsupported video file")
            throw error
        }

        val videoMaker = VideoMaker(outputFilepath)
        videoMaker.addVideoClip(editInfo.uri)
        val mediaInfo = MediaInfoRetriever.getMediaInfo(editInfo.uri)
        // Without metadata, none of size, trim, bitrate, temp dir, mute or rotation is set on the
        // encoder.
        mediaInfo?.let {
            // The flag is true when the device cannot handle the source dimensions, and
            // VideoEncoder.getOutputSize receives it with the raw size and rotation.
            val isUnderHardwareCapability = isTranscodingCapabilityAvaliable(editInfo.uri, mediaInfo.width, mediaInfo.height).not()
            val outputSize = VideoEncoder.getOutputSize(mediaInfo.width, mediaInfo.height, mediaInfo.rotation, isUnderHardwareCapability)
            videoMaker.setOutputSize(outputSize.first, outputSize.second)
            // A start of -1 means no start trim and becomes 0; an end of 0 or less becomes the
            // full duration.
            val trimStart = if (editInfo.trimStartUS != -1L) editInfo.trimStartUS else 0L
            val trimEnd = if (editInfo.trimEndUS > 0) editInfo.trimEndUS else mediaInfo.durationUS
            // The source bitrate caps the output: a 1,500,000 bps source keeps 1,500,000, while an
            // unknown bitrate of 0 uses maxBitrate.
            videoMaker.setVideoBitRate(if (mediaInfo.videoBitRate > 0) min(mediaInfo.videoBitRate, maxBitrate) else maxBitrate)
            videoMaker.setTrim(trimStart, trimEnd)
            videoMaker.setTmpDir(AppStorage.getExternalStorageTempDir().absolutePath)
            videoMaker.setMute(editInfo.isMute)
            videoMaker.setRotation(editInfo.rotation)
        }
        // The elvis binds tighter than the comparison, so a filter is applied whenever filterKey
        // is 0 or more, with filterIntensity passed as the string argument "intensity".
        if (editInfo?.filterKey ?: -1 >= 0) {
            videoMaker.setFilterEngine(VideoFilterEngine())

            val args = HashMap<String, String>()
            args.put("intensity", "${editInfo.filterIntensity}")
            videoMaker.setVideoFilter(editInfo.filterKey, args)
        }
        videoMaker.setEncoderListener(listener)
        videoMaker.startEncoding()
        return videoMaker
    }

    @Deprecated("Use startTranscode instead")
    private fun startTranscodeByIoTaskQueue() {
        val namedRunnable = object : IOTaskQueue.NamedRunnable("VideoTranscoding") {
            override fun run() {
                transcodeNextByIoTaskQueue()
            }
        }
        IOTaskQueue.getInstance().addIoTask(namedRunnable)
    }

    private fun startVideoMaker(request: TranscodingRequest): VideoMaker {
        // The quality is not used by getVideoTranscodingBitrate, so this is 2,300,000 bps for
        // every request.
        val maxBitrate: Int = getVideoTranscodingBitrate(request.quality)
        // Read once, so the encoder writes to the same file that onComplete later moves or
        // returns.
        val outputFilePath: String = tempVideoPathForTransform
        val editInfo = request.editInfo
        // The local source path is both the plain-encode input and, in onComplete, the test for
        // whether the output should replace the source.
        val videoFilePath = if (editInfo != null) {
            MediaUtils.getVideoFilePathFromUri(Uri.parse(editInfo.uri))
        } else {
            MediaUtils.getVideoFilePathFromUri(request.sourceUri)
        }
        val listener = object : VideoMakerBase.ClipMovieMakerListener {
            // Per-request watchdog state: progressSubject feeds the stall timeout, the disposables
            // hold the start and progress timers, currentProgress is the last value the watchdog
            // saw, and tooLong records that the progress timeout fired.
            private val progressSubject by lazy { PublishSubject.create<Int>() }
            private var startDisposable: Disposable? = null
            private var progressDisposable: Disposable? = null
            private var currentProgress = 0
            private val tooLong = AtomicBoolean(false)

            override fun onStart(videoMakerBase: VideoMakerBase) {
                // If no progress arrives within 30 seconds of onStart, the request gets an error
                // and is cancelled.
                startDisposable =
                    Completable.timer(30000L, TimeUnit.MILLISECONDS, asyncMainThread())
                        .subscribe({
                            request.onError(VideoTranscodingException("An encoding was not started."))
                            timeoutError()
                        })
            }

            override fun onProgress(videoMakerBase: VideoMakerBase, progress: Int) {
                // The first progress event shows encoding began, so the start timer is dropped.
                startDisposable?.let {
                    startDisposable.disposeIfNeeded()
                }
                startDisposable = null
                if (progressDisposable == null) {
                    // Created on the first progress event, this errors if 60 seconds pass without
                    // another value. For example, progress 40 at t=0 and nothing more by t=60
                    // reports progress=40.
                    progressDisposable = progressSubject.timeout(60L, TimeUnit.SECONDS)
                        .observeOn(asyncMainThread())
                        .subscribe(Consumer {
                            currentProgress = it
                        }, Consumer {
                            tooLong.set(true)
                            request.onError(VideoTranscodingException("An encoding takes too much time. (progress=$currentProgress)"))
                            timeoutError()
                        })
                }
                // After the watchdog errors it is disposed, so later values skip it but are still
                // relayed to the request.
                if (progressDisposable?.isDisposed?.not() == true) {
                    progressSubject.onNext(progress)
                }
                request.onProgress(progress)
            }

            override fun onComplete(videoMakerBase: VideoMakerBase) {
                startDisposable.disposeIfNeeded()
                progressDisposable.disposeIfNeeded()
                val resultFile: File

                // When the source lives in the app temp directory, the old file is deleted (or is
                // already absent) and the output is renamed onto its path. Otherwise the temp
                // output itself is the result.
                if (videoFilePath != null && videoFilePath.contains(AppStorage.getExternalStorageTempDir().toString())) {
                    val actual = File(videoFilePath)
                    if (!actual.exists() || actual.delete()) {
                        val temp = File(outputFilePath)
                        if (!temp.renameTo(actual)) {
                            // A failed rename reports an IOException and moves to the next request
                            // without calling onSuccess.
                            request.onError(IOException("Failed to rename file: $outputFilePath to $videoFilePath"))
                            continueToNextByIoTaskQueue()
                            return
                        }
                        resultFile = actual
                    } else {
                        request.onError(IOException("Failed to rename file: $outputFilePath to $videoFilePath"))
                        continueToNextByIoTaskQueue()
                        return
                    }
                } else {
                    resultFile = File(outputFilePath)
                }
                if (tooLong.get()) {

                }
                // Reports 100 ahead of onSuccess regardless of the last progress value the encoder
                // sent.
                request.onProgress(100)
                request.onSuccess(resultFile)
                continueToNextByIoTaskQueue()
            }

            override fun onError(videoMake: VideoMakerBase, error: Int, msg: String) {
                // Both timers are disposed before reporting, so neither can fire afterwards for
                // this request.
                startDisposable.disposeIfNeeded()
                progressDisposable.disposeIfNeeded()
                val e = VideoTranscodingException("Error code : $error, Message : $msg, Too Long : $tooLong")
                request.onError(e)
                continueToNextByIoTaskQueue()
            }

            private fun timeoutError() {
                // Runs cancel on the io scheduler rather than the main thread where the timeout
                // fired, with a five-second limit; the outcome is ignored.
                Completable.fromCallable {
                    cancel(request.id)
                }.timeout(5L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }
        }

        // Edited requests use startEncodeByEditInfo; others re-encode the resolved path, or an
        // empty string when the URI has no local path.
        return request.editInfo?.let {
            startEncodeByEditInfo(outputFilePath, it, maxBitrate, listener)
        } ?: run {
            startTranscode(outputFilePath, maxBitrate, videoFilePath ?: "", request.quality, listener)
        }
    }

    /**
     * transcode next request
     */
    private fun transcodeNext() {
        synchronized(this@VideoTranscoder) {
            // If an encoder is already running this returns, and the queue is drained later from
            // the listener callbacks.
            if (videoMaker != null) {
                return
            }
            if (requestQueue.isEmpty()) {
                return
            }
            val polled = requestQueue.poll()
            // Set before starting, so a duplicate transcode call or a cancel for this id sees the
            // request as running.
            currentRequest = polled

            try {
                Logger.i("VideoTranscoding : Start - " + requestQueue.size)

                videoMaker = startVideoMaker(polled)
            } catch (t: Throwable) {
                Logger.e(t)
                polled.onError(t)
                continueToNext()
            }
        }
    }

    @Deprecated("Use transcodeNext instead")
    internal fun transcodeNextByIoTaskQueue() {
        // Same as transcodeNext, except that a failed start schedules the next attempt through
        // IOTaskQueue.
        synchronized(this@VideoTranscoder) {
            if (videoMaker != null) {
                return
            }
            if (requestQueue.isEmpty()) {
                return
            }
            val polled = requestQueue.poll()
            currentRequest = polled

            try {
                Logger.i("VideoTranscoding : Start - " + requestQueue.size)

                videoMaker = startVideoMaker(polled)
            } catch (t: Throwable) {
                Logger.e(t)
                polled.onError(t)
                continueToNextByIoTaskQueue()
            }
        }
    }

    private fun startTranscode() {
        transcodeNext()
    }

    suspend fun transcode(id: Long, sourceFileUri: Uri, quality: LocalUser.MediaQuality, editInfo: VideoEncoder.VideoEditInfo?, listener: TranscodingListener?) {
        // Dedupe and enqueue happen under the monitor on Dispatchers.Default. An id already queued
        // or running returns without starting anything; otherwise startTranscode runs after the
        // lock is released.
        withContext(Dispatchers.Default) {
            synchronized(this@VideoTranscoder) {
                if (!requestQueue.isEmpty()) {
                    for (r in requestQueue) {
                        if (r.id == id) {
                            Logger.i("VideoTranscoding already added : " + requestQueue.size)
                            return@withContext
                        }
                    }
                }
                val request = currentRequest
                if (request != null && request.id == id) {
                    Logger.i("VideoTranscoding already started : " + requestQueue.size)
                    return@withContext
                }
                requestQueue.offer(TranscodingRequest(id, sourceFileUri, quality, editInfo, listener))
            }
            startTranscode()
        }

    }

    @Deprecated("Use transCode instead")
    fun transcodeByIoTaskQueue(id: Long, sourceFileUri: Uri, quality: LocalUser.MediaQuality, editInfo: VideoEncoder.VideoEditInfo?, listener: TranscodingListener?) {
        // Non-suspending variant of transcode with the same dedupe by id, which starts work
        // through IOTaskQueue.
        synchronized(this@VideoTranscoder) {
            if (!requestQueue.isEmpty()) {
                for (r in requestQueue) {
                    if (r.id == id) {
                        Logger.i("VideoTranscoding already added : " + requestQueue.size)
                        return
                    }
                }
            }
            val request = currentRequest
            if (request != null && request.id == id) {
                Logger.i("VideoTranscoding already started : " + requestQueue.size)
                return
            }
            requestQueue.offer(TranscodingRequest(id, sourceFileUri, quality, editInfo, listener))
        }
        Logger.i("VideoTranscoding add queue : " + requestQueue.size)
        startTranscodeByIoTaskQueue()
    }

    /**
     * cancel this id request
     *
     * @param id id of requested file
     */
    fun cancel(id: Long) {
        synchronized(this@VideoTranscoder) {
            // A queued request is removed with no listener call. For the running request the
            // encoder is stopped, and after the lock the state is cleared and the next request
            // scheduled. An unknown id changes nothing.
            val removedRequest = requestQueue.removeFirst { it.id == id }
            if (removedRequest != null) {
                Logger.i("VideoTranscoding Canceled - remove from queue : " + requestQueue.size)
                return
            } else {
                if (currentRequest != null && (currentRequest?.id == id)) {
                    // Stop the current transcoding process.
                    videoMaker?.stopEncoding()
                    Logger.i("VideoTranscoding Canceled - stop transcoding")
                } else {
                    return
                }
            }
        }
        continueToNextByIoTaskQueue()
    }

    private fun getVideoTranscodingBitrate(quality: LocalUser.MediaQuality): Int {
        // The quality argument is not consulted here, so every quality maps to MAX_VIDEO_BIT_RATE.
        return MAX_VIDEO_BIT_RATE
    }

    private fun getVideoTranscodingResolution(quality: LocalUser.MediaQuality): Int {
        // The quality argument is not consulted here, so every quality maps to MAX_VIDEO_HEIGHT.
        return MAX_VIDEO_HEIGHT
    }

    /**
     * Checks if a video file contains at least one track with a video MIME type.
     *
     * @param filePath The path to the video file.
     * @return `true` if the file contains at least one recognizable video track, `false` otherwise.
     */
    private fun hasValidVideoTrack(filePath: String): Boolean {
        if (filePath.isBlank()) return false
        // release in finally frees the extractor whether setDataSource or a track read throws, and
        // any exception counts as no video track.
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(filePath)
            extractor.trackCount.let { trackCount ->
                var hasVideo = false
                for (i in 0 until trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    if (mime?.startsWith("video/") == true) {
                        hasVideo = true
                        break
                    }
                }
                // Pass if it has at least one video track.
                hasVideo
            }
        } catch (e: Exception) {
            false
        } finally {
            extractor.release()
        }
    }

    /**
     * Request data plus a nullable listener; each callback does nothing when the listener is null.
     */
    internal class TranscodingRequest(internal val id: Long, internal val sourceUri: Uri, internal val quality: LocalUser.MediaQuality, internal val editInfo: VideoEncoder.VideoEditInfo?, private val listener: TranscodingListener?) {
        internal fun onError(e: Throwable) {
            listener?.onError(e)
        }

        internal fun onProgress(progress: Int) {
            listener?.onProgress(progress)
        }

        internal fun onSuccess(resultFile: File) {
            listener?.onSuccess(resultFile)
        }
    }

    /**
     * Timeout errors arrive on the asyncMainThread scheduler and setup errors on the thread that
     * started the request; the other callbacks come from the VideoMaker listener.
     */
    interface TranscodingListener {
        fun onSuccess(resultFile: File)
        fun onError(e: Throwable)
        fun onProgress(progress: Int)
    }
}
