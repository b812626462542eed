/*
 * Downloads a media file into a cache file and then moves it to the requested output file. If the
 * direct URL answers 404 or 410, it falls back to an authenticated API endpoint. Three entry
 * points share this pattern: a Single that yields the finished file, an Observable that re-emits
 * one mutable DownloadInfo as the percentage grows, and a coroutine job that downloads several
 * indices and reports each through callbacks. In every path, the cache file is deleted first if it
 * already exists and, when FileUtils.renameTo fails, the cache file itself becomes the result. A
 * separate Single probes whether a URL still answers 200 and otherwise asks the API for a
 * replacement URL.
 */
package com.kakao.rocket.util

import android.util.Log

import com.kakao.rocket.di.AppModuleAccessor

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object Downloader {
    /**
     * Error code used when params carries neither normalUrl nor mapiUrl; the single-file and
     * progress flows and the expiry check all report it.
     */
    var URL_NULL_ERROR_CODE = 9998
    /**
     * Code for failures that carry no usable HTTP status: a 200 response without a body, an
     * IOException during the expiry probes, a missing "url" field, or an unexpected status in
     * filteredSecureUrl.
     */
    var UNKNOWN_ERROR_CODE = 9999

    /**
     * Emits one File: outFile when the rename succeeded, otherwise the cache file. Work is
     * subscribed on the IO scheduler, so the blocking network calls below never run on the
     * caller's thread.
     */
    @Deprecated("use downloadForProgress!!", ReplaceWith("Downloader.downloadForProgress(params, outFile)"))
    fun download(params: FileUtils.FileParams, outFile: File): Single<File> {
        return Single.create(DownloadReq(params, outFile)).subscribeOn(Schedulers.io())
    }

    /**
     * Single source behind download. subscribe picks the direct or the API path, and each path
     * ends by calling onSuccess or tryOnError on the same emitter.
     */
    @Deprecated("")
    private class DownloadReq(private val params: FileUtils.FileParams, private val outFile: File) : SingleOnSubscribe<File> {

        /**
         * Copies the body in 4096-byte chunks until read reports end of stream. A 404 or 410 with
         * a mapiUrl retries through downloadForMapi into the same cacheFile; any other non-200
         * status becomes a DownloadException carrying that status.
         */
        private fun download(url: String, cacheFile: File, subscriber: SingleEmitter<File>) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connect()
            if (connection.responseCode == 200) {
                connection.contentLength
                val buffer = ByteArray(4096)
                val inputStream = connection.inputStream
                val fileOutputStream = FileOutputStream(cacheFile)
                var bufferRead: Int
                while (true) {
                    bufferRead = inputStream.read(buffer)
                    if (bufferRead <= 0) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, bufferRead)
                }
                inputStream.close()
                fileOutputStream.close()
                connection.disconnect()

                // A failed rename still counts as success, but with the cache file's path, so
                // callers must use the emitted File rather than assume outFile.
                if (FileUtils.renameTo(cacheFile, outFile)) {
                    subscriber.onSuccess(outFile)
                } else {
                    subscriber.onSuccess(cacheFile)
                }

                Log.i("Downloader", "secure download completed:"+url)
            } else {
                val responseCode = connection.responseCode
                if ((responseCode == 410 || responseCode == 404) && params.mapiUrl != null) {
                    Log.i("Downloader", "secure download code:"+responseCode+", url:"+url)
                    downloadForMapi(params.mapiUrl!!, cacheFile, subscriber)
                } else {
                    subscriber.tryOnError(DownloadException(responseCode, ""))
                }
            }
        }

        /**
         * Runs the API call synchronously on the current IO thread. The body is wrapped in an 8
         * KiB buffer, copied in 4 KiB chunks and flushed after each write. A 200 with a null body
         * maps to UNKNOWN_ERROR_CODE, and other statuses keep their own code.
         */
        private fun downloadForMapi(url: String, cacheFile: File, subscriber: SingleEmitter<File>) {
            val api = AppModuleAccessor.rocketApi

            val response = api.getDownloadChatRoomMedia(url).execute()
            if (response.code() == 200) {
                val resBody = response.body()
                if (resBody != null) {
                    resBody.contentLength()
                    val buffer = ByteArray(4096)
                    val inputStream = BufferedInputStream(resBody.byteStream(), 8 * 1024)
                    val fileOutputStream = FileOutputStream(cacheFile)
                    var bufferRead: Int
                    while (true) {
                        bufferRead = inputStream.read(buffer)
                        if (bufferRead <= 0) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, bufferRead)
                        fileOutputStream.flush()
                    }
                    inputStream.close()
                    fileOutputStream.close()
                    resBody.close()

                    if (FileUtils.renameTo(cacheFile, outFile)) {
                        subscriber.onSuccess(outFile)
                    } else {
                        subscriber.onSuccess(cacheFile)
                    }

                    Log.i("Downloader", "auth download completed: $url")
                } else {
                    subscriber.tryOnError(DownloadException(UNKNOWN_ERROR_CODE, ""))
                }
            } else {
                subscriber.tryOnError(DownloadException(response.code(), ""))
            }
        }

        /**
         * The cache name is the key plus System.nanoTime(), so two downloads of the same key never
         * share a cache file. normalUrl wins whenever it is set; mapiUrl is used directly only
         * when normalUrl is null.
         */
        override fun subscribe(subscriber: SingleEmitter<File>) {
            var cacheFile: File? = null
            try {
                cacheFile = Repository.getFileInCache(params.key+System.nanoTime(), params.category)
                if (FileUtils.isFileExist(cacheFile)) {
                    cacheFile!!.delete()
                }
                if (params.normalUrl == null && params.mapiUrl != null) {
                    downloadForMapi(params.mapiUrl!!, cacheFile!!, subscriber)
                } else if (params.normalUrl != null) {
                    download(params.normalUrl!!, cacheFile!!, subscriber)
                } else {
                    subscriber.tryOnError(DownloadException(URL_NULL_ERROR_CODE, "All url is Null!!"))
                }
            } catch (ie: IOException) {
                // Only IO failures delete the partial cache file; other exceptions leave it where
                // it is.
                if (cacheFile != null && FileUtils.isFileExist(cacheFile)) {
                    cacheFile!!.delete()
                }
                subscriber.tryOnError(DownloadException(ie))
            } catch (e: Exception) {
                subscriber.tryOnError(DownloadException(e))
            }

        }
    }

    /**
     * errorCode holds an HTTP status or one of the two constants above. It stays 0 when the
     * exception wraps a message or a throwable, as the catch blocks in the subscribe methods do.
     */
    class DownloadException : Exception {
        var errorCode: Int = 0
            private set

        internal constructor(detailMessage: String) : super(detailMessage) {}

        internal constructor(errorCode: Int, detailMessage: String) : super(detailMessage) {
            this.errorCode = errorCode
        }

        internal constructor(throwable: Throwable) : super(throwable) {}
    }

    /**
     * Observable source behind downloadForProgress. One DownloadInfo instance is mutated and
     * re-emitted, so every item a subscriber receives is the same object and shows its latest
     * values.
     */
    private class DownloadReqForProgress(private val params: FileUtils.FileParams, outFile: File) : ObservableOnSubscribe<DownloadInfo> {
        private val downloadInfo: DownloadInfo

        init {
            // length comes from params.contentSize; when it is 0 or less, no intermediate progress
            // is emitted, only the final item.
            this.downloadInfo = DownloadInfo(params.contentSize, 0, outFile)
        }

        private fun download(url: String, cacheFile: File, emitter: ObservableEmitter<DownloadInfo>) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connect()

            if (connection.responseCode == 200) {
                val buffer = ByteArray(4096)
                var read: Int
                val inputStream = connection.inputStream
                val outputStream = FileOutputStream(cacheFile)
                var lastReportedProgressValue = 0
                while (true) {
                    read = inputStream.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                    // downloadedLength only advances when a length is known, so with contentSize 0
                    // it stays at 0 even after completion.
                    if (downloadInfo.length > 0) {
                        downloadInfo.downloadedLength += read.toLong()
                        // Long arithmetic before toInt: with length 10,000 and downloadedLength
                        // 4,096, this gives 409,600 / 10,000 = 40. An item is sent only when this
                        // integer rises, so at most about 100 intermediate items are emitted
                        // however many chunks arrive.
                        val percent = (downloadInfo.downloadedLength * 100 / downloadInfo.length).toInt()
                        if (lastReportedProgressValue < percent) {
                            lastReportedProgressValue = percent
                            emitter.onNext(downloadInfo)
                        }
                    }
                }
                inputStream.close()
                outputStream.close()
                connection.disconnect()

                // On a failed rename, outputFile is pointed at the cache file before the final
                // item, so subscribers read the real location from the DownloadInfo.
                if (!FileUtils.renameTo(cacheFile, downloadInfo.outputFile)) {
                    downloadInfo.outputFile = cacheFile
                }
                // The final item is sent even when no progress was reported, followed by
                // onComplete.
                emitter.onNext(downloadInfo)
                emitter.onComplete()

                Log.i("Downloader", "progress secure download completed")
            } else {
                val responseCode = connection.responseCode
                // 404 or 410 with a mapiUrl retries through the API into the same cache file.
                // tryOnError below is then ignored if the fallback has already completed or failed
                // the emitter, because a terminated emitter is disposed.
                if ((responseCode == 410 || responseCode == 404) && params.mapiUrl != null) {
                    Log.i("Downloader", "progress secure download code:"+responseCode)
                    downloadWithMapi(params.mapiUrl!!, cacheFile, emitter)
                }
                emitter.tryOnError(DownloadException(responseCode, ""))
            }
        }

        /**
         * Same transfer as downloadForMapi, plus the percentage reporting used in download, and it
         * also finishes with the final item and onComplete.
         */
        private fun downloadWithMapi(url: String, cacheFile: File, emitter: ObservableEmitter<DownloadInfo>) {
            val api = AppModuleAccessor.rocketApi

            val response = api.getDownloadChatRoomMedia(url).execute()
            if (response.code() == 200) {
                val resBody = response.body()
                if (resBody != null) {
                    resBody.contentLength()
                    val buffer = ByteArray(4096)
                    val inputStream = BufferedInputStream(resBody.byteStream(), 8 * 1024)
                    val fileOutputStream = FileOutputStream(cacheFile)
                    var bufferRead: Int
                    var lastReportedProgressValue = 0
                    while (true) {
                        bufferRead = inputStream.read(buffer)
                        if (bufferRead <= 0) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, bufferRead)
                        fileOutputStream.flush()
                        if (downloadInfo.length > 0) {
                            downloadInfo.downloadedLength += bufferRead.toLong()
                            val percent = (downloadInfo.downloadedLength * 100 / downloadInfo.length).toInt()
                            if (lastReportedProgressValue < percent) {
                                lastReportedProgressValue = percent
                                emitter.onNext(downloadInfo)
                            }
                        }
                    }
                    inputStream.close()
                    fileOutputStream.close()
                    resBody.close()

                    if (!FileUtils.renameTo(cacheFile, downloadInfo.outputFile)) {
                        downloadInfo.outputFile = cacheFile
                    }
                    emitter.onNext(downloadInfo)
                    emitter.onComplete()

                    Log.i("Downloader", "progress auth download completed: $url")
                } else {
                    emitter.tryOnError(DownloadException(UNKNOWN_ERROR_CODE, ""))
                }
            } else {
                emitter.tryOnError(DownloadException(response.code(), ""))
            }
        }

        override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {
            try {
                // Unlike DownloadReq, the cache name is the key alone, so a later download of the
                // same key deletes and reuses the same path.
                val cacheFile = Repository.getFileInCache(params.key, params.category)
                if (FileUtils.isFileExist(cacheFile)) {
                    cacheFile!!.delete()
                }
                if (params.normalUrl == null && params.mapiUrl != null) {
                    downloadWithMapi(params.mapiUrl!!, cacheFile!!, emitter)
                } else if (params.normalUrl != null) {
                    download(params.normalUrl!!, cacheFile!!, emitter)
                } else {
                    emitter.tryOnError(DownloadException(URL_NULL_ERROR_CODE, "All url is Null!!"))
                }
            } catch (ie: IOException) {
                emitter.tryOnError(DownloadException(ie))
            } catch (e: Exception) {
                emitter.tryOnError(DownloadException(e))
            }

        }

    }

    /**
     * Progress entry point: subscribing starts the transfer on the IO scheduler, and each
     * subscription creates its own DownloadInfo.
     */
    fun downloadForProgress(params: FileUtils.FileParams, outFile: File): Observable<DownloadInfo> {
        return Observable.create(DownloadReqForProgress(params, outFile)).subscribeOn(Schedulers.io())
    }

    /**
     * length is the expected total size, downloadedLength is the running byte count, and
     * outputFile may be replaced by the cache file after a failed rename.
     */
    class DownloadInfo(val length: Long = 0,
                       var downloadedLength: Long = 0,
                       var outputFile: File)

    /**
     * An empty url means no usable URL was found; responseCode is then the HTTP status or one of
     * the error constants.
     */
    class ExpiredResult(val responseCode:Int = 0, val url:String = "")

    /**
     * Single source behind isExpired. It always calls onSuccess with a result unless an exception
     * escapes, which becomes tryOnError.
     */
    private class ExpiredChecker(private val params: FileUtils.FileParams) : SingleOnSubscribe<ExpiredResult> {

        /**
         * A 200 returns the URL itself. A non-200 without mapiUrl returns just the status, and
         * with mapiUrl the result comes from getChangedVideoUrl. An IOException in opening or
         * connecting becomes UNKNOWN_ERROR_CODE.
         */
        private fun getSecureUrl(url: String): ExpiredResult {
            var urlConnection: HttpURLConnection? = null
            try {
                urlConnection = URL(url).openConnection() as HttpURLConnection
            } catch (e: IOException) {
                e.printStackTrace()
                return ExpiredResult(UNKNOWN_ERROR_CODE)
            }

            try {
                urlConnection.connect()
                if (urlConnection.responseCode == 200) {
                    return ExpiredResult(200, url)
                }
                else if (params.mapiUrl == null) {
                    return ExpiredResult(urlConnection.responseCode)
                }
                else {
                    val mapiUrl = params.mapiUrl
                    return getChangedVideoUrl(mapiUrl!!)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return ExpiredResult(UNKNOWN_ERROR_CODE)
            } finally {
                urlConnection.disconnect()
            }
        }

        /**
         * Second probe of a candidate URL: the URL is kept only on 200, 404 and 410 are passed on
         * as codes, and every other status collapses to UNKNOWN_ERROR_CODE.
         */
        private fun filteredSecureUrl(secureUrl: String): ExpiredResult {
            var urlConnection: HttpURLConnection? = null
            try{
                urlConnection = URL(secureUrl).openConnection() as HttpURLConnection
            }catch (e: IOException){
                e.printStackTrace()
                return ExpiredResult(UNKNOWN_ERROR_CODE)
            }
            try {
                urlConnection.connect()
                if(urlConnection.responseCode==200){
                    return ExpiredResult(200, secureUrl)
                }else if(urlConnection.responseCode==410||urlConnection.responseCode==404){
                    return ExpiredResult(urlConnection.responseCode)
                }else{
                    return ExpiredResult(UNKNOWN_ERROR_CODE)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return ExpiredResult(UNKNOWN_ERROR_CODE)
            } finally {
                urlConnection?.disconnect()
            }

        }

        /**
         * Drops the last path segment and appends "file": "a/b/c" becomes "a/b" and the request
         * goes to "a/b/file". A URL without "/" makes substring throw, and the exception reaches
         * tryOnError in subscribe.
         */
        private fun getChangedVideoUrl(url: String): ExpiredResult {
            val api = AppModuleAccessor.rocketApi
            val baseUrl = url.substring(0, url.lastIndexOf("/"))

            api.getFileDownloadUrlRtnCall("$baseUrl/file").execute().run {
                // A 200 yields the JSON "url" field together with the status; a 200 without that
                // field, or one whose parsing throws, yields UNKNOWN_ERROR_CODE.
                if(code()==200){
                    try {
                        val body = body()
                        if(body?.get("url")!=null){
                            return ExpiredResult(code(), body.getValue("url").jsonPrimitive.content)
                        }
                    } catch (e:Exception){
                        e.printStackTrace()
                    }

                    return ExpiredResult(UNKNOWN_ERROR_CODE, "")
                }else{
                    return ExpiredResult(code())
                }
            }
        }

        override fun subscribe(subscriber: SingleEmitter<ExpiredResult>) {
            try {
                // When only mapiUrl is set, the API result is returned without the second probe
                // through filteredSecureUrl.
                if (params.normalUrl == null && params.mapiUrl != null) {
                    subscriber.onSuccess(getChangedVideoUrl(params.mapiUrl!!))
                } else {
                    // When getSecureUrl produced a URL, the final result comes from
                    // filteredSecureUrl, which probes it. Otherwise its code is reported as is.
                    val secureResult = if (params.normalUrl != null) getSecureUrl(params.normalUrl!!) else ExpiredResult(URL_NULL_ERROR_CODE)
                    subscriber.onSuccess(if (secureResult.url.isEmpty()) secureResult else filteredSecureUrl(secureResult.url))
                }
            }catch (e:Exception){
                subscriber.tryOnError(e)
            }
        }
    }

    /**
     * Each subscription opens fresh connections on the IO scheduler; nothing is cached between
     * calls.
     */
    fun isExpired(params: FileUtils.FileParams): Single<ExpiredResult> {
        return Single.create(ExpiredChecker(params)).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the Job from launch; callbacks run on IO threads, so callers must switch threads
     * themselves before touching the UI.
     */
    fun downloadForMulti(params: FileUtils.MultiFileParams, outFileList: List<File?>, onSucceed: (Int) -> Unit, onError: (Int) -> Unit) = MultiDownloadReq(params, outFileList, onSucceed, onError).subscribe()

    /**
     * Each index is either skipped or handled by its own async block, and onError fires inside
     * that block on failure, while onSucceed fires later from a separate await.
     */
    internal class MultiDownloadReq(internal val params: FileUtils.MultiFileParams, private val outFileList: List<File?>, internal val onSucceed: (Int) -> Unit, private val onError: (Int) -> Unit) {

        // exceptions of the single downloads are reported through onError; others are swallowed
        fun subscribe() = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
            // With position set, only that index downloads: four keys and position 2 give [null,
            // null, deferred, null]. With position null, every key downloads in parallel.
            params.keyList.mapIndexed { index, key ->
                lateinit var downloadResult: Deferred<File?>
                if (params.position != null && index != params.position) {
                    null
                } else {
                    // The nanoTime suffix keeps the cache files of keys downloaded in parallel
                    // apart.
                    val cacheFile = Repository.getFileInCache(key + System.nanoTime(), params.category)
                    if (FileUtils.isFileExist(cacheFile)) {
                        cacheFile!!.delete()
                    }
                    downloadResult = async(Dispatchers.IO) {
                        // An exception thrown here, such as secureUrlList being null, is reported
                        // through onErrorImpl for this index.
                        try {
                            // secureUrlList is read by the same index as keyList, so both lists
                            // must line up.
                            download(params.secureUrlList!![index], cacheFile!!, index)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that cancelling the job stops the block
                            // instead of being reported through onError.
                            throw e
                        } catch (e: Exception) {
                            onErrorImpl(index)
                        }
                    }
                    downloadResult
                }
            }.forEachIndexed { index, deferred ->
                launch(Dispatchers.IO) {
                    deferred?.let {
                        // A null result means onErrorImpl has already called onError for this
                        // index, so only non-null files trigger onSucceed.
                        if (it.await() != null) {
                            onSucceed(index)
                        }
                    }
                }
            }
        }

        // Reading responseCode opens the connection implicitly. Returns the entry of outFileList
        // at position after a successful rename, the cache file after a failed one, or null after
        // reporting the error.
        internal fun download(url: String, cacheFile: File, position: Int): File? {
            val connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode == 200) {
                connection.contentLength
                val buffer = ByteArray(4096)
                val inputStream = connection.inputStream
                val fileOutputStream = FileOutputStream(cacheFile)
                var bufferRead: Int
                while (true) {
                    bufferRead = inputStream.read(buffer)
                    if (bufferRead <= 0) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, bufferRead)
                }
                inputStream.close()
                fileOutputStream.close()
                connection.disconnect()

                return if (FileUtils.renameTo(cacheFile, outFileList[position])) {
                    outFileList[position]
                } else {
                    cacheFile
                }
            } else {
                val responseCode = connection.responseCode
                // Like the single-file flows, only 404 or 410 with a mapiUrl falls back to the
                // API; other statuses report the error for this position.
                return if ((responseCode == 410 || responseCode == 404) && params.mapiUrl != null) {
                    downloadForMapi(params.mapiUrl!!, cacheFile, position)
                } else {
                    onErrorImpl(position)
                }
            }
        }

        // The request URL is the entry at position in refreshUrlList. A missing list, a non-200
        // status or a null body all report through onErrorImpl and return null.
        private fun downloadForMapi(url: String, cacheFile: File, position: Int): File? {
            val urlList = refreshUrlList
            if (urlList != null) {
                val api = AppModuleAccessor.rocketApi
                val response = api.getDownloadChatRoomMedia(urlList[position].jsonPrimitive.content).execute()
                if (response.code() == 200) {
                    val resBody = response.body()
                    if (resBody != null) {
                        resBody.contentLength()
                        val buffer = ByteArray(4096)
                        val inputStream = BufferedInputStream(resBody.byteStream(), 8 * 1024)
                        val fileOutputStream = FileOutputStream(cacheFile)
                        var bufferRead: Int
                        while (true) {
                            bufferRead = inputStream.read(buffer)
                            if (bufferRead <= 0) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, bufferRead)
                            fileOutputStream.flush()
                        }
                        inputStream.close()
                        fileOutputStream.close()
                        resBody.close()

                        return if (FileUtils.renameTo(cacheFile, outFileList[position])) {
                            outFileList[position]
                        } else {
                            cacheFile
                        }
                    } else {
                        return onErrorImpl(position)
                    }
                } else {
                    return onErrorImpl(position)
                }
            } else return onErrorImpl(position)
        }

        // Returns null so that callers can return it directly as the failed result after onError
        // has run.
        private fun onErrorImpl(position: Int): File? {
            onError(position)
            return null
        }

        // Computed on first access and shared by all indices. Kotlin's default lazy is
        // synchronized, so parallel fallbacks make a single call, and a thrown DownloadException
        // is not cached, so a later access retries. It is null when mapiUrl is null or the
        // response has no "imageUrls"; a non-200 status throws, and the async catch reports it
        // through onError.
        private val refreshUrlList: JsonArray? by lazy {
            params.mapiUrl?.let {
                val api = AppModuleAccessor.rocketApi
                val response = api.getImageUrls(it).execute()
                if (response.code() == 200) {
                    response.body()?.get("imageUrls")?.jsonArray
                } else {
                    throw DownloadException(response.code(), "")
                }
            }
        }
    }
}
