/*
 * Sets the visibility of the status views on the user's own multi-photo message, with one path for
 * a delivered ChatLog and one for a SendingChatLog still being sent. Each call sets every view it
 * handles outright, without regard to that view's earlier state.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.View
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.extension.Views
import com.kakao.rocket.widget.CircleDownloadView

class MeMultiPhotoChatLogLayoutBinder(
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
        Views.gone(circleProgressView)
    }

    override fun bindForSendingChatLog(sendingChatLog: SendingChatLog) {
        // The progress view is shown and given the MULTI_PHOTO type before the status is checked,
        // so it stays visible on both branches, including a failed send.
        Views.visible(circleProgressView)
        circleProgressView.setMediaType(CircleDownloadView.MediaType.MULTI_PHOTO)

        if (sendingChatLog.status === ChatLog.Status.FAIL) {
            Views.gone(indicator)
            Views.gone(infoView)
            Views.visible(resendView)
            Views.gone(unreadView)

        } else {
            Views.visible(indicator)
            Views.visible(infoView)
            Views.gone(resendView)
            // Only a send still in progress is tied to the progress view by its id; a failed send
            // shows the resend view instead.
            circleProgressView.setSendingLogId(sendingChatLog.id)
            Views.gone(unreadView)
        }
    }
}
