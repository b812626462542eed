/*
 * Highlights, in one message TextView, the keyword that ChatLogSearchHelper returns at bind time,
 * and removes that highlight on unbind.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.TextView
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.search.ChatLogSearchHelper

class TextSearchBinder(private val message: TextView) : SearchHighlightBinder {
    override fun bind() {
        TextDecorator.applyHighlight(message, ChatLogSearchHelper.getNotNullKeyword())
    }

    override fun unbind() {
        TextDecorator.excludeHighlight(message)
    }
}
