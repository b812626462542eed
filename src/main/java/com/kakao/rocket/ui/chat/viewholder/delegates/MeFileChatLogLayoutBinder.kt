/*
 * Follows the same status scheme as the default own-message binder, with an extra circular
 * progress view that is shown only while a file is sending and hidden for delivered and failed
 * logs.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.View
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.extension.Views

class MeFileChatLogLayoutBinder(private val indicator: View,
                                private val infoView: View,
                                private val resendView: View,
                                private val timeView: View,
                                private val unreadView: View,
                                private val circleProgressView: CircularProgressIndicator
) : ChatLogLayoutBinder {

    /**
     * Sets all six views, so no sending or failure state from an earlier bind stays visible.
     */
    override fun bindForChatLog(chatLog: ChatLog, isFriend: Boolean) {
        Views.gone(circleProgressView)
        Views.visible(infoView)
        Views.gone(indicator)
        Views.gone(resendView)
        Views.visible(timeView)
        Views.visible(unreadView)
    }

    override fun bindForSendingChatLog(sendingChatLog: SendingChatLog) {
        // Neither branch touches timeView; statuses other than SENDING and FAIL change nothing.
        when (sendingChatLog.status) {
            ChatLog.Status.SENDING -> {
                Views.visible(circleProgressView)
                Views.visible(infoView)
                Views.visible(indicator)
                Views.gone(resendView)
                Views.gone(unreadView)
            }

            ChatLog.Status.FAIL -> {
                Views.gone(circleProgressView)
                // A failed log hides info along with both progress views, leaving resend as the
                // only status control.
                Views.gone(infoView)
                Views.gone(indicator)
                Views.visible(resendView)
                Views.gone(unreadView)
            }

            else -> {}
        }
    }
}
