/*
 * Shows one combined list of chat logs: pending logs from sendingChatLogList take positions 0 to
 * its size minus one, and stored logs from chatLogList follow them. Every position lookup goes
 * through getItem, so all position math must add or subtract the sending count. reload pulls both
 * lists from ChatLogDataManager, while setChatLogList and setSendingChatLogs let callers supply
 * them and pick how RecyclerView is told about the change. Binding looks at neighbouring items to
 * work out message grouping and whether the previous own message came from the same sender.
 */
package com.kakao.rocket.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.model.User
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolderFactory

class ChatLogAdapter(
    private val context: Context,
    private val profileId: Long,
    private val onChatLogClick: (event: ChatLogClickEvent) -> Unit,
) : RecyclerView.Adapter<ChatLogViewHolder>() {

    internal var chatLogList: List<ChatLog> = ArrayList()
    internal var sendingChatLogList: List<SendingChatLog> = ArrayList()
    internal var isFriend: Boolean = false
    /**
     * Starts at 0 until updateUserLastSeenLogId sets it, and is passed to every bind call.
     */
    private var userLastSeenLogId: Long = 0L

    @SuppressLint("NotifyDataSetChanged")
    fun reload() {
        // asReversed gives a reversed view of the filtered list, so the manager's last entry lands
        // first, right after the sending logs.
        chatLogList = ChatLogDataManager.chatLogList
            .filter { !it.isHiddenCompanionFeed }
            .asReversed()

        // Sending logs are shown only when the manager reports containLastChatLogId. toList copies
        // them, so later changes to the manager's list don't reach the adapter.
        sendingChatLogList =
            if (ChatLogDataManager.containLastChatLogId()) ChatLogDataManager.sendingChatLogList.toList() else listOf()

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChatLogList(chatLogList: List<ChatLog>, isFriend: Boolean, updateType: ChatLogUpdateType = ChatLogUpdateType.All) {
        this.isFriend = isFriend
        // Sizes are read before the list is replaced, because the insert range is computed from
        // the old size.
        val beforeItemCount = this.chatLogList.size
        val newItemCount = chatLogList.size
        val sendingItemCount = sendingChatLogList.size

        when (updateType) {
            ChatLogUpdateType.Prev -> {
                val diff = newItemCount - beforeItemCount
                if (diff > 0) {
                    this.chatLogList = chatLogList
                    // Prev adds entries at the end, after the sending logs and the old logs. With
                    // 3 sending, 10 old and 15 new logs, 5 items are inserted at position 13.
                    notifyItemRangeInserted(beforeItemCount + sendingItemCount, diff)
                } else {
                    this.chatLogList = chatLogList
                    notifyDataSetChanged()
                }
            }

            ChatLogUpdateType.Next -> {
                val diff = newItemCount - beforeItemCount
                if (diff > 0) {
                    this.chatLogList = chatLogList
                    // Next adds entries just after the sending logs. With 3 sending logs and 10
                    // old logs growing to 12, 2 items are inserted at position 3.
                    notifyItemRangeInserted(sendingItemCount, diff)
                } else {
                    this.chatLogList = chatLogList
                    notifyDataSetChanged()
                }
            }

            ChatLogUpdateType.All -> {
                this.chatLogList = chatLogList
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatLogViewHolder {
        return ChatLogViewHolderFactory.newInstance(
            context,
            ChatLogViewHolder.ViewItemType.convert(viewType),
            parent,
            onChatLogClick
        )
    }

    override fun onBindViewHolder(holder: ChatLogViewHolder, position: Int) {
        // Positions out of range leave the holder unbound.
        val chatLog = getItem(position) ?: return

        // Passes the item one position higher, which is older, and one position lower, which is
        // newer. getItem gives null past either end.
        val groupingTypeSet = chatLog.getGroupingTypeSet(
            getItem(position + 1),
            getItem(position - 1)
        )
        // Only own messages can be grouped with the previous sender. Others always get false.
        val isSameSender =
            if (chatLog.isMine(profileId)) isEqualsPrevSender(position) else false

        // The three bind steps run in this order on every bind.
        holder.bindBefore(chatLog, isFriend)
        holder.bind(chatLog, isFriend, userLastSeenLogId)
        holder.bindAfter(chatLog, groupingTypeSet, isSameSender)
    }

    /**
     * Maps an adapter position to a list. With 2 sending logs, position 1 gives
     * sendingChatLogList[1] and position 5 gives chatLogList[3].
     */
    fun getItem(position: Int): ChatLog? {
        if (position in 0..<itemCount) {
            if (position < sendingChatLogList.size) {
                return sendingChatLogList[position]
            } else {
                return chatLogList[position - sendingChatLogList.size]
            }
        }
        return null
    }

    // Older logs sit at higher positions; skips "last read" markers and stops at a deleted log.
    private fun getPrevChatLog(curPosition: Int): ChatLog? {
        if (curPosition < 0) {
            return null
        }

        // The pre-increment means the first item checked is curPosition + 1, never the current
        // item.
        var pos = curPosition
        while (true) {
            // Reaching the end of the list ends the search with null.
            val chatLog = getItem(++pos) ?: break

            if (chatLog.isDeleted) {
                return null
            }

            if (chatLog.type != ChatMessageType.LastRead.id) {
                return chatLog
            }
        }

        return null
    }

    override fun getItemViewType(position: Int): Int {
        val chatLog = getItem(position)
        if (chatLog != null) {
            return ChatLogViewHolder.ViewItemType.checkValidToConvert(chatLog, profileId).id
        }
        // Out-of-range positions give -1.
        return -1
    }

    /**
     * True only when the nearest older log, skipping LastRead, is also own and is not a TimeLine
     * entry, and both logs have the same sender.
     */
    private fun isEqualsPrevSender(curPosition: Int): Boolean {
        if (curPosition < 0 || curPosition >= itemCount) {
            return false
        }

        val chatLog = getItem(curPosition) ?: return false

        if (!chatLog.isMine(profileId)) {
            return false
        }

        if (chatLog is SendingChatLog) {
            val prevChatLog = getPrevChatLog(curPosition) ?: return false
            // For pending logs, the sender counts as the same when both logs are bots or when
            // their displayName values are equal.
            return prevChatLog.type != ChatMessageType.TimeLine.id && prevChatLog.isMine(profileId)
                    && ((chatLog.isBot && prevChatLog.isBot) || chatLog.displayName.equals(prevChatLog.displayName))
        } else {
            val prevChatLog = getPrevChatLog(curPosition) ?: return false
            // A missing manager is replaced with a default User(), and the id and name comparison
            // below uses that.
            val manager = chatLog.manager ?: User()
            val prevManager = prevChatLog.manager ?: User()

            // Stored logs match when both are bots, or when neither is a bot and the managers
            // share id and name.
            return prevChatLog.type != ChatMessageType.TimeLine.id &&
                    prevChatLog.isMine(profileId) &&
                    ((chatLog.isBot && prevChatLog.isBot)
                            || (
                            !chatLog.isBot &&
                                    !prevChatLog.isBot &&
                                    manager.id == prevManager.id &&
                                    manager.name == prevManager.name
                            )
                            )
        }
    }

    override fun getItemCount(): Int {
        return chatLogList.size + sendingChatLogList.size
    }

    fun setFriend(isFriend: Boolean) {
        this.isFriend = isFriend
    }

    fun isFriend(): Boolean {
        return isFriend
    }

    fun getItemPosition(chatLog: ChatLog): Int {
        // Matches with equals. A hit in the sending list is returned as is, and a hit in the
        // stored list is shifted by the sending count.
        val pos = sendingChatLogList.indexOf(chatLog)
        if (pos >= 0) {
            return pos
        }

        val pos2 = chatLogList.indexOf(chatLog)
        if (pos2 >= 0) {
            return sendingChatLogList.size + pos2
        }

        return -1
    }

    /**
     * Returns an index inside chatLogList only, not offset by the sending count, unlike
     * findAdapterPositionById.
     */
    fun findPosition(chatLogId: Long): Int {
        var index = 0
        for (chatLog in chatLogList) {
            if (chatLog.id == chatLogId) {
                return index
            }

            index++
        }

        return -1
    }

    /**
     * Searches by id and returns an adapter position: sending logs first, then stored logs shifted
     * by the sending count.
     */
    fun findAdapterPositionById(chatLogId: Long): Int {
        var index = sendingChatLogList.indexOfFirst {
            chatLogId == it.id
        }
        if (index >= 0) {
            return index
        }

        index = chatLogList.indexOfFirst {
            chatLogId == it.id
        }
        if (index >= 0) {
            return sendingChatLogList.size + index
        }

        return -1
    }

    fun getChatLogList(): List<ChatLog> {
        return chatLogList
    }

    fun getSendingChatLogList(): List<SendingChatLog> {
        return sendingChatLogList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSendingChatLogs(sendingChatLogList: List<SendingChatLog>) {
        // Keeps the given list itself, not a copy, and redraws everything.
        this.sendingChatLogList = sendingChatLogList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUserLastSeenLogId(id: Long) {
        // Redraws only when the id actually changes, because every bound row receives this value.
        if (userLastSeenLogId != id) {
            userLastSeenLogId = id
            notifyDataSetChanged()
        }
    }
}
