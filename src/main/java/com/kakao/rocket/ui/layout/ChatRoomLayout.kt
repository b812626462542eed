/*
 * Builds the chat room screen: a reverse-ordered list of chat logs, the message input bar, in-list
 * search, a settings drawer, a memo banner and an optional add-friend banner. createAdapter must
 * run before the list-related methods do anything, because they return early while the adapter is
 * null. Data changes arrive through updatedChatLogData, which turns each update into either a chat
 * log id or a negative scroll intent, reloads the adapter and then scrolls. Scroll callbacks post
 * PrevChatDataNeedEvent on EventBus to request older or newer pages. Keyboard-panel callbacks
 * drive the input box between one line and many lines, and padding and constraint changes are
 * re-run after layout through View.post.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.WrapContentFixLinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.databinding.ChatRoomLayoutBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.manager.ChatLogLoader
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.tracker.ChatRoomBackClickEvent
import com.kakao.rocket.tracker.ChatRoomPartnerClickEvent
import com.kakao.rocket.tracker.ChatRoomSearchClickEvent
import com.kakao.rocket.tracker.ChatRoomMenuClickEvent
import com.kakao.rocket.tracker.ChatRoomPlusButtonClickEvent
import com.kakao.rocket.tracker.ChatRoomInputBarClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.activity.ChatRoomExtraViewEntity
import com.kakao.rocket.ui.adapter.ChatLogAdapter
import com.kakao.rocket.ui.chat.decoration.ChatLogDecorClicker
import com.kakao.rocket.ui.chat.decoration.ChatLogDecorations
import com.kakao.rocket.ui.chat.view.ChatLogListFrameLayout
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.ui.controller.chat.ChatLogSearchController
import com.kakao.rocket.ui.controller.chat.ChatRoomContentController
import com.kakao.rocket.ui.controller.chat.ChatToolController
import com.kakao.rocket.ui.controller.chat.InputBoxController
import com.kakao.rocket.ui.controller.chat.KeyboardPanelController
import com.kakao.rocket.ui.picker.extension.scrollToCenter
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.canScrollToBottom
import com.kakao.rocket.widget.ChatRoomEditText
import org.apache.commons.lang3.time.FastDateFormat
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Constructing the class runs initLayout and then initController. The input box controller is
 * lazy, so it is first created here, during construction. The class receives callbacks from the
 * input box and from the keyboard panel, and it forwards send and AI-flag actions to the Listener
 * set through setListener.
 */
@SuppressLint("NewApi")
@LayoutId(R.layout.chat_room_layout)
class ChatRoomLayout(activity: Activity) :
    AbsLayout<ChatRoomLayoutBinding>(activity),
    InputBoxController.Listener,
    KeyboardPanelController.OnContentViewChangeListener,
    KeyboardPanelController.OnInputBoxStateChangeListener {

    private var listener: Listener? = null
    private var adapter: ChatLogAdapter? = null
    private var chatLogDecorations: ChatLogDecorations? = null
    private var chatRoomContentController: ChatRoomContentController? = null
    /**
     * Stays null until setAiFlag receives a non-null useAi. Only the value true hides the
     * add-friend banner and blocks setWritingMessage.
     */
    private var isAiMode: Boolean? = null
    private var chatToolController: ChatToolController? = null
    /**
     * Raised only by updateUserLastSeenInfo. It starts at 0, so the first update with any id of 0
     * or more is accepted.
     */
    private var userLastSeenLogId: Long = 0
    /**
     * Stays 0 until createAdapter runs. Memo saves and the add-friend controller read it.
     */
    private var chatId: Long = 0L
    /**
     * Is true while the list's scroll state is anything other than idle. Both the date indicator
     * and its fade-out task read it.
     */
    internal var isScroll = false
    private var lastReadChatLogId: Long = 0L
    private var lastChatLogId: Long = 0L
    /**
     * Records the XML padding in initLayout, so that updateMessageEditLayoutPadding can restore
     * the padding after it has been removed.
     */
    private var defaultMessageEditLayoutPaddingTop = 0
    private var defaultMessageEditLayoutPaddingBottom = 0
    /**
     * Is invoked when the drawer opens or closes, when the panel state changes and when search
     * opens or closes. The host can then re-query shouldHandleBackPressed.
     */
    private var onBackPressedStateChangeListener: (() -> Unit)? = null
    private var panelStateChangeListener: (() -> Unit)? = null

    private val inputBoxController by lazy {
        InputBoxController(context, v, this)
    }
    /**
     * Assumes the hosting activity is a ChatRoomActivity. The cast happens on first access, for
     * example from isSearchShowing or createAdapter.
     */
    private val chatLogSearchController by lazy {
        val chatRoomActivity = activity as ChatRoomActivity
        ChatLogSearchController(chatRoomActivity, inputBoxController, v)
    }

    /**
     * Gates the add-friend banner. It becomes false when the banner is slid down, and true again
     * on an upward scroll, on a downward scroll that reaches the bottom, or on leaving search
     * while at the bottom.
     */
    private var canShowContent: Boolean = true

    /**
     * Fades the floating date out over 300 ms and then sets it to gone. If scrolling has started
     * again by the time the task runs, nothing happens. showOrHideDateIndicator posts it with a
     * 500 ms delay.
     */
    private val scrollDateGoneTask = Runnable {
        if (!isScroll) {
            val ani = AnimationUtils.loadAnimation(GlobalApplication.getInstance(), R.anim.fade_out)
            ani.duration = 300
            ani.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    Views.gone(v.scrollDate)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            v.scrollDate.startAnimation(ani)
        }
    }

    /**
     * Order matters: initLayout sets up the toolbar, the paddings and the layout listeners before
     * initController attaches controllers to the same views.
     */
    init {
        initLayout()
        initController()
    }

    override fun createViewBinding(content: View) = ChatRoomLayoutBinding.bind(content)

    /**
     * Reads both scroll checks before notifying, because a rebind can change the layout. When the
     * chat log is not in the adapter (position below 0), the whole list is refreshed. Unless both
     * checks held beforehand, the list then jumps to the bottom.
     */
    fun notifyItemChanged(chatLog: ChatLog) {
        val adapter = adapter ?: return

        val canScrollToBottom = v.chatLogList.canScrollToBottom()
        val canScroll = v.chatLogList.canScrollVertically(1)

        val position = adapter.getItemPosition(chatLog)
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        } else {
            adapter.notifyDataSetChanged()
        }

        if (!(canScrollToBottom && canScroll)) {
            moveScrollToBottom()
            return
        }
    }

    /**
     * Positions outside 0 until itemCount fall back to a full refresh instead of a targeted
     * change.
     */
    fun notifyItemChanged(position: Int) {
        val adapter = adapter ?: return
        if (position >= 0 && position < adapter.itemCount) {
            adapter.notifyItemChanged(position)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps the toolbar title and the name shown in the settings drawer in step.
     */
    private fun actionTitle(title: String) {
        v.title.text = title
        chatRoomSettingLayout.updateChatRoomNameView(title)
    }

    /**
     * Only rows with an attached holder are highlighted. findViewHolderForAdapterPosition returns
     * null for off-screen rows, and those are skipped. When isAll is true every bound row is
     * highlighted; otherwise only the row at position is.
     */
    private fun bindHighlight(position: Int, isAll: Boolean) {
        val size = chatLogs?.size ?: return

        for (index in 0 until size) {
            if (isAll || position == index) {
                val holder = v.chatLogList.findViewHolderForAdapterPosition(index) ?: continue
                (holder as ChatLogViewHolder).bindHighlight()
            }
        }
    }

    private val chatLogQuickView get() = v.chatlogQuickView.quickLayout
    /**
     * Distance in pixels still scrollable in the positive direction: range − extent − offset. For
     * example, 5000 − 1200 − 3000 gives 800.
     */
    private val chatLogRemainingScroll: Int
        get() = v.chatLogList.run {
            computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset()
        }

    private val chatRoomSettingLayout get() = v.settingDrawerNavi.settingLayout

    private fun clearInputEditText() {
        inputBoxController.clearEditText()
    }

    /**
     * Restores the default padding, one line and wrap-content height. The alignment update is
     * posted because the multi-line check needs the new measured width. When the list is already
     * at the bottom, the add-friend banner is shown and the quick view is hidden.
     */
    private fun collapseMessageEdit() {
        updateMessageEditLayoutPadding(removeVerticalPadding = false)
        v.messageEditText.apply {
            maxLines = 1
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
        v.messageEditText.post { updateInputActionButtonAlignment() }
        if (v.chatLogList.canScrollVertically(1).not()) {
            chatRoomContentController?.showAddFriendMessageView(true)
            chatLogQuickView.hide()
        }
    }

    private fun containsLastChatLogId(): Boolean = ChatLogDataManager.containLastChatLogId()

    /**
     * Expands only when there is text and the field is still limited to one line, so repeated text
     * changes do not re-trigger the expansion.
     */
    private fun expandCollapsedMessageEditIfNeeded() {
        v.messageEditText.apply {
            if (text.isNullOrEmpty()) return
            if (maxLines != 1) return

            maxLines = Int.MAX_VALUE
            expandMessageEdit()
        }
    }

    /**
     * The padding and alignment updates are posted because they depend on the edit text's
     * scrollability and width, which are only valid after the requested layout has run.
     */
    private fun expandMessageEdit() {
        v.messageEditText.apply {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            enableMultiLineMode()
        }
        v.messageEditText.post {
            updateMessageEditLayoutPaddingForScrollState()
            updateInputActionButtonAlignment()
        }
    }

    /**
     * A downward scroll (dy > 0) re-enables the banner. If the newest chat log is already loaded,
     * the quick view is hidden. Otherwise a forward page is requested.
     */
    private fun handleScrolledToBottom(dy: Int) {
        if (dy > 0) {
            canShowContent = true
        }
        chatRoomContentController?.showAddFriendMessageView(true, true)
        if (containsLastChatLogId()) {
            hideChatLogQuickView()
            return
        }

        EventBus.getDefault().post(PrevChatDataNeedEvent(ChatLogLoader.LoadDirection.forward))
    }

    /**
     * Hides the banner and shows the quick view only when the remaining scroll exceeds the banner
     * height. For example, with a 120 px banner and 80 px remaining, nothing changes.
     */
    private fun handleScrolledUp() {
        canShowContent = true
        val addFriendMessageViewHeight = chatRoomContentController?.addFriendMessageViewHeight ?: 0
        if (chatLogRemainingScroll > addFriendMessageViewHeight) {
            chatRoomContentController?.hideAddFriendMessageView()
            showChatLogQuickView(null)
        }
    }

    /**
     * The chat tool controller exists only under a ChatRoomActivity. Attaching its content view
     * collapses the input to one line. Detaching re-expands the input only if the keyboard is
     * showing and there is text. The controller is registered as a lifecycle observer of the
     * activity.
     */
    private fun initController() {
        inputBoxController.showOrHideInputWindow()
        inputBoxController.setOnMediaSendButtonClickListener {
            Tracker.track(ChatRoomPlusButtonClickEvent)
            inputBoxController.onMediaSendClicked()
        }
        if (activity is ChatRoomActivity) {
            chatToolController = ChatToolController(activity as AppCompatActivity) { (activity as ChatRoomActivity).checkPossibleSending() }.also {
                it.setContentViewAttachStatusListener(object : ChatToolController.OnContentViewAttachStatusListener {
                    override fun onAttachedToWindow() {
                        inputBoxController.setMediaSendButtonSelected(true)
                        v.messageEditText.maxLines = 1
                        collapseMessageEdit()
                    }

                    override fun onDetachedFromWindow() {
                        inputBoxController.setMediaSendButtonSelected(false)
                        if (inputBoxController.keyboardPanelController?.isKeyboardShowing == true &&
                            !v.messageEditText.text.isNullOrEmpty()
                        ) {
                            v.messageEditText.maxLines = Integer.MAX_VALUE
                            expandMessageEdit()
                        }
                    }
                })
                (activity as ChatRoomActivity).lifecycle.addObserver(it)
            }
        }

        // Registers this class for content-view and input-box state callbacks. A panel state
        // change notifies both the panel listener and the back-press listener.
        inputBoxController.keyboardPanelController?.setOnContentViewChangeListener(this)
        inputBoxController.keyboardPanelController?.setOnInputBoxStateChangeListener(this)
        inputBoxController.keyboardPanelController?.onPanelStateChange = {
            panelStateChangeListener?.invoke()
            notifyBackPressedStateChanged()
        }
        // May hand over null when the activity is not a ChatRoomActivity.
        inputBoxController.chatToolController = chatToolController
    }

    private fun initLayout() {
        (activity as AppCompatActivity).setSupportActionBar(v.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        defaultMessageEditLayoutPaddingTop = v.messageEditLayout.paddingTop
        defaultMessageEditLayoutPaddingBottom = v.messageEditLayout.paddingBottom

        // Starts with the memo collapsed. Tapping the title toggles the memo, using the title's
        // selected state as the current value.
        setMemoExpanded(false)
        v.title.setOnClickListener {
            Tracker.track(ChatRoomPartnerClickEvent)
            setMemoExpanded(!it.isSelected)
        }
        v.titleLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the width cap is computed once, after the first
                // layout. Title width = layout width − 25 dp − 48 dp. For example, 360 px at
                // density 2 gives 360 − 50 − 96 = 214 px.
                v.titleLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val maxWidth = v.titleLayout.width - MetricsUtils.dipToPixel(25.0f) - MetricsUtils.dipToPixel(48.0f)
                v.title.maxWidth = maxWidth
                v.title.requestLayout()
            }
        })
        v.chatRoomDrawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                notifyBackPressedStateChanged()
            }

            override fun onDrawerClosed(drawerView: View) {
                notifyBackPressedStateChanged()
            }

            // Dragging the drawer closes the keyboard panel, so the two do not overlap.
            override fun onDrawerStateChanged(newState: Int) {
                when (newState) {
                    DrawerLayout.STATE_DRAGGING -> hideKeyPanel()
                }
            }
        })
        syncChatListPaddingToInputBar()
    }

    /**
     * Returns false when the field is capped to one line, is empty or is not yet measured (width
     * of 0 or less). Returns true when the text contains a newline. Otherwise breakText counts the
     * characters that fit in the available width; for example, if 32 of 40 fit, the text wraps and
     * the result is true.
     */
    private val isMessageEditTextMultiLine: Boolean
        get() {
            val editText = v.messageEditText
            if (editText.maxLines == 1) return false

            val text = editText.text
            val availableWidth = editText.width - editText.compoundPaddingLeft - editText.compoundPaddingRight
            if (text.isNullOrEmpty() || availableWidth <= 0) return false
            if (TextUtils.indexOf(text, '\n') >= 0) return true

            return editText.paint.breakText(text, 0, text.length, true, availableWidth.toFloat(), null) < text.length
        }

    private val isSearchShowing get() = chatLogSearchController.isShowing()

    private fun notifyBackPressedStateChanged() {
        onBackPressedStateChangeListener?.invoke()
    }

    /**
     * Does the same reset as collapseMessageEdit but leaves the banner and the quick view alone.
     */
    private fun resetMessageEditForDisabledInput() {
        updateMessageEditLayoutPadding(removeVerticalPadding = false)
        v.messageEditText.apply {
            maxLines = 1
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
        v.messageEditText.post { updateInputActionButtonAlignment() }
    }

    /**
     * Stores the value per chatId, which is 0 until createAdapter has run.
     */
    private fun saveLastSeenInfo(userLastSeenLogId: Long) {
        PlusFriendDaoHelper.setUserLastSeenInfo(chatId, userLastSeenLogId)
    }

    private fun saveWritingMessage() {
        PlusFriendDaoHelper.setWritingMessage(chatId, inputBoxController.writingMessage)
    }

    /**
     * A chat log id that is not in the adapter sends the list to the bottom. Outside search, the
     * target moves one position further when the item after it in adapter order has status FAIL.
     * Search results are centred, and the highlight and bounce are posted so the target's holder
     * exists after the scroll.
     */
    private fun scrollToChatLog(type: ChatLogDataUpdatedEvent.Type, chatLogId: Long, savedAnchorOffset: Int) {
        val adapter = this.adapter ?: return
        val manager = v.chatLogList.layoutManager as? LinearLayoutManager ?: return
        var position = adapter.findAdapterPositionById(chatLogId)
        if (position < 0) {
            moveScrollToBottom()
            return
        }

        // 다음 메시지가 전송 실패 상태이면 한 칸 더 이동한다.
        if (!type.isSearch) {
            val futureChatLog = adapter.getItem(position + 1)
            if (futureChatLog?.status == ChatLog.Status.FAIL) {
                position++
            }
        }

        if (type.isSearch) {
            v.chatLogList.scrollToCenter(position, true)
            v.chatLogList.post {
                val isAll = type == ChatLogDataUpdatedEvent.Type.searchAll
                bindHighlight(position, isAll)
                startBounceAnimation(position)
            }
            return
        }

        // Paging updates reuse the offset from captureAnchor, which is measured from the bottom
        // content edge. That matches how scrollToPositionWithOffset reads offsets in a reversed
        // layout. All other updates align the item with the edge.
        val offset = when (type) {
            ChatLogDataUpdatedEvent.Type.backward, ChatLogDataUpdatedEvent.Type.forward -> savedAnchorOffset
            else -> 0
        }
        manager.scrollToPositionWithOffset(position, offset)
    }

    /**
     * Finds the LastRead marker in the loaded logs and adds the number of sending logs to get the
     * adapter position. The scroll is posted so that the list height is known. The offset is the
     * content height × 0.8; for example, 2000 − 100 − 300 = 1600 gives 1280 px. The method returns
     * true before the scroll happens.
     */
    private fun scrollToLastReadChatLog(): Boolean {
        val adapter = adapter ?: return false
        val unReadPosition = adapter.chatLogList.indexOfFirst { it.chatMessageType == ChatMessageType.LastRead }
        if (unReadPosition < 0) return false

        val position = unReadPosition + adapter.sendingChatLogList.size
        v.chatLogList.post {
            val moveOffset = (v.chatLogList.height - v.chatLogList.paddingTop - v.chatLogList.paddingBottom) * LAST_READ_MARKER_OFFSET_RATIO
            val manager = v.chatLogList.layoutManager as? LinearLayoutManager ?: return@post
            manager.scrollToPositionWithOffset(position, moveOffset.toInt())
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setChatLogAreaTouchEvent() {
        // Tapping the message area dismisses the keyboard or panel.
        v.chatLogListContainer.onClickListener = object : ChatLogListFrameLayout.OnChatRoomClickListener {
            override fun onClick() {
                inputBoxController.hideKeyPanel()
            }
        }
    }

    private fun setIsBlockChat(isBlockChat: Boolean) {
        v.blockIcon.visibility = if (isBlockChat) View.VISIBLE else View.GONE
        chatRoomSettingLayout.updateBlockView(isBlockChat)
    }

    /**
     * Newlines are replaced with spaces so the preview stays on one line. A memo that is not blank
     * expands the banner; an empty or null memo collapses it. Tapping the memo posts
     * MemoPreviewClickEvent.
     */
    private fun setMemo(memo: String?) {
        v.memoLayout.setOnClickListener {
            EventBus.getDefault().post(MemoPreviewClickEvent())
        }
        if (Strings.isNotBlankOrNull(memo)) {
            v.tvMemo.text = memo?.replace("\n", " ")
            v.ivIconMemo.setImageResource(R.drawable.ic_chatroom_memo_sel)
            setMemoExpanded(true)
        } else {
            v.tvMemo.text = ""
            v.ivIconMemo.setImageResource(R.drawable.ic_chatroom_memo)
            setMemoExpanded(false)
        }
        chatRoomSettingLayout.updateMemoView(memo)
    }

    /**
     * The title's selected state doubles as the memo's expanded flag, which the title click
     * handler reads.
     */
    private fun setMemoExpanded(isSelected: Boolean) {
        v.title.isSelected = isSelected
        memoVisibility(if (isSelected) View.VISIBLE else View.GONE)
    }

    /**
     * forceByScroll also resets canShowContent, so a banner that was slid away can appear again.
     */
    fun showAddFriendMessageViewForce(forceByScroll: Boolean = false, forceByData: Boolean = false) {
        if (forceByScroll) canShowContent = true
        chatRoomContentController?.showAddFriendMessageView(forceByScroll, forceByData)
    }

    /**
     * In the reversed layout the highest visible position is the row nearest the top, so its date
     * is shown. Custom message types are ignored while scrolling. While scrolling, the date text
     * is set and faded in if hidden. When idle, any pending fade is replaced by one due in 500 ms.
     * Rows with chatRoomId ≤ 0 hide the date at once when idle.
     */
    private fun showOrHideDateIndicator() {
        val manager = v.chatLogList.layoutManager as LinearLayoutManager
        val position = manager.findLastVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position >= (adapter?.itemCount ?: 0)) {
            Views.gone(v.scrollDate)
            return
        }

        val chatLog = adapter?.getItem(position) ?: return
        if (ChatMessageType.isCustomType(chatLog.chatMessageType) && isScroll) return

        if (chatLog.chatRoomId > 0) {
            if (isScroll) {
                val dateStr: String? = FastDateFormat.getInstance("yyyy. MM. dd. E").format(Date(chatLog.sendAt))
                if (Strings.isNotBlankOrNull(dateStr)) {
                    v.scrollDate.text = dateStr
                }
                if (Views.isGone(v.scrollDate)) {
                    val ani = AnimationUtils.loadAnimation(GlobalApplication.getInstance(), R.anim.fade_in)
                    ani.duration = 300
                    v.scrollDate.startAnimation(ani)
                    Views.visible(v.scrollDate)
                }
            } else {
                if (v.scrollDate.visibility == View.VISIBLE) {
                    v.scrollDate.removeCallbacks(scrollDateGoneTask)
                    v.scrollDate.postDelayed(scrollDateGoneTask, 500L)
                }
            }
        } else {
            if (!isScroll) {
                Views.gone(v.scrollDate)
            }
        }
    }

    private fun startBounceAnimation(position: Int) {
        val holder = v.chatLogList.findViewHolderForAdapterPosition(position) ?: return
        val animation = AnimationUtils.loadAnimation(activity, R.anim.bounce)
        holder.itemView.startAnimation(animation)
    }

    /**
     * The bottom bar is the search layout when it is visible, otherwise the input window. Its
     * height plus bottom margin becomes the banner's bottom margin (only while the banner has
     * height), and the list's bottom padding. For example, a 140 px bar, a 20 px margin and a 120
     * px banner give a 160 px margin and 280 px of padding. The equality checks matter: setting
     * layout params triggers another layout pass, which would call this method again.
     */
    private fun syncBottomContentLayout() {
        val bottomContentLayout: View = if (v.inputSearchLayout.visibility == View.VISIBLE) {
            v.inputSearchLayout
        } else {
            v.inputWindowLayout
        }
        val bottomExtraHeight = if (bottomContentLayout.visibility == View.VISIBLE) {
            bottomContentLayout.height + ((bottomContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            0
        }

        val addFriendMessageHeight = v.addFriendMessageView.root.height
        val addFriendMessageMargin = if (addFriendMessageHeight > 0) bottomExtraHeight else 0
        val addFriendMessageParams = v.addFriendMessageView.root.layoutParams as? ViewGroup.MarginLayoutParams
        if (addFriendMessageParams != null && addFriendMessageParams.bottomMargin != addFriendMessageMargin) {
            addFriendMessageParams.bottomMargin = addFriendMessageMargin
            v.addFriendMessageView.root.layoutParams = addFriendMessageParams
        }

        val addFriendMessageExtraHeight = if (addFriendMessageHeight > 0) addFriendMessageHeight else 0
        val chatListBottomPadding = bottomExtraHeight + addFriendMessageExtraHeight
        if (v.chatLogList.paddingBottom != chatListBottomPadding) {
            v.chatLogList.setPadding(
                v.chatLogList.paddingLeft,
                v.chatLogList.paddingTop,
                v.chatLogList.paddingRight,
                chatListBottomPadding
            )
        }
    }

    /**
     * One listener serves all three views. The posted call covers the first layout, which happens
     * before any size change is reported.
     */
    private fun syncChatListPaddingToInputBar() {
        val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncBottomContentLayout()
        }
        v.inputWindowLayout.addOnLayoutChangeListener(layoutChangeListener)
        v.inputSearchLayout.addOnLayoutChangeListener(layoutChangeListener)
        v.addFriendMessageView.root.addOnLayoutChangeListener(layoutChangeListener)
        v.inputWindowLayout.post { syncBottomContentLayout() }
    }

    /**
     * Keeps the quick view above whichever bottom bar is in use.
     */
    private fun updateChatLogQuickViewAnchor(isSearch: Boolean) {
        val bottomToTop = if (isSearch) R.id.input_search_layout else R.id.input_window_layout
        val layoutParams = v.chatlogQuickView.root.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (layoutParams.bottomToTop != bottomToTop) {
            layoutParams.bottomToTop = bottomToTop
            v.chatlogQuickView.root.layoutParams = layoutParams
        }
    }

    /**
     * A single-line input ties the media and right-hand buttons to the top of the edit layout.
     * When the input has several lines, that constraint is removed.
     */
    private fun updateInputActionButtonAlignment() {
        val alignWithMessageEditLayout = !isMessageEditTextMultiLine
        updateTopConstraintToMessageEditLayout(v.mediaSendLayout, alignWithMessageEditLayout)
        updateTopConstraintToMessageEditLayout(v.rightLayout, alignWithMessageEditLayout)
    }

    /**
     * Also unsets topToBottom, so that only the new top constraint applies.
     */
    private fun updateInputBottomGradientAnchor(isSearch: Boolean) {
        val topToTop = if (isSearch) R.id.input_search_layout else R.id.input_window_layout
        val layoutParams = v.inputBottomGradient.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (layoutParams.topToTop != topToTop) {
            layoutParams.topToTop = topToTop
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            v.inputBottomGradient.layoutParams = layoutParams
        }
    }

    /**
     * Returns early when the padding already matches, which avoids an extra layout pass.
     */
    private fun updateMessageEditLayoutPadding(removeVerticalPadding: Boolean) {
        val topPadding = if (removeVerticalPadding) 0 else defaultMessageEditLayoutPaddingTop
        val bottomPadding = if (removeVerticalPadding) 0 else defaultMessageEditLayoutPaddingBottom
        if (v.messageEditLayout.paddingTop == topPadding && v.messageEditLayout.paddingBottom == bottomPadding) return

        v.messageEditLayout.setPadding(
            v.messageEditLayout.paddingLeft,
            topPadding,
            v.messageEditLayout.paddingRight,
            bottomPadding
        )
    }

    /**
     * Vertical padding is removed only when input is enabled, there is text, and the edit text can
     * scroll in either direction. Disabled input always keeps the default padding.
     */
    private fun updateMessageEditLayoutPaddingForScrollState() {
        val shouldCentered = if (inputBoxController.isInputSendDisabled) {
            false
        } else {
            val text = v.messageEditText.text
            !text.isNullOrEmpty() && (v.messageEditText.canScrollVertically(1) || v.messageEditText.canScrollVertically(-1))
        }
        updateMessageEditLayoutPadding(removeVerticalPadding = shouldCentered)
    }

    /**
     * Both top constraints are cleared first. When alignCenter is true, only topToTop is set back
     * to the message edit layout.
     */
    private fun updateTopConstraintToMessageEditLayout(view: View, alignCenter: Boolean) {
        val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.topToTop = if (alignCenter) R.id.message_edit_layout else ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        view.layoutParams = layoutParams
    }

    // 앵커 아이템의 id와 목록 하단 기준 오프셋을 반환한다.
    private fun captureAnchor(manager: LinearLayoutManager, adapter: ChatLogAdapter, anchorPosition: Int): Pair<Long, Int> {
        // Returns (0, 0) when there is no anchor or its view is not laid out. updatedChatLogData
        // then does not scroll, because it scrolls only for ids above 0. Offset = (list height −
        // bottom padding) − (decorated bottom + bottom margin). For example, 2000 − 200 = 1800 and
        // 1800 − 1500 = 300.
        if (anchorPosition == RecyclerView.NO_POSITION) return 0L to 0
        val view = manager.findViewByPosition(anchorPosition) ?: return 0L to 0
        val contentBottom = v.chatLogList.height - v.chatLogList.paddingBottom
        val bottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val offset = contentBottom - (manager.getDecoratedBottom(view) + bottomMargin)
        return (adapter.getItem(anchorPosition)?.id ?: 0L) to offset
    }

    /**
     * Prefers a fully visible row: the first for backward loads, the last for forward loads. It
     * falls back to a partly visible row and can still return NO_POSITION.
     */
    private fun stableAnchorPosition(manager: LinearLayoutManager, isBackward: Boolean): Int {
        val position = if (isBackward) {
            manager.findFirstCompletelyVisibleItemPosition()
        } else {
            manager.findLastCompletelyVisibleItemPosition()
        }
        return if (position != RecyclerView.NO_POSITION) {
            position
        } else if (isBackward) {
            manager.findFirstVisibleItemPosition()
        } else {
            manager.findLastVisibleItemPosition()
        }
    }

    fun cancelSynchronizeChatLogs() {
        chatLogSearchController.cancelLoadChatLogs()
    }

    fun closeSetting() {
        v.chatRoomDrawerLayout.closeDrawer(GravityCompat.END)
    }

    fun contentDisplayCancel() {
        chatRoomContentController?.hideAddFriendMessageView(true)
    }

    /**
     * Call once per layout: each call creates a new adapter and adds another decoration, further
     * touch listeners and another scroll listener. The layout is reversed, so position 0 sits at
     * the bottom and holds the newest item. Decorations that are ChatLogDecorClicker also receive
     * touches, and onDestroy removes them.
     */
    fun createAdapter(
        profileId: Long,
        chatId: Long,
        lastReadChatLogId: Long,
        lastChatLogId: Long,
        isFriend: Boolean,
        userLastSeenLogId: Long
    ) {
        this.chatId = chatId
        this.lastReadChatLogId = lastReadChatLogId
        this.lastChatLogId = lastChatLogId
        adapter = ChatLogAdapter(context, profileId, {}).apply {
            this.isFriend = isFriend
        }
        adapter?.updateUserLastSeenLogId(userLastSeenLogId)
        v.chatLogList.adapter = adapter
        v.chatLogList.layoutManager = WrapContentFixLinearLayoutManager(context, reverseLayout = true)
        chatLogDecorations = ChatLogDecorations(context).also { v.chatLogList.addItemDecoration(it) }
        v.chatLogList.scrollToPosition(0)
        // Item change animations are turned off.
        v.chatLogList.itemAnimator = null
        chatLogDecorations?.decorationItems?.forEach { decor ->
            if (decor is ChatLogDecorClicker) v.chatLogList.addOnItemTouchListener(decor as RecyclerView.OnItemTouchListener)
        }
        v.chatLogList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                isScroll = (newState != RecyclerView.SCROLL_STATE_IDLE)
                if (!isScroll) {
                    showOrHideDateIndicator()
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // The checks are ordered. When the list cannot scroll either way, as with a short
                // list, only the backward request is posted. An upward drag in the middle of the
                // list goes to handleScrolledUp.
                when {
                    !rv.canScrollVertically(-1) -> EventBus.getDefault().post(PrevChatDataNeedEvent(ChatLogLoader.LoadDirection.backward))
                    !rv.canScrollVertically(1) -> handleScrolledToBottom(dy)
                    dy < 0 -> handleScrolledUp()
                }
                if (isScroll) {
                    showOrHideDateIndicator()
                }
            }
        })
        setChatLogAreaTouchEvent()
        // Binds the search controller to the toolbar's search buttons and adds its view to the
        // search layout, which setSearchMode shows and hides.
        chatLogSearchController.initView(
            v.searchUpperButton,
            v.searchLowerButton,
            v.searchHelpButton
        )
        v.searchLayout.addView(chatLogSearchController.rootView)
    }

    fun focusMessageInputAndShowKeyboard() = inputBoxController.focusMessageInputAndShowKeyboard()

    fun getChatLog(position: Int) = adapter?.getItem(position)

    /**
     * Is null before createAdapter has run. Highlighting and un-highlighting return early in that
     * case.
     */
    val chatLogs get() = adapter?.chatLogList

    /**
     * Returns 0 when there is no keyboard panel controller.
     */
    val panelHeight get() = inputBoxController.keyboardPanelController?.getPanelHeight() ?: 0

    /**
     * Closes one layer per press, in this order: drawer, then tool panel, then search.
     * shouldHandleBackPressed checks the same conditions, so the two stay consistent.
     */
    fun handleBackPressed(): Boolean {
        if (isOpenSetting) {
            closeSetting()
            return true
        }
        if (isOpenChatTool) {
            inputBoxController.keyboardPanelController?.hidePanel()
            return true
        }
        if (isSearchShowing) {
            chatLogSearchController.hideSearchLayout()
            undoHighlight()
            notifyBackPressedStateChanged()
            return true
        }
        return false
    }

    fun hideChatLogQuickView() = chatLogQuickView.hide()

    override fun hideEmoticonView() {}

    fun hideKeyPanel() {
        inputBoxController.hideKeyPanel()
    }

    fun hideKeyboardAndClearInputFocus() {
        inputBoxController.hideSoftInput()
        inputBoxController.clearInputFocus()
    }

    fun hideSoftInput() = inputBoxController.hideSoftInput()

    val isOpenChatTool get():Boolean {
        return inputBoxController.keyboardPanelController?.isPanelShowing == true
    }

    val isOpenSetting get():Boolean = v.chatRoomDrawerLayout.isDrawerOpen(GravityCompat.END)

    fun isPanelShowing(): Boolean {
        return inputBoxController.keyboardPanelController?.isPanelShowing == true
    }

    /**
     * Replaces the list's top padding with the memo height, or with 0 when the memo is hidden. The
     * bottom padding set by syncBottomContentLayout is kept.
     */
    fun memoVisibility(visibility: Int) {
        v.memoLayout.visibility = visibility
        val memoHeight = Metrics.getDimenToPixel(R.dimen.chat_room_memo_layout_height)
        v.chatLogList.setPadding(
            v.chatLogList.paddingLeft,
            if (visibility == View.VISIBLE) memoHeight else 0,
            v.chatLogList.paddingRight,
            v.chatLogList.paddingBottom
        )
    }

    /**
     * Stops any fling first, so it cannot override the jump to position 0, the bottom in this
     * reversed list.
     */
    fun moveScrollToBottom() {
        adapter ?: return

        v.chatLogList.stopScroll()
        val manager = v.chatLogList.layoutManager as? LinearLayoutManager
        if (manager != null) {
            manager.scrollToPositionWithOffset(0, 0)
        } else {
            v.chatLogList.scrollToPosition(0)
        }
    }

    /**
     * Refreshes the row and its neighbours at ±1 that lie within 0 until itemCount, or the whole
     * list if the row is not found. It jumps to the bottom under the same rule as
     * notifyItemChanged.
     */
    fun notifyChatLogDeleted(chatLog: ChatLog) {
        val adapter = adapter ?: return

        val canScrollToBottom = v.chatLogList.canScrollToBottom()
        val canScroll = v.chatLogList.canScrollVertically(1)
        val targetPosition = adapter.getItemPosition(chatLog)
        if (targetPosition < 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.run {
                notifyItemChanged(targetPosition)
                val previousPosition = targetPosition - 1
                if (previousPosition in (0 until itemCount)) notifyItemChanged(previousPosition)
                val nextPosition = targetPosition + 1
                if (nextPosition in (0 until itemCount)) notifyItemChanged(nextPosition)
            }
        }
        if (!(canScrollToBottom && canScroll)) {
            moveScrollToBottom()
            return
        }
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing without a keyboard panel controller.
     */
    fun notifyImeVisibility(visible: Boolean) {
        val controller = inputBoxController.keyboardPanelController ?: return
        if (visible) {
            controller.notifyKeyboardShown()
        } else {
            controller.notifyKeyboardHidden()
        }
    }

    override fun onClickAiFlag(flag: Boolean) {
        listener?.onClickAiFlag(flag)
    }

    /**
     * Records the first visible position before the layout changes. After the next layout, it
     * reattaches the same adapter, which rebinds every row, and restores that position. The
     * listener removes itself, so this runs once.
     */
    fun onConfigurationChanged() {
        val firstVisibleItemPosition = (v.chatLogList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        v.chatLogList.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    v.chatLogList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    v.chatLogList.adapter = adapter
                    v.chatLogList.scrollToPosition(firstVisibleItemPosition)
                }
            }
        )
    }

    override fun onContentViewChanged(contentView: View?) {
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.chat_room_setting_menu, menu)
        return true
    }

    /**
     * Removes the decoration touch listeners that createAdapter added, and releases the
     * controllers.
     */
    override fun onDestroy() {
        inputBoxController.onDestroy()
        chatLogDecorations?.decorationItems?.forEach { decor ->
            if (decor is ChatLogDecorClicker) v.chatLogList.removeOnItemTouchListener(decor as RecyclerView.OnItemTouchListener)
        }
        chatRoomContentController?.onDestroy()
        super.onDestroy()
    }

    override fun onEditTextClicked() {
        inputBoxController.setKeyboardOrEmoticonTabShown(true)
    }

    /**
     * Returns false, so the touch still reaches the edit text after it is tracked.
     */
    override fun onEditTextViewTouchUp(): Boolean {
        Tracker.track(ChatRoomInputBarClickEvent)
        return false
    }

    override fun onEmoticonButtonClicked() {}

    override fun onEndStateChanged(isUp: Boolean) {
    }

    /**
     * Runs once immediately and once after layout, because the edit text's line count and
     * scrollability only settle after relayout.
     */
    override fun onMessageTextChanged() {
        expandCollapsedMessageEditIfNeeded()
        updateInputActionButtonAlignment()
        v.messageEditText.post {
            updateMessageEditLayoutPaddingForScrollState()
            updateInputActionButtonAlignment()
        }
    }

    /**
     * The app's own R.id.home closes an open drawer or posts FinishClickEvent, whereas the
     * platform's android.R.id.home is tracked and passed to super. Both search callbacks collapse
     * the input before showing search or its keyboard.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        return when (id) {
            R.id.setting -> {
                Tracker.track(ChatRoomMenuClickEvent)
                hideKeyPanel()
                if (v.chatRoomDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    v.chatRoomDrawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    v.chatRoomDrawerLayout.openDrawer(GravityCompat.END)
                }
                true
            }
            R.id.home -> {
                hideKeyPanel()
                if (v.chatRoomDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    v.chatRoomDrawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    EventBus.getDefault().post(FinishClickEvent())
                }
                true
            }
            R.id.search -> {
                Tracker.track(ChatRoomSearchClickEvent)
                ChatLogSearchHelper.showIfNeedSearchDatabaseMigration(
                    context,
                    {
                        collapseMessageEdit()
                        chatLogSearchController.showSearchLayout(it)
                        notifyBackPressedStateChanged()
                    },
                    {
                        collapseMessageEdit()
                        chatLogSearchController.showSoftInput()
                    }
                )
                true
            }
            android.R.id.home -> {
                Tracker.track(ChatRoomBackClickEvent)
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        saveWritingMessage()
    }

    /**
     * Re-shows an open search layout when the screen resumes.
     */
    override fun onResume(isActivityLayout: Boolean) {
        super.onResume(isActivityLayout)
        if (isSearchShowing) {
            chatLogSearchController.showSearchLayout(false)
        }
    }

    /**
     * When the panel opens, the list stays pinned to the bottom, but only if it was already there.
     */
    override fun onShowKeyboardPanel() {
        if (v.chatLogList.canScrollVertically(1).not()) {
            moveScrollToBottom()
        }
    }

    override fun onStart() {}

    /**
     * Upward expansion is ignored while the panel is showing. Otherwise isUp switches the input
     * between unlimited lines with expansion and one line with collapse.
     */
    override fun onStartStateChanged(isUp: Boolean) {
        if (isUp && inputBoxController.keyboardPanelController?.isPanelShowing == true) {
            return
        }
        v.messageEditText.maxLines = if (isUp) Int.MAX_VALUE else 1
        if (isUp) {
            expandMessageEdit()
        } else {
            collapseMessageEdit()
        }
    }

    override fun onStop() {
        inputBoxController.hideSoftInput()
    }

    /**
     * Clears the input before forwarding the message to the listener.
     */
    override fun sendMessage(message: String) {
        clearInputEditText()
        listener?.sendMessage(message)
    }

    /**
     * The banner controller is created only for a non-friend whose check flag is not true.
     * Otherwise it stays null and every banner call is a no-op. It reads chatId, so call it after
     * createAdapter. The banner may appear only outside search, with the newest log loaded,
     * canShowContent true and AI mode not on.
     */
    fun setAddFriendMessageController(isFriend: Boolean, checkAddFriendMessage: Boolean?) {
        if (!isFriend && checkAddFriendMessage != true) {
            chatRoomContentController = ChatRoomContentController(v.addFriendMessageView, chatId).apply {
                initAddFriendMessage(object : ChatRoomContentController.AddFriendMessageViewListener {
                    override fun canShowAddFriendMessageView() = !isSearchShowing &&
                        containsLastChatLogId() && canShowContent && isAiMode != true

                    override fun canScrollBottom() = v.chatLogList.canScrollVertically(1)

                    override fun onAddButtonClicked() {
                        showDialog(R.string.chat_room_send_add_message_dialog, Runnable { EventBus.getDefault().post(AddFriendMessageViewClickEvent()) }, null, true)
                    }

                    override fun onSlideDown() {
                        canShowContent = false
                    }

                    override fun onSlideUp() {
                        moveScrollToBottom()
                    }
                })
            }
        }
    }

    /**
     * isAiMode is null when useAi is null, and otherwise useAi && availableAi. For example,
     * availableAi false with useAi true gives false. Alignment is posted because setAiInfo may
     * change the input bar's layout.
     */
    fun setAiFlag(availableAi: Boolean, useAi: Boolean?) {
        isAiMode = if (useAi != null) useAi && availableAi else null
        if (isAiMode == true) {
            chatRoomContentController?.hideAddFriendMessageView()
            inputBoxController.hideKeyPanel()
        }
        inputBoxController.setAiInfo(availableAi, useAi)
        v.messageEditText.post { updateInputActionButtonAlignment() }
    }

    /**
     * Re-enabling input does not restore the earlier expanded state; the next text change does.
     */
    fun setInputSendDisabled(disabled: Boolean) {
        inputBoxController.isInputSendDisabled = disabled
        if (disabled) {
            resetMessageEditForDisabledInput()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setOnBackPressedStateChangeListener(listener: (() -> Unit)?) {
        onBackPressedStateChangeListener = listener
    }

    fun setPanelStateChangeListener(listener: (() -> Unit)?) {
        panelStateChangeListener = listener
    }

    fun setPanelTransitionListener(listener: ((slideOffset: Float, panelHeight: Int) -> Unit)?) {
        inputBoxController.keyboardPanelController?.panelTransitionListener = listener
    }

    /**
     * Shows either the title or the search bar, moves the quick view and the gradient to the
     * active bottom bar, and hides the chat room menu group during search. Leaving search at the
     * bottom re-enables the banner and forces it to show.
     */
    fun setSearchMode(isSearch: Boolean) {
        Views.visibleOrGone(v.titleLayout, isSearch.not())
        Views.visibleOrGone(v.searchLayout, isSearch)
        updateChatLogQuickViewAnchor(isSearch)
        updateInputBottomGradientAnchor(isSearch)

        v.toolbar.menu.setGroupVisible(R.id.chat_room, isSearch.not())
        if (isSearch) {
            chatRoomContentController?.hideAddFriendMessageView()
        } else if (v.chatLogList.canScrollVertically(1).not()) {
            canShowContent = true
            chatRoomContentController?.showAddFriendMessageView(true, true)
        }
    }

    fun setStompStatus(connected: Boolean) {}

    /**
     * Does nothing in AI mode. The input is collapsed to one line unless the keyboard is showing.
     */
    fun setWritingMessage(message: String) {
        if (isAiMode == true) return

        inputBoxController.setWritingMessage(message)
        if (inputBoxController.keyboardPanelController?.isKeyboardShowing == true) {
            return
        }
        v.messageEditText.maxLines = 1
        collapseMessageEdit()
    }

    fun shouldHandleBackPressed(): Boolean {
        return isOpenSetting || isOpenChatTool || isSearchShowing
    }

    fun showAddFriendMessageViewIfNeed() {
        chatRoomContentController?.showAddFriendMessageViewIfNeed()
    }

    override fun showAlertDialog(
        msgResId: Int,
        ok: Runnable?,
        cancel: Runnable?,
        cancelable: Boolean,
        posBtnResId: Int,
        negBtnResId: Int
    ) {
        showDialog(msgResId, ok, cancel, cancelable, posBtnResId, negBtnResId)
    }

    /**
     * Does nothing when the list cannot move toward the bottom. A null chatLog always shows the
     * quick view; otherwise it is shown only when needQuickView is true.
     */
    fun showChatLogQuickView(chatLog: ChatLog?) {
        if (!v.chatLogList.canScrollToBottom()) return
        if (chatLog == null || chatLog.needQuickView()) {
            chatLogQuickView.show(chatLog)
        }
    }

    /**
     * Like bindHighlight, this reaches only rows with an attached holder. Off-screen rows are left
     * as they are.
     */
    fun undoHighlight() {
        val size = chatLogs?.size ?: return

        for (index in 0 until size) {
            val viewHolder = v.chatLogList.findViewHolderForAdapterPosition(index) ?: continue
            (viewHolder as ChatLogViewHolder).unbindHighlight()
        }
    }

    fun updateKeyboardHeightFromIme(imeBottom: Int) {
        inputBoxController.keyboardPanelController?.updateKeyboardHeight(imeBottom)
    }

    /**
     * Lower ids are ignored, so the stored value never decreases. An equal id passes and is saved
     * again.
     */
    fun updateUserLastSeenInfo(id: Long) {
        if (userLastSeenLogId > id) return

        adapter?.updateUserLastSeenLogId(id)
        saveLastSeenInfo(id)
        userLastSeenLogId = id
    }

    fun updateViews(chatRoom: ChatRoomExtraViewEntity) {
        setMemo(chatRoom.memo)
        // Falls back to the unknown-user string when the name is empty or null.
        actionTitle(if (TextUtils.isEmpty(chatRoom.name)) context.getString(R.string.unknown_user_name) else chatRoom.name)
        setIsBlockChat(chatRoom.isBlocked)
        // The starred icon is hidden while the chat is blocked.
        v.importantIcon.visibility = if ((chatRoom.isBlocked.not() && chatRoom.isStarred)) View.VISIBLE else View.GONE
        chatRoomSettingLayout.updateViews(chatRoom)
    }

    /**
     * Decides the scroll target before adapter.reload(), so anchors describe the old rows. Empty
     * non-search loads go to the last-read marker. Backward loads keep the anchor. Forward loads
     * keep the anchor unless the newest log is loaded and the list is at the bottom. A target id
     * is clamped to at least 0. Otherwise the quick view or the bottom is chosen.
     */
    fun updatedChatLogData(type: ChatLogDataUpdatedEvent.Type, targetChatLogId: Long?) {
        val adapter = adapter ?: return
        val manager = v.chatLogList.layoutManager as LinearLayoutManager
        val (moveIdx, offset) = when {
            adapter.itemCount == 0 && type.isSearch.not() -> SCROLL_INTENT_LAST_READ to 0
            type == ChatLogDataUpdatedEvent.Type.backward -> captureAnchor(manager, adapter, stableAnchorPosition(manager, isBackward = true))
            type == ChatLogDataUpdatedEvent.Type.forward -> {
                if (!containsLastChatLogId() || v.chatLogList.canScrollToBottom()) {
                    captureAnchor(manager, adapter, stableAnchorPosition(manager, isBackward = false))
                } else {
                    SCROLL_INTENT_BOTTOM to 0
                }
            }
            targetChatLogId != null -> targetChatLogId.coerceAtLeast(0L) to 0 // 요청된 채팅 위치로 이동한다.
            adapter.itemCount == 0 -> lastReadChatLogId to 0
            else -> if (v.chatLogList.canScrollToBottom()) {
                SCROLL_INTENT_QUICK_VIEW to 0
            } else {
                SCROLL_INTENT_BOTTOM to 0
            }
        }

        adapter.reload()
        // Positive ids scroll to that chat log. An id of 0 (for example, from a clamped target or
        // an empty anchor) leaves the position unchanged.
        when (moveIdx) {
            SCROLL_INTENT_BOTTOM -> moveScrollToBottom()
            SCROLL_INTENT_QUICK_VIEW -> showChatLogQuickView(null)
            SCROLL_INTENT_LAST_READ -> if (scrollToLastReadChatLog().not()) {
                moveScrollToBottom()
            }
            else -> if (moveIdx > 0L) scrollToChatLog(type, moveIdx, offset)
        }
    }

    interface Event

    inner class MediaClickEvent : Event
    inner class MemoPreviewClickEvent : Event
    inner class FinishClickEvent : Event
    /**
     * Carries the paging direction that the scroll listener posts to EventBus.
     */
    inner class PrevChatDataNeedEvent(val direction: ChatLogLoader.LoadDirection)
    class AddFriendMessageViewClickEvent {
        companion object {
            const val appLayer = "app_layer"
            const val appIcon = "app_icon"
        }
    }

    interface Listener {
        fun sendMessage(message: String)
        fun onClickAiFlag(flag: Boolean)
    }

    companion object {
        /**
         * Fraction of the list's content height used as the offset below the last-read marker.
         */
        private const val LAST_READ_MARKER_OFFSET_RATIO = 0.8f
        /**
         * The scroll intents are negative, so they cannot match a real chat log id, which must be
         * above 0 to be scrolled to.
         */
        private const val SCROLL_INTENT_BOTTOM = -100L
        private const val SCROLL_INTENT_QUICK_VIEW = -200L
        private const val SCROLL_INTENT_LAST_READ = -300L
    }
}
