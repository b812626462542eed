/*
 * Keeps one shared MediaPlayer for voice-message bubbles in a chat room and tracks each message's
 * download and playback state in a cache keyed by chat log id. Callers get an AudioInfo through
 * getAudioInfo, then call play, which derives an AudioStatus and chooses to download, start,
 * switch or stop. Status changes go to each AudioInfo's own Handler as a message code, and
 * playback progress and errors go to the single onAudioPlaybackListener. The player,
 * playingAudioId and isAudioPlaying together describe the one clip that can be playing, and losing
 * audio focus stops it.
 */
package com.kakao.rocket.bubble.manager

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap

import org.apache.commons.io.IOUtils

object ChatRoomAudioManager : AudioFocusable.OnFocusChangeListener {
    /**
     * Entries stay until onDestory clears the whole map, so one AudioInfo keeps its saved position
     * and download flag across repeated getAudioInfo calls.
     */
    private val audioInfoCache = ConcurrentHashMap<Long, ChatRoomAudioManager.AudioInfo>(10)

    val audioFocusable = AudioFocusable(GlobalApplication.getInstance(), this)

    /**
     * Only counts as the current clip while isAudioPlaying is true; after a stop it still holds
     * the last id.
     */
    var playingAudioId = 0L

    @Volatile var isAudioPlaying = false

    var player: MediaPlayer? = null

    var onAudioPlaybackListener: OnAudioPlaybackListener? = null

    class AudioProgressInfo(val id: Long, val duration: Float, val currentPosition: Int)

    /**
     * The numeric value is what sendAudioStatus passes to a Handler as the message code, so
     * receivers map it back with convert.
     */
    enum class AudioStatus private constructor(val value: Int) {
        AUDIO_STATUS_UNDEFINED(-1),
        AUDIO_STATUS_BEFORE_DOWNLOAD(0),
        AUDIO_STATUS_DOWNLOADING(1),
        AUDIO_STATUS_READY_PLAY(2),
        AUDIO_STATUS_PLAYING(3),
        AUDIO_STATUS_OTHER_PLAYING(4);

        companion object {

            /**
             * Linear search over the constants, for example 3 gives AUDIO_STATUS_PLAYING and an
             * unknown code such as 7 gives AUDIO_STATUS_UNDEFINED.
             */
            fun convert(value: Int): ChatRoomAudioManager.AudioStatus {
                for (status in ChatRoomAudioManager.AudioStatus.values()) {
                    if (status.value == value) {
                        return status
                    }
                }
                return AUDIO_STATUS_UNDEFINED
            }
        }
    }

    override fun onFocusGained(focusChange: Int) {
    }

    override fun onFocusLost(focusChange: Int) {
        // Only a full or transient loss of focus stops playback
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> stopAudio()
            else -> {
            }
        }
    }

    /**
     * An id that has never been cached reports AUDIO_STATUS_BEFORE_DOWNLOAD without creating an
     * entry.
     */
    fun getAudioStatus(chatLogId: Long): ChatRoomAudioManager.AudioStatus {
        var status = ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD
        if (audioInfoCache.containsKey(chatLogId)) {
            audioInfoCache[chatLogId]?.run {
                status = getAudioStatus(this)
            }
        }
        return status
    }

    /**
     * Checks run in priority order: downloading wins even if a file exists, then a present file is
     * PLAYING only when it is the current clip, OTHER_PLAYING when another clip plays, else
     * READY_PLAY; with no file it is BEFORE_DOWNLOAD.
     */
    fun getAudioStatus(audioInfo: AudioInfo): ChatRoomAudioManager.AudioStatus {
        return if (audioInfo.isDownloading) {
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_DOWNLOADING
        } else if (audioInfo.isExistAudioFile)
            if (isAudioPlaying) {
                if (playingAudioId == audioInfo.id)
                    ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_PLAYING
                else
                    ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_OTHER_PLAYING
            } else {
                ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_READY_PLAY
            }
        else {
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD
        }
    }

    /**
     * A cached entry is reused, its file existence is refreshed and its status Handler is replaced
     * by the newest caller's, so status messages go only to the latest bound view.
     */
    fun getAudioInfo(audioUrl: String, token: String, chatLogId: Long, chatRoomId: Long, createAt: Int, statusHandler: Handler): ChatRoomAudioManager.AudioInfo {
        audioInfoCache[chatLogId]?.run {
            checkAudioFile()
            this.statusHandler = statusHandler
            return this
        }

        val new = ChatRoomAudioManager.AudioInfo(chatLogId, audioUrl, token, chatRoomId, createAt, statusHandler)
        audioInfoCache.putIfAbsent(chatLogId, new)
        return new
    }

    /**
     * Acts as a toggle: pressing the clip that is already playing stops it, while any other clip
     * is fetched, started or swapped in.
     */
    fun play(audioInfo: AudioInfo) {
        when (getAudioStatus(audioInfo)) {
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD -> downloadAndPlayAudio(audioInfo)
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_READY_PLAY -> playAudio(audioInfo)
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_OTHER_PLAYING -> stopAndPlayAudio(audioInfo)
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_PLAYING -> stopAudio(audioInfo)
            else -> {
            }
        }
    }

    fun stopAudio() {
        audioInfoCache[playingAudioId]?.run { stopAudio(this)}
    }

    /**
     * Each release step is caught on its own so a failing stop or reset still reaches release, and
     * isAudioPlaying is cleared first so status checks during teardown already see no playback.
     */
    private fun stopAudio(audioInfo: AudioInfo) {
        if (player == null) return

        player?.run {
            this@ChatRoomAudioManager.isAudioPlaying = false
            try {
                stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Progress updates end before the player is dropped; currentPosition is left as is, so
            // the next playAudio resumes from it.
            audioInfo.stopUpdate()
            sendAudioStatus(audioInfo, ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_READY_PLAY)

            player = null
        }
    }

    private fun downloadAndPlayAudio(audioInfo: AudioInfo) {
        downloadAudio(audioInfo, play = true, isSave = false)
    }

    /**
     * On success the file state is re-checked before reporting READY_PLAY, then the optional play
     * and save steps run on the main thread; on failure the status goes back to BEFORE_DOWNLOAD
     * and the listener gets a load-failed message.
     */
    fun downloadAudio(audioInfo: AudioInfo, play: Boolean = false, isSave: Boolean = false) {
        audioInfo.isDownloading = true
        if (audioInfo.audioFile == null)
            return

        Downloader.download(FileUtils.FileParams(FileUtils.FileParams.Type.AUDIO, Attachment.getUriForKey("AUDIO", audioInfo.chatRoomId.toString(), audioInfo.id.toString(), audioInfo.url), audioInfo.url, null, audioInfo.chatRoomId, 0L), audioInfo.audioFile!!)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                ApiSingle.result<File>({
                    audioInfo.checkAudioFile()
                    audioInfo.isDownloading = false
                    sendAudioStatus(audioInfo, ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_READY_PLAY)
                    if (play)
                        stopAndPlayAudio(audioInfo)
                    if (isSave)
                        save(audioInfo)
                }, {
                    audioInfo.isDownloading = false
                    sendAudioStatus(audioInfo, ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD)
                    onAudioPlaybackListener?.onError(GlobalApplication.getInstance().resources.getString(R.string.chat_bubble_media_load_failed))
                }))
    }

    /**
     * Stops the current clip only when a different one is playing; playAudio then always builds a
     * new player.
     */
    fun stopAndPlayAudio(audioInfo: AudioInfo) {
        if (isAudioPlaying && audioInfo.id != playingAudioId) {
            stopAudio()
        }
        playAudio(audioInfo)
    }

    /**
     * MediaPlayer reads through the file descriptor given to setDataSource, and Android allows
     * closing that descriptor once the call returns, so the stream is closed in finally even while
     * playback continues.
     */
    private fun playAudio(audioInfo: AudioInfo) {
        var `is`: FileInputStream? = null
        try {
            `is` = FileInputStream(audioInfo.audioFile!!)
            val fd = `is`.fd

            playingAudioId = audioInfo.id
            player = MediaPlayer()
            player?.run {
                setDataSource(fd)
                prepare()
                // Finishing resets the saved position to zero so the next play starts from the
                // beginning instead of seeking to the end.
                setOnCompletionListener { mp ->
                    audioInfo.currentPosition = 0
                    stopAudio(audioInfo)
                }

                if (audioInfo.currentPosition != 0) {
                    seekTo(audioInfo.currentPosition)
                }
                audioInfo.duration = duration
                start()
                isAudioPlaying = true
                sendAudioStatus(audioInfo, ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_PLAYING)
                audioInfo.startUpdate()
                // Focus is requested after start, so a later loss of focus reaches onFocusLost and
                // stops this clip.
                audioFocusable.requestFocus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopAudio(audioInfo)
            onAudioPlaybackListener?.onError(GlobalApplication.getInstance().resources.getString(R.string.chat_bubble_media_load_failed))
        } finally {
            IOUtils.closeQuietly(`is`)
        }
    }

    private fun sendAudioStatus(audioInfo: AudioInfo, status: ChatRoomAudioManager.AudioStatus) {
        // A null statusHandler, as for entries built in saveAudioFile, silently drops the status.
        audioInfo.statusHandler?.sendEmptyMessage(status.value)
    }

    private fun save(audioInfo: AudioInfo) {
    }

    /**
     * Non-audio attachments report an error, while audio attachments without a URL return quietly.
     */
    fun saveAudioFile(chatLog: ChatLog) {
        if (chatLog.attachmentObj is AudioAttachment) {
            if (Strings.isBlankOrNull((chatLog.attachmentObj as AudioAttachment).url)) {
                return
            }
            val audioAttacment = chatLog.attachmentObj as AudioAttachment

            // A new entry here is not put into the cache; createAt is in seconds, for example a
            // sendAt of 1500000 milliseconds gives 1500.
            var audioInfo: ChatRoomAudioManager.AudioInfo? = audioInfoCache[chatLog.id]
            if (audioInfo != null) {
                audioInfo.checkAudioFile()
            } else {
                audioInfo = ChatRoomAudioManager.AudioInfo(
                        chatLog.id,
                        audioAttacment.url!!,
                        audioAttacment.token,
                        chatLog.chatRoomId,
                        (chatLog.sendAt / 1000).toInt(),
                        null)
            }

            if (audioInfo!!.isExistAudioFile) {
                save(audioInfo)
                return
            }
            downloadAudio(audioInfo, false, true)
        } else {
            onAudioPlaybackListener?.onError(GlobalApplication.getInstance().resources.getString(R.string.error_message_for_unknown_server_code))
        }
    }

    /**
     * stopAudio finds the current clip through the cache, so it must run before the cache is
     * cleared.
     */
    fun onDestory() {
        isAudioPlaying = false

        stopAudio()

        audioInfoCache.clear()

        audioFocusable.abandonFocus()
    }

    /**
     * Holds one message's file location, download flag and playback position, plus the timer that
     * reports progress while it plays.
     */
    class AudioInfo(val id: Long, val url: String, val token: String, val chatRoomId: Long, val createAt: Int, var statusHandler: Handler?) {
        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds the AudioInfo.
         */
        val handler = Handler()
        var audioFile: File?
        val path: String?
        var isExistAudioFile = false
        var isDownloading = false

        var duration: Int = 0
        var currentPosition: Int = 0

        // Reports playback progress and reschedules itself while a player exists
        val updateTask = Runnable {
            try {
                val player = ChatRoomAudioManager.player
                if (player != null) {
                    currentPosition = player.currentPosition
                    ChatRoomAudioManager.onAudioPlaybackListener?.onPlaying(AudioProgressInfo(id, duration.toFloat(), player.currentPosition))
                    repeat()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * The file is looked up in the repository cache under the chat room id, message id and
         * URL; existence is checked only when a file object came back.
         */
        init {
            audioFile = Repository.getFileInCache(Attachment.getUriForKey("AUDIO", chatRoomId.toString(), id.toString(), url), url, "default")
            path = audioFile?.absolutePath
            if (audioFile != null && audioFile!!.exists()) {
                isExistAudioFile = true
            }
        }

        private fun repeat() {
            // Runs every 40 milliseconds, about 25 progress callbacks per second, until stopUpdate
            // removes it or the player becomes null.
            handler.postDelayed(updateTask, 40)
        }

        /**
         * Rebuilds the File from the stored path so existence reflects the disk, for example after
         * a download finishes; without a path nothing changes.
         */
        fun checkAudioFile() {
            if (Strings.isNotBlankOrNull(path)) {
                audioFile = File(path!!)
                isExistAudioFile = audioFile!!.exists()
            }
        }

        /**
         * Runs the first tick at once on the caller's thread, and later ticks come through the
         * handler.
         */
        fun startUpdate() {
            updateTask.run()
        }

        fun stopUpdate() {
            handler.removeCallbacks(updateTask)
        }
    }

    interface OnAudioPlaybackListener {
        fun onPlaying(audioProgressInfo: ChatRoomAudioManager.AudioProgressInfo)

        fun onError(text: String)
    }
}
