/*
 * Highlights the current search keyword in a file item's name, size and expiry text, and removes
 * that highlight again.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.TextView
import com.kakao.rocket.bubble.TextDecorator
import com.kakao.rocket.search.ChatLogSearchHelper

class FileSearchBinder(private val txtName: TextView, private val txtSize: TextView, private val txtExpire: TextView) : SearchHighlightBinder {

    /**
     * The keyword is fetched from ChatLogSearchHelper separately for each of the three views.
     */
    override fun bind() {
        TextDecorator.applyHighlight(txtName, ChatLogSearchHelper.getNotNullKeyword())
        TextDecorator.applyHighlight(txtSize, ChatLogSearchHelper.getNotNullKeyword())
        TextDecorator.applyHighlight(txtExpire, ChatLogSearchHelper.getNotNullKeyword())
    }

    /**
     * Clears highlighting from exactly the three views bind decorated.
     */
    override fun unbind() {
        TextDecorator.excludeHighlight(txtName)
        TextDecorator.excludeHighlight(txtSize)
        TextDecorator.excludeHighlight(txtExpire)
    }

}
