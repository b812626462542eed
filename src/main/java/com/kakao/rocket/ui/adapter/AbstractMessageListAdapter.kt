/*
 * Base RecyclerView adapter over a caller-supplied mutable message list, where subclasses supply
 * the view holders. Appending and clearing update the list and send matching range notifications.
 */
package com.kakao.rocket.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.message.Message

abstract class AbstractMessageListAdapter<VH : RecyclerView.ViewHolder>(private val messageList: MutableList<Message>) : RecyclerView.Adapter<VH>() {
    override fun getItemCount(): Int = messageList.size

    /**
     * Item ids come from each message's messageId, so two messages with the same id share an id
     * here.
     */
    override fun getItemId(position: Int): Long = messageList[position].messageId

    fun addMessageList(messageList: List<Message>) {
        // Start is read before addAll, so with 5 items and 3 new ones this notifies an insert of 3
        // at position 5.
        val positionStart = itemCount
        val itemCount = messageList.size
        this.messageList.addAll(messageList)
        notifyItemRangeInserted(positionStart, itemCount)
    }

    fun clear() {
        // Size is captured before clearing because itemCount reads the list, which is empty
        // afterwards.
        val size = itemCount
        messageList.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getItem(position: Int): Message = messageList[position]

    fun getLastItem(): Message? =
            if (messageList.size > 0) messageList[messageList.size - 1]
            else null
}
