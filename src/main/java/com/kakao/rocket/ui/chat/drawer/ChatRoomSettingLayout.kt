/*
 * A RelativeLayout of chat-room settings that binds its child views only once attached to a
 * window, fills them from chat-room data and routes taps to a listener. Each view-writing step
 * returns early until onAttachedToWindow has created the binding, so updates made before
 * attachment are dropped, not queued. Taps go through one shared click listener into handleClick,
 * which posts a SettingClickEvent on the default EventBus and then, given a listener and a
 * view-tree lifecycle owner, launches a coroutine that calls the matching suspend callback. The
 * two updateViews overloads take different entity types: one fills every view, the other only the
 * state, assignee and label views.
 */
package com.kakao.rocket.ui.chat.drawer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.Author
import com.kakao.rocket.databinding.ChatRoomSettingLayoutBinding
import com.kakao.rocket.ui.activity.ChatRoomExtraViewEntity
import com.kakao.rocket.util.EmojiUtils
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class ChatRoomSettingLayout : RelativeLayout {

    /**
     * Created in onAttachedToWindow, not at construction, so every update method checks
     * isInitialized before touching it.
     */
    private lateinit var binding: ChatRoomSettingLayoutBinding

    /**
     * Optional; when null, taps still post the EventBus event but no callback runs.
     */
    var onItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private fun loadProfileImage(url: String?) {
        if (!::binding.isInitialized) return

        // A blank url (null, empty or whitespace) loads the default drawable directly; otherwise
        // that drawable is only the placeholder while the url loads.
        if (StringUtils.isBlank(url)) {
            Glide.with(context)
                .load(R.drawable.img_default_profile)
                .into(binding.profileImg)
        } else {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_default_profile)
                .into(binding.profileImg)
        }
    }

    /**
     * Carries the id of the tapped view so EventBus subscribers can tell the items apart without
     * holding the listener.
     */
    class SettingClickEvent(@IdRes val id: Int)

    /**
     * Shared by all ten clickable views; it passes this layout as root so handleClick can match
     * the view against the binding.
     */
    private val onClickListener = View.OnClickListener {
        handleClick(this, it)
    }

    private fun handleClick(root: ChatRoomSettingLayout, view: View) {
        // Posted before the null checks, so subscribers get it even when no listener or lifecycle
        // owner is present.
        EventBus.getDefault().post(SettingClickEvent(view.id))
        val listener = root.onItemClickListener ?: return
        // Without a lifecycle owner in the view tree there is no scope for the suspend callback,
        // so it is skipped; the launched coroutine is cancelled when that lifecycle is destroyed.
        val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycle.coroutineScope.launch {
            // Matches by equality against the bound views; any other view falls through and calls
            // nothing.
            when (view) {
                root.binding.profileView -> listener.onProfileClick()
                root.binding.consultView -> listener.onConsultClick()
                root.binding.importantView -> listener.onImportantClick()
                root.binding.blockView -> listener.onBlockClick()
                root.binding.memoView -> listener.onMemoClick()
                root.binding.backup -> listener.onBackupClick()
                root.binding.exit -> listener.onExitClick()
                root.binding.sendAddMessage -> listener.onRequestAddChannelClick()
                root.binding.setAssignee -> listener.onSetAssigneeClick()
                root.binding.setLabel -> listener.onSetLabelClick()
            }
        }
    }

    private fun updateAssigneeView(assignee: String?) {
        if (!::binding.isInitialized) return
        binding.tvAssignee.text = assignee
    }

    private fun updateConsultView(isDone: Boolean) {
        if (!::binding.isInitialized) return
        // Text and selected state switch together, so the styling follows the done flag.
        binding.consult.setText(if (isDone) R.string.chat_room_setting_consult_finished else R.string.chat_room_setting_consult_finish)
        binding.consult.isSelected = isDone
    }

    private fun updateLabelView(label: String?, labelExtra: String?) {
        if (!::binding.isInitialized) return
        // Labels containing emoji go through EmojiUtils.toColored; others are set as plain text.
        if (EmojiUtils.containsEmoji(label)) {
            binding.tvLabelName.text = EmojiUtils.toColored(label)
        } else {
            binding.tvLabelName.text = label
        }
        binding.tvLabelExtra.text = labelExtra
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binds to children already inflated inside this layout, and runs again on each attach.
        binding = ChatRoomSettingLayoutBinding.bind(this)

        // Fit the memo's max lines to the height it gets from layout.
        binding.memo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once, so max lines are computed only at the first layout pass after
                // the listener is added.
                binding.memo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val memoHeight = binding.memo.height
                val memoLineHeight = binding.memo.lineHeight
                // Integer division drops a partial line, e.g. height 130 and line height 40 give 3
                // lines.
                val maxLines = memoHeight / memoLineHeight
                binding.memo.maxLines = maxLines
            }
        })

        binding.profileView.setOnClickListener(onClickListener)
        binding.consultView.setOnClickListener(onClickListener)
        binding.importantView.setOnClickListener(onClickListener)
        binding.blockView.setOnClickListener(onClickListener)
        binding.memoView.setOnClickListener(onClickListener)
        binding.backup.setOnClickListener(onClickListener)
        binding.exit.setOnClickListener(onClickListener)
        binding.sendAddMessage.setOnClickListener(onClickListener)
        binding.setAssignee.setOnClickListener(onClickListener)
        binding.setLabel.setOnClickListener(onClickListener)
    }

    fun updateBlockView(isBlock: Boolean) {
        if (!::binding.isInitialized) return
        binding.block.setText(if (isBlock) R.string.chat_room_setting_unblock else R.string.chat_room_setting_block)
        binding.block.isSelected = isBlock
    }

    fun updateChatRoomNameView(name: String?) {
        if (!::binding.isInitialized) return
        binding.chatRoomName.text = name
    }

    fun updateImportantView(isBlocked: Boolean, isImportant: Boolean) {
        if (!::binding.isInitialized) return
        // A blocked room always shows the plain important text, unselected and at half alpha, e.g.
        // blocked and starred gives the important text with alpha 0.5.
        binding.important.setText(if (isBlocked || !isImportant) R.string.chat_room_setting_important else R.string.chat_room_setting_important_unlock)
        binding.important.isSelected = !isBlocked && isImportant
        binding.important.alpha = if (isBlocked) 0.5f else 1.0f
    }

    fun updateMemoView(memo: String?) {
        if (!::binding.isInitialized) return
        binding.memo.setText(memo)
    }

    fun updateViews(chatRoom: ChatRoomExtraViewEntity) {
        if (::binding.isInitialized) {
            binding.userName.visibility = View.VISIBLE
            // A null nickname shows the unknown-user string; otherwise the nickname shows only
            // when deactivatedAt is 0 or below, and a null deactivatedAt counts as 1, so it also
            // shows the unknown-user string.
            binding.userName.text = if (chatRoom.talkUser?.nickname == null) context.getString(R.string.unknown_user_name) else {
                if ((chatRoom.talkUser?.deactivatedAt ?: 1L) <= 0L) chatRoom.talkUser?.nickname
                    ?: "" else context.getString(R.string.unknown_user_name)
            }
        }

        loadProfileImage(chatRoom.talkUser?.profileImageUrl)

        // Null or empty room names fall back to the unknown-user string.
        updateChatRoomNameView(if (TextUtils.isEmpty(chatRoom.name)) context.getString(R.string.unknown_user_name) else chatRoom.name)
        updateConsultView(chatRoom.isDone)
        updateImportantView(chatRoom.isBlocked, chatRoom.isStarred)
        updateBlockView(chatRoom.isBlocked)
        updateMemoView(chatRoom.memo)
        updateAssigneeView(chatRoom.assigneeString)
        updateLabelView(chatRoom.labelString, chatRoom.labelCountString)
    }

    /**
     * The talk user's part of updateViews, for the chat room that sends it apart from the rest.
     */
    fun updateUserInfo(talkUser: Author?) {
        if (::binding.isInitialized) {
            binding.userName.visibility = View.VISIBLE
            // Same naming rule as in updateViews: null nickname or a deactivatedAt that is null or
            // above 0 gives the unknown-user string.
            binding.userName.text = if (talkUser?.nickname == null) context.getString(R.string.unknown_user_name) else {
                if ((talkUser?.deactivatedAt ?: 1L) <= 0L) talkUser?.nickname
                    ?: "" else context.getString(R.string.unknown_user_name)
            }
        }

        loadProfileImage(talkUser?.profileImageUrl)
    }

    /**
     * The extra part (state, assignee, labels) for the chat room whose name, memo and user come
     * through updateUserInfo and the title bar.
     */
    fun updateViews(entity: com.kakao.rocket.chatroom.ui.ChatRoomExtraViewEntity) {
        // Leaves the name, memo, user name and profile image untouched.
        updateConsultView(entity.isDone)
        updateImportantView(entity.isBlocked, entity.isStarred)
        updateBlockView(entity.isBlocked)
        updateAssigneeView(entity.assignedManagerName)
        updateLabelView(entity.getLabelString(), entity.getLabelCount())
    }

    /**
     * One suspend callback per clickable item, run in the attached lifecycle's coroutine scope
     * after the EventBus event is posted.
     */
    interface OnItemClickListener {
        suspend fun onProfileClick()
        suspend fun onConsultClick()
        suspend fun onImportantClick()
        suspend fun onBlockClick()
        suspend fun onMemoClick()
        suspend fun onBackupClick()
        suspend fun onExitClick()
        suspend fun onSetAssigneeClick()
        suspend fun onRequestAddChannelClick()
        suspend fun onSetLabelClick()
    }
}
