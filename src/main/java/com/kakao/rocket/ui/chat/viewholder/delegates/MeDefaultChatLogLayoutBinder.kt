/*
 * Sets visibility of the status views on the user's own default message: delivered logs show time,
 * unread count and info, sending logs show the indicator, and failed logs show only the resend
 * control.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.View
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.extension.Views

class MeDefaultChatLogLayoutBinder(private val infoView: View,
                                   private val indicator: View,
                                   private val resendView: View,
                                   private val timeView: View,
                                   private val unreadView: View
) : ChatLogLayoutBinder {

    /**
     * Ignores both arguments, so every delivered log gets the same layout.
     */
    override fun bindForChatLog(chatLog: ChatLog, isFriend: Boolean) {
        Views.gone(resendView)
        Views.gone(indicator)
        Views.visible(timeView)
        Views.visible(unreadView)
        Views.visible(infoView)
    }

    override fun bindForSendingChatLog(sendingChatLog: SendingChatLog) {
        // Other statuses leave visibility as an earlier bind set it, and timeView is never changed
        // on this path.
        when (sendingChatLog.status) {
            ChatLog.Status.SENDING -> {
                Views.visible(infoView)
                Views.visible(indicator)
                Views.gone(resendView)
                Views.gone(unreadView)
            }

            ChatLog.Status.FAIL -> {
                Views.gone(indicator)
                Views.gone(infoView)
                Views.visible(resendView)
                Views.gone(unreadView)
            }

            else -> {}
        }
    }
}
