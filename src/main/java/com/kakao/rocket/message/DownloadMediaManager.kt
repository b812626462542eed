/*
 * Tracks file downloads keyed by chat log id and forwards their events to at most one listener per
 * chat log. downloadChatLogForFile starts a Downloader job and observes it on the Android main
 * thread. Each progress event stores the latest (downloaded, total) pair and notifies the
 * listener. Completion or error notifies the listener, then drops the progress entry and
 * unregisters the listener. Listeners are attached separately through putWatcherListener, so
 * progress is recorded even when no listener is attached. chatDisposeAll cancels every
 * subscription and clears all state.
 */
package com.kakao.rocket.message

import com.kakao.rocket.api.ApiObserver.Companion.result
import com.kakao.rocket.chat.attachment.Attachment.Companion.getUriForKey
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils.FileParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

object DownloadMediaManager {

    /**
     * Holds the disposable of every download started here; entries are removed only by
     * chatDisposeAll, not when a download finishes.
     */
    private val chatRoomDownloadSubscription: MutableList<Disposable> = ArrayList()

    /**
     * Holds one listener per chat log; registering again for the same id replaces the earlier
     * listener.
     */
    private val listenerMap = HashMap<Long, OnDownloadEventListener>()

    /**
     * Has an entry only after the first progress event and until completion or error, so
     * hasDownloadingMedias reflects active downloads.
     */
    private val downloadingMessages = LinkedHashMap<Long/*chatLogId*/, Pair<Long/*downloaded*/, Long/*total*/>>()

    private fun sendEventForCompleted(chatLogId: Long) {
        listenerMap[chatLogId]?.onCompleted(chatLogId)

        // The listener is notified before this removal, so getDownloadingInfo still returns the
        // last progress while onCompleted runs.
        downloadingMessages.remove(chatLogId)

        removeWatcherListener(chatLogId)
    }

    private fun sendEventForError(chatLogId: Long, errorCode: Int, httpErrorCode: Int) {
        listenerMap[chatLogId]?.onError(chatLogId, errorCode, httpErrorCode)

        downloadingMessages.remove(chatLogId)

        removeWatcherListener(chatLogId)
    }

    private fun sendEventForNext(chatLogId: Long, downloadedLength: Long, totalLength: Long) {
        listenerMap[chatLogId]?.onDownloading(chatLogId, downloadedLength, totalLength)

        // Each event overwrites the previous pair, for example (512, 2048) followed by (1024,
        // 2048).
        downloadingMessages[chatLogId] = Pair(downloadedLength, totalLength)
    }

    fun chatDisposeAll() {
        chatRoomDownloadSubscription.forEach {
            // Exceptions are swallowed here so that one failing dispose does not stop the
            // remaining subscriptions from being disposed.
            try {
                if (!it.isDisposed) {
                    it.dispose()
                }
            } catch (e: Exception) {
                // Do nothing!
            }
        }

        chatRoomDownloadSubscription.clear()

        // After this, no listener receives events until one is registered again.
        listenerMap.clear()

        downloadingMessages.clear()
    }

    /**
     * The cache key is built from "FILE", the room id, the log id and the url, so the same url in
     * another chat log gets a separate key.
     */
    fun downloadChatLogForFile(chatRoomId: Long, chatLogId: Long, url: String, fileSize: Long, descFile: File) {
        Downloader.downloadForProgress(
                FileParams(
                        FileParams.Type.FILE,
                        getUriForKey("FILE", chatRoomId.toString(), chatLogId.toString(), url),
                        url, null, chatRoomId, fileSize
                ),
                descFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result(
                                { info ->
                                    sendEventForNext(chatLogId, info.downloadedLength, info.length)
                                },
                                {
                                    sendEventForCompleted(chatLogId)
                                },
                                { e ->
                                    sendEventForError(chatLogId, e.code, e.httpErrorCode)
                                }) { d ->
                            chatRoomDownloadSubscription.add(d)
                        })
    }

    /**
     * Returns null for a chat log with no progress recorded yet or one that has already finished.
     */
    fun getDownloadingInfo(chatLogId: Long): Pair<Long, Long>? {
        return if (downloadingMessages.containsKey(chatLogId)) {
            downloadingMessages[chatLogId]
        } else null
    }

    fun hasDownloadingMedias(): Boolean {
        return !downloadingMessages.isEmpty()
    }

    fun putWatcherListener(chatLogId: Long, listener: OnDownloadEventListener) {
        listenerMap[chatLogId] = listener
    }

    /**
     * Also called automatically after completion or error, so a listener only has to be removed by
     * hand when it stops watching early.
     */
    fun removeWatcherListener(chatLogId: Long) {
        listenerMap.remove(chatLogId)
    }

    interface OnDownloadEventListener {
        fun onDownloading(chatLogId: Long, downloadedLength: Long, totalLength: Long)

        fun onCompleted(chatLogId: Long)

        fun onError(chatLogId: Long, errorCode: Int, httpErrorCode: Int)
    }
}
