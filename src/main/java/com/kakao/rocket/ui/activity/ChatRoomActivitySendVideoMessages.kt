/*
 * Sends each picked local video as its own chat log. For each one it grants read access to the
 * video's URI, matches optional edit info by video id, builds a video attachment and sending log,
 * and hands it to sendingLogManager before scrolling to the bottom.
 */
package com.kakao.rocket.ui.activity

import android.content.Intent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.util.MediaUtils

private fun ChatRoomActivity.sendVideoMessages(localVideoMediaList: List<LocalVideoMedia>, videoEditInfoList: List<VideoEncoder.VideoEditInfo>?) {
    localVideoMediaList.forEach { media ->
        grantUriPermission(packageName, media.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Null when the list is null or has no entry whose id equals this media's videoId.
        val videoEditInfo = videoEditInfoList?.find { info -> info.id == media.videoId }
        val fileName = MediaUtils.getFileName(this, media.uri)
        val attachment = SendingAttachment.createForVideo(media, fileName)
        val sendingChatLog = SendingChatLog.createSendingChatLog2(accountPreference, profileId, chatRoomId, ChatMessageType.Video, attachment, videoEditInfo)
        sendingLogManager.sendChatLog(sendingChatLog) {
            layout.showAddFriendMessageViewIfNeed()
        }
        moveScrollToBottom()
    }
}
