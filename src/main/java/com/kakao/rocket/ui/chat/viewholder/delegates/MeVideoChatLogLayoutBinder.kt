/*
 * Sets the visibility of the status views on the user's own video message, with one path for a
 * delivered ChatLog and one for a SendingChatLog still being sent. A failed send shows only the
 * resend control, and a pending one shows the indicator and a progress view bound to that send.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.View
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.extension.Views
import com.kakao.rocket.widget.CircleDownloadView

class MeVideoChatLogLayoutBinder(
    private val indicator: View,
    private val infoView: View,
    private val resendView: View,
    private val timeView: View,
    private val unreadView: View,
    private val circleProgressView: CircleDownloadView
) : ChatLogLayoutBinder {
    override fun bindForChatLog(chatLog: ChatLog, isFriend: Boolean) {
        Views.gone(resendView)
        Views.gone(indicator)
        Views.visible(timeView)
        Views.visible(unreadView)
        Views.visible(infoView)
    }

    override fun bindForSendingChatLog(sendingChatLog: SendingChatLog) {
        // A failed send hides the progress view, unlike the multi-photo binder, and the VIDEO
        // media type is set only on the pending branch.
        if (sendingChatLog.status === ChatLog.Status.FAIL) {
            Views.gone(indicator)
            Views.gone(infoView)
            Views.visible(resendView)
            Views.gone(circleProgressView)
            Views.gone(unreadView)

        } else {
            Views.visible(infoView)
            Views.visible(indicator)
            Views.gone(resendView)
            circleProgressView.setMediaType(CircleDownloadView.MediaType.VIDEO)
            // Links the progress view to this pending send by its id.
            circleProgressView.setSendingLogId(sendingChatLog.id)
            Views.gone(unreadView)
        }
    }
}
