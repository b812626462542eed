/*
 * Binds an incoming audio chat message to its bubble and keeps the play icon, remaining-time label
 * and progress bar in step with the shared ChatRoomAudioManager. bind caches the attachment's url,
 * token and duration, asks the manager for the message's status and draws it. A click either
 * downloads the clip or hands it to play after registering this holder's listener. Status changes
 * arrive as Handler messages on the main looper and redraw through updateLayout, while playback
 * ticks reach the listener, which draws only while the bound log is the one that started playback.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.bubble.manager.ChatRoomAudioManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.databinding.ChatOtherAudioItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherAudioGroupBinder
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.ceil

class ChatOtherAudioViewHolder(context: Context, private val binding: ChatOtherAudioItemBinding,
                               onChatLogClick: ((event: ChatLogClickEvent) -> Unit)?)
    : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    override val groupBinder = OtherAudioGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time, binding.bubble) {
        loadProfileImage(it.author, binding.profile)
    }

    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    private var audioUrl: String? = null
    private var audioToken: String = ""
    private var audioDuration: Int = 0
    private var attachmentSize: Long = 0
    private var chatLog: ChatLog? = null
    /**
     * The log for which this holder last registered as playback listener; onPlaying compares it by
     * identity with chatLog, so a recycled holder now showing another message ignores ticks.
     */
    private var playbackChatLog: ChatLog? = null

    private val audioPlaybackListener = object : ChatRoomAudioManager.OnAudioPlaybackListener {
        // Weak reference so a playing track does not keep a recycled holder alive
        val itemRef: WeakReference<ChatOtherAudioViewHolder> = WeakReference(this@ChatOtherAudioViewHolder)
        override fun onPlaying(audioProgressInfo: ChatRoomAudioManager.AudioProgressInfo) {
            itemRef.get()?.takeIf { h -> h.chatLog === h.playbackChatLog }?.let {
                // Remaining time, not elapsed: duration 65000 ms at position 20000 ms leaves 45000
                // ms, shown as 0:45.
                it.binding.audioItem.audioTime.text =
                    String.format(
                        Locale.US, "%01d:%02d", (audioProgressInfo.duration.toInt() - audioProgressInfo.currentPosition) / 1000 / 60,
                        (((audioProgressInfo.duration.toInt() - audioProgressInfo.currentPosition) / 1000) % 60)
                    )

                // Short clips (10 s or less) get a slightly boosted progress so the bar reaches 100%
                val weight = if (audioProgressInfo.duration <= 10000) 1.05 else 1.0
                // Percent played, rounded up: an 8000 ms clip at 4000 ms gives 4000 * 1.05 / 8000
                // * 100 = 52.5, so 53.
                val newProgress = ceil(((audioProgressInfo.currentPosition * weight) / audioProgressInfo.duration * 100).toDouble()).toInt()
                // The bar only moves forward, so a late tick with an older position cannot pull it
                // back.
                if (it.binding.audioItem.progressBar.progress < newProgress) {
                    it.binding.audioItem.progressBar.progress = newProgress
                }
            }
        }

        override fun onError(text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("HandlerLeak")
    private val statusHandler = @SuppressLint("HandlerLeak")
    /**
     * Runs on the main looper, so redraws triggered by the manager happen on the UI thread;
     * msg.what carries the status code that AudioStatus.convert maps back to an enum value.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val uri = audioUrl
            if (uri != null) {
                chatLog?.let {
                    // This handler passes itself as the status target, as bind and click pass
                    // statusHandler, and the send time goes in divided by 1000 and truncated to
                    // Int.
                    val audioInfo = ChatRoomAudioManager.getAudioInfo(uri, audioToken, it.id, it.chatRoomId, (it.sendAt / 1000).toInt(), this)
                    val status =
                        ChatRoomAudioManager.AudioStatus.convert(msg.what)
                    updateLayout(status, audioInfo)
                }
            }
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)
        // Cached before any status message or click reads it, since the handler and click both
        // rebuild the audio info from this field.
        this.chatLog = chatLog
        chatLog.attachmentObj?.let { a ->
            if (a is AudioAttachment) {
                audioUrl = a.url
                audioToken = a.token
                audioDuration = a.duration ?: 0
                attachmentSize = a.size
            }
        }

        audioUrl?.let { url ->
            val audioInfo = ChatRoomAudioManager.getAudioInfo(url, audioToken, chatLog.id, chatLog.chatRoomId, (chatLog.sendAt / 1000).toInt(), statusHandler)
            val status = ChatRoomAudioManager.getAudioStatus(chatLog.id)
            updateLayout(status, audioInfo)
            // When this message is already playing after a rebind, the listener is registered
            // again so ticks reach this holder and not the one it was bound to before.
            if (status == ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_PLAYING) {
                playbackChatLog = chatLog
                ChatRoomAudioManager.onAudioPlaybackListener = audioPlaybackListener
            }
            // The click listener is set only when an audio url is known.
            binding.bubble.setOnClickListener { click() }
        }
        setLongClickListenerForChatLog(binding.bubble)
    }

    private fun click() {
        try {
            audioUrl?.let { url ->
                chatLog?.let { chatLog ->
                    val audioInfo = ChatRoomAudioManager.getAudioInfo(url, audioToken, chatLog.id, chatLog.chatRoomId, (chatLog.sendAt / 1000).toInt(), statusHandler)
                    // While some clip is playing, tapping a clip that is not yet downloaded only
                    // starts its download instead of switching playback.
                    if ((ChatRoomAudioManager.isAudioPlaying) && (ChatRoomAudioManager.getAudioStatus(audioInfo) == ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD)) {
                        ChatRoomAudioManager.downloadAudio(audioInfo)
                    } else {
                        playbackChatLog = chatLog
                        ChatRoomAudioManager.onAudioPlaybackListener = audioPlaybackListener
                        ChatRoomAudioManager.play(audioInfo)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in the manager calls is printed and the tap has no further effect.
            e.printStackTrace()
        }
    }

    private fun convertMillisToTime(millis: Int): String {
        // Whole seconds, minutes not zero-padded: 125000 ms gives 125 s, shown as 2:05.
        val sec = millis / 1000
        return String.format(Locale.US, "%01d", sec / 60) +
                ":" + String.format(Locale.US, "%02d", sec % 60)
    }

    private fun updateLayout(status: ChatRoomAudioManager.AudioStatus, audioInfo: ChatRoomAudioManager.AudioInfo) {
        when (status) {
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD -> {
                binding.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
                // With no known duration the time label keeps its previous text.
                if (audioDuration > 0) {
                    binding.audioItem.audioTime.text = convertMillisToTime(audioDuration)
                }
                binding.audioItem.progressBar.progress = 0
            }
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_OTHER_PLAYING,
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_READY_PLAY -> {
                binding.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
                // At position 0 the full length from the attachment is shown rather than a
                // computed remainder.
                if (audioInfo.currentPosition == 0) {
                    binding.audioItem.audioTime.text = convertMillisToTime(audioDuration)
                } else {
                    binding.audioItem.audioTime.text =
                        String.format(Locale.US, "%01d:%02d", (audioInfo.duration - audioInfo.currentPosition) / 1000 / 60,
                            (((audioInfo.duration - audioInfo.currentPosition) / 1000) % 60))
                }

                val weight = if (audioInfo.duration <= 10000) 1.05 else 1.0
                val newProgress = ceil(((audioInfo.currentPosition * weight) / audioInfo.duration * 100).toDouble()).toInt()
                // Assigned directly, so unlike onPlaying this can move the bar backwards, for
                // example when playback resets.
                binding.audioItem.progressBar.progress = newProgress
            }
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_DOWNLOADING -> {
                binding.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
            }
            ChatRoomAudioManager.AudioStatus.AUDIO_STATUS_PLAYING -> {
                binding.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voicestop)
                binding.audioItem.audioTime.text = String.format(Locale.US, "%01d:%02d", (audioInfo.duration - audioInfo.currentPosition) / 1000 / 60,
                    (((audioInfo.duration - audioInfo.currentPosition) / 1000) % 60))
                // Keeps the bar on the 0 to 100 percent scale used by the progress values above.
                binding.audioItem.progressBar.max = 100
            }
            else -> {}
        }
    }

}
