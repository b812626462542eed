package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.ui.layout.MessageFullViewerLayout
import org.greenrobot.eventbus.Subscribe

/**
 * Shows the whole text of a chat message that the chat room cuts at ChatLog.LONG_MESSAGE_LIMIT_LENGTH.
 */
class MessageFullViewerActivity : BaseActivity<MessageFullViewerLayout>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setMessage(intent.getStringExtra(EXTRA_MESSAGE))
    }

    /**
     * The layout reports the Up button through the bus instead of handling it.
     */
    @Subscribe
    fun onEvent(event: MessageFullViewerLayout.MenuBackClickEvent) {
        finish()
    }

    companion object {
        private const val EXTRA_MESSAGE = "message"

        /**
         * Returns null for a log without a message, so the caller opens nothing.
         */
        @JvmStatic
        fun getIntent(context: Context, chatLog: ChatLog): Intent? {
            val message = chatLog.message ?: return null
            return Intent(context, MessageFullViewerActivity::class.java).putExtra(EXTRA_MESSAGE, message)
        }
    }
}
