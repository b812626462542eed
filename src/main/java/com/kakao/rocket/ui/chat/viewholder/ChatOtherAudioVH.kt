/*
 * Shows another user's voice message with a play or stop icon, remaining time and a progress bar,
 * plus profile, name, friend status and send time. onBind copies the audio attachment's fields and
 * the log into the holder, builds an AudioInfo through ChatRoomAudioManager with statusHandler
 * attached, and draws the current status. Taps go through click(), which either starts a download
 * or registers this holder's playback listener and plays. Status changes arrive as Messages on
 * statusHandler and are redrawn by updateLayout. Progress ticks arrive through
 * audioPlaybackListener, which only updates the view while the bound chatLog is the same object as
 * playbackChatLog.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.bubble.manager.ChatRoomAudioManager
import com.kakao.rocket.bubble.manager.ChatRoomAudioManager.AudioStatus
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.AudioAttachment
import com.kakao.rocket.databinding.ChatOtherAudioItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.Locale
import org.apache.commons.lang3.StringUtils

class ChatOtherAudioVH(context: Context, val V: ChatOtherAudioItemBinding) : ChatLogVH(context, V.root) {
    /**
     * Copied from the AudioAttachment in onBind and reused by click() and statusHandler to rebuild
     * the AudioInfo.
     */
    private var audioUrl: String? = null
    private var audioDuration: Int = 0
    private var attachmentSize: Long = 0L
    private var audioToken: String = ""
    private var chatLog: ChatLog? = null
    /**
     * Set when this holder starts or resumes playback of a log; the identity check in onPlaying
     * drops ticks once the holder has been rebound to a different log.
     */
    private var playbackChatLog: ChatLog? = null

    private val audioPlaybackListener = object : ChatRoomAudioManager.OnAudioPlaybackListener {
        // The listener is stored on ChatRoomAudioManager, so holding the holder weakly keeps that
        // stored listener from keeping the holder strongly reachable.
        val itemRef = WeakReference(this@ChatOtherAudioVH)

        override fun onPlaying(audioProgressInfo: ChatRoomAudioManager.AudioProgressInfo) {
            val item = itemRef.get()?.takeIf { it.chatLog === it.playbackChatLog } ?: return
            // This is the remaining time in whole seconds. For example, a duration of 65000 ms at
            // position 20000 gives 45 s, shown as "0:45".
            val duration = (audioProgressInfo.duration.toInt() - audioProgressInfo.currentPosition) / 1000
            item.V.audioItem.audioTime.text = String.format(Locale.US, "%01d:%02d", duration / 60, duration % 60)
            // Clips of 10 s or less are scaled by 1.05. For example, duration 8000 at position
            // 4000 gives 4000*1.05/8000*100 = 52.5, which ceil turns into 53.
            val offset = if (audioProgressInfo.duration <= 10000.0f) 1.05 else 1.0
            val progress = Math.ceil((audioProgressInfo.currentPosition.toDouble() * offset / audioProgressInfo.duration.toDouble()) * 100).toInt()
            // The bar only moves forward, so a tick with a lower value never pulls it back.
            if (item.V.audioItem.progressBar.progress < progress) {
                item.V.audioItem.progressBar.progress = progress
            }
        }

        override fun onError(text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bound to the main looper, so updateLayout touches views on the UI thread; msg.what carries
     * the status code that convert maps to an AudioStatus.
     */
    private val statusHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            audioUrl?.let { url ->
                chatLog?.let { chatLog ->
                    val audioInfo = ChatRoomAudioManager.getAudioInfo(url, audioToken, chatLog.id, chatLog.chatRoomId, (chatLog.sendAt / 1000L).toInt(), this)
                    val newStatus = ChatRoomAudioManager.AudioStatus.convert(msg.what)
                    updateLayout(newStatus, audioInfo)
                }
            }
        }
    }

    private fun click() {
        try {
            val url = audioUrl
            val log = chatLog
            if (url == null || log == null) {
                return
            }
            val audioInfo = ChatRoomAudioManager.getAudioInfo(url, audioToken, log.id, log.chatRoomId, (log.sendAt / 1000L).toInt(), statusHandler)

            // If some audio is already playing and this clip is not yet downloaded, a tap only
            // downloads it. Otherwise the tap claims the manager's playback listener for this log
            // and calls play.
            if (ChatRoomAudioManager.isAudioPlaying && ChatRoomAudioManager.getAudioStatus(audioInfo) == AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD) {
                ChatRoomAudioManager.downloadAudio(audioInfo)
            } else {
                playbackChatLog = log
                ChatRoomAudioManager.onAudioPlaybackListener = audioPlaybackListener
                ChatRoomAudioManager.play(audioInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun loadProfileImage(log: ChatLog?) {
        val profileImageUrl: String? = when {
            // The author's URL is used only when the author exists and the URL is non-empty;
            // otherwise null is passed, and loadImage gets the default profile drawable for both
            // its drawable arguments.
            log?.author != null && StringUtils.isNoneEmpty(log.author?.profileImageUrl) -> log.author?.profileImageUrl
            else -> null
        }
        loadImage(V.profile, profileImageUrl, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, isLastInGroup: Boolean) {
        val chatDateString = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        V.name.text = chatLog.displayName
        V.time.text = chatDateString
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)

        this.chatLog = chatLog

        val attachment = chatLog.attachmentObj
        if (attachment is AudioAttachment) {
            audioUrl = attachment.url
            audioToken = attachment.token
            audioDuration = attachment.duration ?: 0
            attachmentSize = attachment.size
        }

        // The status drawing and the click listener are set up only when a URL is known.
        this.audioUrl?.let {
            val audioInfo = ChatRoomAudioManager.getAudioInfo(it, audioToken, chatLog.id, chatLog.chatRoomId, (chatLog.sendAt / 1000L).toInt(), statusHandler)
            // The status is looked up by the chat log id, not by the AudioInfo built just above.
            val status = ChatRoomAudioManager.getAudioStatus(chatLog.id)
            updateLayout(status, audioInfo)
            // When a recycled holder binds a log that is playing right now, it re-registers the
            // listener so progress keeps updating in this row.
            if (status === AudioStatus.AUDIO_STATUS_PLAYING) {
                playbackChatLog = chatLog
                ChatRoomAudioManager.onAudioPlaybackListener = audioPlaybackListener
            }
            V.bubble.setOnClickListener { click() }
        }
    }

    private fun updateLayout(status: AudioStatus, info: ChatRoomAudioManager.AudioInfo) {
        when (status) {
            AudioStatus.AUDIO_STATUS_BEFORE_DOWNLOAD -> {
                V.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
                // The stored duration is written only when it is positive; otherwise the time text
                // keeps its previous value.
                if (audioDuration > 0) {
                    val duration = convertMillisToTime(audioDuration)
                    V.audioItem.audioTime.text = duration
                }
                V.audioItem.progressBar.progress = 0
            }
            AudioStatus.AUDIO_STATUS_DOWNLOADING -> {
                V.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
            }
            AudioStatus.AUDIO_STATUS_READY_PLAY, AudioStatus.AUDIO_STATUS_OTHER_PLAYING -> {
                V.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voiceplay)
                // At position 0 the full clip length is shown; after a pause the remaining time is
                // shown instead.
                if (info.currentPosition == 0) {
                    V.audioItem.audioTime.text = convertMillisToTime(audioDuration)
                } else {
                    val duration = (info.duration - info.currentPosition) / 1000
                    V.audioItem.audioTime.text = String.format(Locale.US, "%01d:%02d", duration / 60, duration % 60)
                }
                val offset = if (info.duration <= 10000) 1.05 else 1.0
                V.audioItem.progressBar.progress = Math.ceil((info.currentPosition.toDouble() * offset / info.duration.toDouble()) * 100).toInt()
            }
            AudioStatus.AUDIO_STATUS_PLAYING -> {
                V.audioItem.audioIcon.setImageResource(R.drawable.cb_icon_voicestop)
                val duration = (info.duration - info.currentPosition) / 1000
                V.audioItem.audioTime.text = String.format(Locale.US, "%01d:%02d", duration / 60, duration % 60)
                // Only the max is set here; the progress value itself comes from onPlaying.
                V.audioItem.progressBar.max = 100
            }
            else -> {
            }
        }
    }

    /**
     * Minutes are not padded and seconds are padded to two digits: 125000 ms gives 125 s, shown as
     * "2:05".
     */
    fun convertMillisToTime(millis: Int): String {
        return (millis / 1000).let { String.format(Locale.US, "%01d", it / 60) + ":" + String.format(Locale.US, "%02d", it % 60) }
    }

    override fun onBindForChatLog(log: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, isLast: Boolean) {
        log?.apply { onBind(this, groupingTypes, isFriend, isLast) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLast: Boolean) {
        // A log that is still sending is always labelled as not a friend.
        log?.apply { onBind(this, groupingTypes, false, isLast) }
    }

    override fun onGroupingFirst(log: ChatLog?, hideName: Boolean) {
        // First and first-and-last rows load the profile image and show the name and friend
        // status; the other two positions hide them.
        loadProfileImage(log)
        V.bubble.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, hideName: Boolean) {
        loadProfileImage(log)
        V.bubble.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        V.profile.visibility = View.VISIBLE
        V.name.visibility = View.VISIBLE
        V.friendStatus.visibility = View.VISIBLE

        V.time.visibility = View.VISIBLE
    }

    override fun onGroupingLast(log: ChatLog?, hideName: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        // INVISIBLE keeps the profile's width so later bubbles in the group stay aligned under the
        // first one.
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE
    }

    override fun onGroupingNormal(log: ChatLog?, hideName: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        // The time is shown only on last and first-and-last rows, and INVISIBLE keeps its space.
        V.time.visibility = View.INVISIBLE
    }
}
