/*
 * A RecyclerView adapter that shows chat rooms in one of two fixed modes. In Normal mode, taps and
 * long presses post EventBus events, or go to a click listener given at bind time. In Edit mode,
 * taps toggle rooms in a shared checked set capped at 100. In Normal mode an optional AI banner
 * takes position 0, so getItemCount, getItemViewType and onBindViewHolder all shift by one while
 * isVisibleAiBanner is true. reload fetches a fresh list from ChatRoomDataManager, reports whether
 * it is empty, reconciles the checked set by room id and posts the checked count, but it calls no
 * notify method itself.
 */
package com.kakao.rocket.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.common.collect.Lists
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.databinding.ChatRoomListItemBinding
import com.kakao.rocket.databinding.ItemSettingNoticeBinding
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.performance.PerformanceInteractionTracer
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.util.ChatLogItemTime
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * type never changes after construction and decides which holders onCreateViewHolder builds;
 * originChatRoomList is replaced whole by reload, never edited in place.
 */
class ChatRoomListAdapter(
    private val type: Type,
    private var originChatRoomList: List<ChatRoom> = arrayListOf(),
    private val emptyListener: EmptyListener?,
    private val aiBannerCloseListener: AiBannerCloseListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 에딧 타입에서 아이템이 클릭 되었을때, 밖에서 핸들링할 람다 함수
     */
    var editItemClickAction: ((ChatRoom) -> Unit)? = null

    /**
     * A HashSet, so membership relies on ChatRoom equality; reload swaps each entry for the
     * instance with the same id from the new list, and the edit click handler stops additions at
     * 100.
     */
    internal val checkedChatRoomList: MutableSet<ChatRoom> = HashSet()

    /**
     * The last chat room of the list, the cursor for the next page; null while the list is empty.
     */
    val lastItemChatRoom: ChatRoom?
        get() = originChatRoomList.lastOrNull()

    /**
     * AI 채팅방 배너를 표시할지 여부를 나타냅니다.
     *
     * 값이 변경되면 adapter에 가장 위에 있는 배너에 대해서 notify를 호출합니다.
     */
    var isVisibleAiBanner: Boolean = false
        set(value) {
            // Without this guard, repeated assignments would insert or remove a banner row that is
            // already present or absent, and the adapter's count would disagree with the
            // notifications.
            if (field == value) return

            field = value
            // Position 0 matches getItemViewType, which puts the banner first.
            if (value) notifyItemInserted(0)
            else notifyItemRemoved(0)
        }

    /**
     * The base row holder. Clicks go to the listener passed to onBind when there is one; otherwise
     * they read the ChatRoom stored in the view's tag and post an EventBus event.
     */
    open class ViewHolder(val binding: ChatRoomListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        interface ChatRoomClickListener : View.OnClickListener, View.OnLongClickListener {
            fun onUnblockClick(v: View)
        }

        /**
         * Overwritten on every onBind, so a recycled holder never keeps its previous row's
         * listener; onBindViewHolder passes none, so the EventBus path is the one this adapter
         * uses.
         */
        private var clickListener: ChatRoomClickListener? = null

        init {
            binding.root.setOnClickListener { v: View ->
                if (clickListener != null) {
                    clickListener!!.onClick(v)
                } else if (v.tag != null && v.tag is ChatRoom) {
                    val item = v.tag as ChatRoom
                    PerformanceInteractionTracer.reportLastGesture("interaction_response_chat_room")
                    EventBus.getDefault().post(ChatRoomClickEvent(item))
                }
            }

            binding.root.setOnLongClickListener { v: View ->
                if (clickListener != null) {
                    clickListener!!.onLongClick(v)
                    // With a listener, the long press is reported as not consumed even though the
                    // listener ran.
                    return@setOnLongClickListener false
                }

                if (v.tag == null) {
                    return@setOnLongClickListener false
                }

                if (v.tag is ChatRoom) {
                    val item = v.tag as ChatRoom
                    EventBus.getDefault().post(ChatRoomLongClickEvent(item))
                    return@setOnLongClickListener true
                }

                return@setOnLongClickListener false
            }

            // The button carries its own copy of the room in its tag, so this handler needs no
            // lookup through the row.
            binding.btnUnblock.setOnClickListener { v: View ->
                if (clickListener != null) {
                    clickListener!!.onUnblockClick(v)
                } else if (v.tag != null && v.tag is ChatRoom) {
                    val item = v.tag as ChatRoom
                    EventBus.getDefault().post(UnblockClickEvent(item))
                }
            }
        }

        private val context: Context

        init {
            this.context = itemView.getContext()
        }

        /**
         * The displayed name falls back from the room name, to the talk user's nickname, to a
         * generic string when there is no talk user.
         */
        open fun onBind(chatRoomItem: ChatRoom, clickListener: ChatRoomClickListener? = null) {
            this.clickListener = clickListener

            val talkUser = chatRoomItem.talkUser
            val userName = if (!TextUtils.isEmpty(chatRoomItem.name)) {
                chatRoomItem.name
            } else if (talkUser != null) {
                talkUser.nickname
            } else {
                context.getString(R.string.unknown_user_name)
            }

            binding.userName.setText(userName)

            // Every branch loads into the profile view, so a recycled row never keeps the previous
            // row's image; an empty URL or a missing talk user both show the default drawable.
            val defaultTalkUserProfileResId = R.drawable.img_default_profile
            if (talkUser != null) {
                if (StringUtils.isNoneEmpty(talkUser.profileImageUrl)) {
                    Glide.with(context)
                        .load(talkUser.profileImageUrl)
                        .dontAnimate()
                        .into(binding.profile)
                } else {
                    Glide.with(context)
                        .load(defaultTalkUserProfileResId)
                        .dontAnimate()
                        .into(binding.profile)
                }
            } else {
                Glide.with(context)
                    .load(defaultTalkUserProfileResId)
                    .dontAnimate()
                    .into(binding.profile)
            }

            binding.lastMsg.setText(
                if (chatRoomItem.lastLogDeleted) context.getString(R.string.chatroom_chatlog_deleted_feed) else chatRoomItem.lastMessage
            )

            binding.updateAt.setText(ChatLogItemTime.getChatListTimeString(chatRoomItem.updatedAt))

            // Example: 1000 unread shows "999+", 5 shows "5"; a count of 0 is hidden by the next
            // line.
            binding.unreadCount.setText(if (chatRoomItem.unreadCount <= 999) chatRoomItem.unreadCount.toString() + "" else "999+")

            binding.unreadCount.visibility = if (chatRoomItem.unreadCount > 0) View.VISIBLE else View.GONE

            // 언블록 또는 차단 설정에 따라 상태 표시
            binding.btnUnblock.visibility = if (chatRoomItem.isBlocked) View.VISIBLE else View.GONE
            binding.imgBlocked.visibility = if (chatRoomItem.isBlocked) View.VISIBLE else View.GONE
            binding.imgStarred.visibility = if (chatRoomItem.isStarred) View.VISIBLE else View.GONE

            // The click handlers read these tags, so they must be set on every bind to point at
            // the current room.
            binding.root.tag = chatRoomItem
            binding.btnUnblock.tag = chatRoomItem

            binding.lastMsg.maxLines = 2

            binding.managerCallMsg.visibility = if (chatRoomItem.managerCall) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns true when the list mixes blocked and unblocked rooms, that is, when any room's
     * isBlocked differs from the first room's. Example: blocked, blocked, unblocked gives true;
     * all blocked gives false; an empty list gives false.
     */
    private fun isAll(): Boolean {
        if (originChatRoomList.isEmpty()) return false

        for (chatroom in originChatRoomList) {
            if (chatroom.isBlocked == !originChatRoomList.first().isBlocked) {
                return true
            }
        }

        return false
    }

    /**
     * Carries the checked-set size; it is posted after each edit toggle and after each reload.
     */
    inner class UpdateCheckedCountEvent(var checkedCount: Int) : Event

    class ChatRoomClickEvent(var chatRoom: ChatRoom) : Event

    class ChatRoomLongClickEvent(var chatRoom: ChatRoom) : Event {
        companion object {
            const val EXTRA_CHAT_ROOM_ID: String = "extra_chat_room_id"
            const val EXTRA_CHAT: String = "extra_chat"
        }
    }

    class UnblockClickEvent(var chatRoom: ChatRoom) : Event

    /**
     * Inner, so it can reach checkedChatRoomList, editItemClickAction and notifyDataSetChanged.
     * Its init runs after the base init and replaces the root click and long-click handlers.
     */
    inner class EditViewHolder(binding: ChatRoomListItemBinding, context: Context) : ViewHolder(binding) {

        /**
         * Disables rows whose blocked state differs from the first checked room. Example: first
         * checked room is blocked and this row is not, so alpha becomes 0.3 and the row stops
         * taking taps; an empty set gives null, so every row stays enabled.
         */
        private fun setDimmed(status: Boolean) {
            val targetChatRoom = checkedChatRoomList.firstOrNull()?.isBlocked
            if (targetChatRoom != status && targetChatRoom != null) {
                binding.root.setAlpha(0.3f)
                binding.root.setEnabled(false)
            } else {
                binding.root.setAlpha(1f)
                binding.root.setEnabled(true)
            }
        }

        override fun onBind(chatRoomItem: ChatRoom, clickListener: ChatRoomClickListener?) {
            super.onBind(chatRoomItem, clickListener)
            // The check state comes from the set rather than the view, because holders are
            // recycled across rooms.
            binding.check.isChecked = checkedChatRoomList.contains(chatRoomItem)
            binding.check.visibility = View.VISIBLE
            // Hidden in edit mode whatever the room's blocked state.
            binding.btnUnblock.visibility = View.GONE
            setDimmed(chatRoomItem.isBlocked)
        }

        init {
            binding.root.setOnClickListener { v: View ->
                if (v.tag != null && v.tag is ChatRoom) {
                    val chatRoom = v.tag as ChatRoom

                    // Runs before the toggle, including when the 100 cap rejects the addition.
                    editItemClickAction?.invoke(chatRoom)

                    val checked = binding.check.isChecked
                    val last = checkedChatRoomList.isEmpty() // 빈상태인지 체크

                    if (!checked) {
                        // Example: with 100 rooms checked, tapping a 101st shows the dialog and
                        // leaves its box unchecked.
                        if (checkedChatRoomList.size >= 100) {
                            RocketDialogUtils.showDialog(context, R.string.chat_room_edit_checked_count_check_failed)
                        } else {
                            checkedChatRoomList.add(chatRoom)
                            binding.check.setChecked(true)
                        }
                    } else {
                        checkedChatRoomList.remove(chatRoom)
                        binding.check.setChecked(false)
                    }

                    // 채팅방 한개가 비어있는상태로 체크되면서 차단, 차단해제 경우가 풀리게 되므로 전부 refresh
                    EventBus.getDefault().post(UpdateCheckedCountEvent(checkedChatRoomList.size))
                    // Reads as isAll() && ((last && size == 1) || isEmpty()). The full rebind
                    // happens only when the list mixes blocked states and the selection has just
                    // gone from none to one or back to none. Those are the moments when
                    // setDimmed's reference room appears or vanishes; other taps change only this
                    // row.
                    if (isAll() && (last && checkedChatRoomList.size == 1 || checkedChatRoomList.isEmpty())) {
                        notifyDataSetChanged()
                    }
                }
            }

            // Long presses in edit mode are never consumed and post nothing.
            binding.root.setOnLongClickListener { false }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == HolderType.AiBanner.ordinal) {
            (viewHolder as AiBannerViewHolder).onBind()
            return
        }

        // Position 0 reports the banner type only when the banner is visible in Normal mode.
        // Example: with the banner shown, position 3 binds list index 2.
        val bannerPositionOffset = if (getItemViewType(0) == HolderType.AiBanner.ordinal) 1 else 0
        val itemPosition = position - bannerPositionOffset
        (viewHolder as ViewHolder).onBind(originChatRoomList[itemPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val binding = ChatRoomListItemBinding.inflate(layoutInflater, parent, false)

        when (type) {
            Type.Normal -> {
                // Edit mode never reaches a banner, since getItemViewType returns the banner type
                // only in Normal mode.
                if (viewType == HolderType.AiBanner.ordinal) {
                    val bannerBinding = ItemSettingNoticeBinding.inflate(layoutInflater, parent, false)

                    // Clearing the flag goes through its setter, which issues
                    // notifyItemRemoved(0), before the outside listener hears of the close.
                    val onViewHolderRemoveClick: () -> Unit = {
                        isVisibleAiBanner = false
                        aiBannerCloseListener?.onAiBannerCloseClick()
                    }

                    return AiBannerViewHolder(bannerBinding, onRemoveClick = onViewHolderRemoveClick)
                }

                return ViewHolder(binding)
            }

            Type.Edit -> return EditViewHolder(binding, parent.getContext())
        }
    }

    override fun getItemCount(): Int {
        // The banner flag counts only in Normal mode, matching getItemViewType.
        val bannerCount = if (isVisibleAiBanner && type == Type.Normal) 1 else 0
        return originChatRoomList.size + bannerCount
    }

    override fun getItemViewType(position: Int): Int {
        if (isVisibleAiBanner && type == Type.Normal && position == 0) {
            return HolderType.AiBanner.ordinal
        }
        return HolderType.ChatRoom.ordinal
    }

    @Suppress("SameParameterValue")
    fun reload() {
        // Emptiness is reported from the new list before the checked set is reconciled or the list
        // is swapped in.
        val newChatRoomList = ChatRoomDataManager.getChatRoomList()

        if (newChatRoomList.isEmpty()) {
            emptyListener?.onEmptyStatus(EmptyListener.EmptyStatus.Empty)
        } else {
            emptyListener?.onEmptyStatus(EmptyListener.EmptyStatus.NotEmpty)
        }

        // checkedChatRoomList 크기와 같아지는때까지 이거 반복안하면 remove하는데 할때마다 index가 앞으로 땡겨져서 목록 전체가 조회가 안됨.
        val removePlanChatRooms = Lists.newArrayList(checkedChatRoomList)
        for (check in removePlanChatRooms) {
            // 변경된 방목록에서 체크된방이 아예 빠진경우
            if (!newChatRoomList.map { it.id }.contains(check.id)) {
                checkedChatRoomList.remove(check)
            } else {
                // DB 데이터 업데이트, 같은 아이디의 데이터가 존재하면 다 삭제하고 다시 추가.
                checkedChatRoomList.removeIf { each: ChatRoom -> each.id == check.id }
                newChatRoomList.firstOrNull { each -> each.id == check.id }?.let {
                    checkedChatRoomList.add(it)
                }
            }
        }
        // No notify follows here; unCheckAllChatRooms notifies after calling reload.
        originChatRoomList = newChatRoomList
        EventBus.getDefault().post(UpdateCheckedCountEvent(checkedChatRoomList.size))
    }

    /**
     * 체크된 아이템 리스트를 반환한다.
     */
    fun getCheckedChatRoomList(): List<ChatRoom> {
        // A copy, so callers cannot change the internal set; its order follows HashSet iteration,
        // not list order.
        return ArrayList<ChatRoom>(checkedChatRoomList)
    }

    /**
     * Replaces the set's contents with no 100 cap, no count event and no rebind.
     */
    fun restoreCheckedChatRoomList(checkedChatRoomList: List<ChatRoom>) {
        this.checkedChatRoomList.clear()
        this.checkedChatRoomList.addAll(checkedChatRoomList)
    }

    /**
     * 체크된 채팅방이 차단중인 방들인가(무조건 이방들은 차단상태일 때). 빈상태의 기본값은 false.
     */
    val isBlockStatus: Boolean
        get() = checkedChatRoomList.firstOrNull()?.isBlocked ?: false

    fun hasCheckedChatRoom(): Boolean {
        return checkedChatRoomList.size > 0
    }

    fun hasOnlyStarredChatRoom(): Boolean {
        // Also true when nothing is checked, since none() holds on an empty set.
        return checkedChatRoomList.none { !it.isStarred }
    }

    fun unCheckAllChatRooms() {
        // The set is emptied first, so the count event reload posts is 0, and the full rebind then
        // clears every checkbox and dim state.
        checkedChatRoomList.removeAll { _ -> true }
        reload()
        notifyDataSetChanged()
    }

    /**
     * Marker type shared by every event this adapter posts.
     */
    interface Event

    @Suppress("EnumEntryName")
    enum class Type {
        Normal,
        Edit,
    }

    /**
     * The ordinals serve as the view-type integers.
     */
    private enum class HolderType {
        AiBanner,
        ChatRoom,
    }

    interface EmptyListener {
        @Suppress("EnumEntryName", "unused")
        enum class EmptyStatus {
            NotEmpty,
            Empty,
        }

        fun onEmptyStatus(emptyStatus: EmptyStatus)
    }

    interface AiBannerCloseListener {
        fun onAiBannerCloseClick()
    }

    /**
     * Holds no data; onBind sets the texts and both click handlers again on each bind.
     */
    private class AiBannerViewHolder(
        val binding: ItemSettingNoticeBinding,
        val onRemoveClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind() {
            binding.root.setOnGentleClickListener {
                val intent = AiManageWebActivity.newIntentForAiManage(binding.root.context)
                binding.root.context.startActivity(intent)
            }

            val aiBannerTitle = binding.root.context.getString(R.string.ai_banner_title)
            val aiBannerTitleBold = binding.root.context.getString(R.string.ai_banner_title_bold)
            val titleSpannable = SpannableStringBuilder(aiBannerTitle).apply {
                // The bold span covers the first occurrence of the bold text inside the title.
                // Example: if it starts at index 5 and is 3 characters long, bold covers 5 up to
                // 8.
                val boldStart = aiBannerTitle.indexOf(aiBannerTitleBold)
                val boldEnd = boldStart + aiBannerTitleBold.length
                setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.tvTitle.text = titleSpannable
            // The close icon sits in the arrow slot; tapping its layout runs onRemoveClick, which
            // hides the banner.
            binding.ivArrow.setImageResource(R.drawable.ico_notice_close)
            binding.ivArrowLayout.setOnGentleClickListener {
                onRemoveClick.invoke()
            }
        }
    }
}
