/*
 * Runs an add-friend banner in a chat room that slides up from zero height and collapses back to
 * zero when hidden. Whether it may appear depends on the nullable forceDisplay flag, which
 * initAddFriendMessage loads from PlusFriendDaoHelper; that call also sets the listener, and
 * without it every show attempt fails. Each show request goes through the listener's scroll and
 * permission checks. Unless the request is forced by stored data, it also needs the last five
 * regular messages to be from today. Background work runs on one shared IO job, and UI changes are
 * posted back to the main dispatcher.
 */
package com.kakao.rocket.ui.controller.chat

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.databinding.LayoutAddFriendMessageBinding
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ProfileManager
import org.apache.commons.lang3.time.FastDateFormat
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.slideView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChatRoomContentController(
    private val binding: LayoutAddFriendMessageBinding,
    private val chatRoomId: Long
) {

    /**
     * Logs failures from coroutines launched on ioJob instead of letting them propagate.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.e(throwable) }

    /**
     * Every scope the controller creates shares this one Job, so cancelling it in onDestroy also
     * stops the main-thread launches nested inside those scopes.
     */
    private val ioJob = Dispatchers.IO + Job()

    private var addFriendMessageViewListener: AddFriendMessageViewListener? = null

    private var isShowAddFriendMessageView: Boolean = false
    val addFriendMessageViewHeight: Int =
        Metrics.getDimenToPixel(R.dimen.chat_room_add_friend_message_view_height_with_space)
    /**
     * Null before loading or when nothing is stored; otherwise it is the negation of the stored
     * checked flag.
     */
    private var forceDisplay: Boolean? = null

    private fun canShowAddFriendMessageView(forceDisplay: Boolean) = forceDisplay &&
            !isShowAddFriendMessageView &&
            addFriendMessageViewListener?.canShowAddFriendMessageView() == true


    // True when the last five regular messages were all sent today; false if there are fewer than five.
    private fun checkChatLogs(): Boolean {
        val currentDateStr = FastDateFormat.getInstance("yyyy.MM.dd").format(System.currentTimeMillis())
        val chatLogList = ChatLogDataManager.getChatLogList().distinct().filter { ChatMessageType.isNotCustomType(it.chatMessageType) }
        val chatLogDateFormat = FastDateFormat.getInstance("yyyy.MM.dd")

        return try {
            // With 7 logs this takes subList(2, 7), the last five; with fewer than five the start
            // index is negative, and the exception is caught below.
            val newMessageDateStrList = chatLogList.subList(chatLogList.size - 5, chatLogList.size).map { chatLog ->
                chatLogDateFormat.format(chatLog.sendAt)
            }

            newMessageDateStrList.all { it == currentDateStr }
        } catch (e: Exception) {
            false
        }
    }

    fun hideAddFriendMessageView(displayCancel: Boolean = false) {
        if (displayCancel) {
            // Saves the dismissal both remotely and locally, so later loads set forceDisplay to
            // false.
            CoroutineScope(ioJob + exceptionHandler).launch {
                forceDisplay = false
                val rocketApi = AppModuleAccessor.rocketApi
                val profileId = ProfileManager.currentProfileId
                rocketApi.setCheckAddFriendMessage(profileId, chatRoomId, true)
                PlusFriendDaoHelper.setCheckAddFriendMessage(chatRoomId, true)
            }
        }

        if (!isShowAddFriendMessageView) {
            return
        }

        addFriendMessageViewListener?.onSlideDown()

        isShowAddFriendMessageView = false

        // Collapses at once, unlike the animated slide used for showing.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = 0
        }
    }

    fun initAddFriendMessage(addFriendMessageViewListener: AddFriendMessageViewListener) {
        this.addFriendMessageViewListener = addFriendMessageViewListener
        binding.cancelButton.setOnClickListener {
            this.hideAddFriendMessageView(true)
        }
        binding.addButton.setOnClickListener {
            this.addFriendMessageViewListener?.onAddButtonClicked()
        }

        CoroutineScope(ioJob + exceptionHandler).launch {
            // A stored true becomes false and hides the banner; null stays null, leaving the
            // choice to showAddFriendMessageViewIfNeed.
            forceDisplay = PlusFriendDaoHelper.getCheckAddFriendMessage(chatRoomId)?.not()
            if (forceDisplay == true) {
                launch(Dispatchers.Main) {
                    showAddFriendMessageView(forceByData = true)
                }
            }
        }
    }

    fun onDestroy() {
        ioJob.cancel()
    }

    fun showAddFriendMessageView(forceByScroll: Boolean = false, forceByData: Boolean = false) {
        if (canShowAddFriendMessageView(forceDisplay == true)) {
            if (!forceByScroll && addFriendMessageViewListener?.canScrollBottom() == true) {
                return
            }

            // A data-forced show from initAddFriendMessage skips the chat log check.
            if (!forceByData && !checkChatLogs()) {
                return
            }

            // Set before the animation so that repeat calls fail canShowAddFriendMessageView and
            // don't start a second slide.
            isShowAddFriendMessageView = true

            slideView(binding.root, 0, addFriendMessageViewHeight) {
                addFriendMessageViewListener?.onSlideUp()
            }
        }
    }

    fun showAddFriendMessageViewIfNeed() {
        // Runs only when forceDisplay is null or true and the listener reports canScrollBottom()
        // as false.
        if (forceDisplay != false && canShowAddFriendMessageView(true) && addFriendMessageViewListener?.canScrollBottom() == false) {
            if (!checkChatLogs()) {
                return
            }
            // Stores the pending state before showing; showAddFriendMessageView then runs the
            // scroll and chat log checks again on the main thread.
            CoroutineScope(ioJob + exceptionHandler).launch {
                forceDisplay = true
                PlusFriendDaoHelper.setCheckAddFriendMessage(chatRoomId, false)
                launch(Dispatchers.Main) {
                    showAddFriendMessageView()
                }
            }
        }
    }

    interface AddFriendMessageViewListener {
        fun onSlideUp()
        fun onSlideDown()
        fun onAddButtonClicked()
        fun canScrollBottom(): Boolean
        fun canShowAddFriendMessageView(): Boolean
    }
}
