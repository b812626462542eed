/*
 * Drives the edit mode of a chat room list: a RecyclerView backed by a ChatRoomListAdapter in Edit
 * mode, a row of action buttons, and an action bar title showing how many rooms are checked. Each
 * button click runs through an Rx subscription held in the inherited disposable: it tracks an
 * event, stops if nothing is checked, may ask for confirmation in a dialog, and then passes the
 * checked rooms and an ActionType to the Listener. Scrolling to the bottom posts a
 * NextChatDataNeedEvent on the default EventBus while hasNext is set. updateButtons rebuilds
 * button labels and dimming from a ChatSearchQuery and the current checks, and stores the blocked
 * flag that the click handlers read later.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.chat.ChatEvent
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.databinding.ChatRoomListEditLayoutBinding
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.tracker.ChatRoomListEditBackClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditFriendGroupAddClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditAssigneeSelectClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditChatRoomClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditImportantClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditReadClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditConsultDoneClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditLeaveClickEvent
import com.kakao.rocket.tracker.ChatRoomListEditBlockClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.ChatRoomListAdapter
import org.apache.commons.lang3.BooleanUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.chat_room_list_edit_layout)
class ChatRoomListEditLayout(activity: Activity) : AbsLayout<ChatRoomListEditLayoutBinding>(activity) {

    /**
     * Assigned in setupViews, which runs from init, so it is set before any other member can read
     * it.
     */
    lateinit var chatRoomListAdapter: ChatRoomListAdapter
    /**
     * Set from outside; while false, reaching the bottom of the list requests nothing.
     */
    var hasNext = false
    /**
     * Written only by updateButtons and false until its first call, so block and exit behaviour
     * before that depends on the adapter alone.
     */
    private var isBlockQuery = false
    /**
     * When null, button clicks are still tracked but trigger no action.
     */
    var listener: Listener? = null

    init {
        setupViews()
    }

    override fun createViewBinding(content: View): ChatRoomListEditLayoutBinding {
        return ChatRoomListEditLayoutBinding.bind(content)
    }

    /**
     * True if the query filters for blocked rooms or the adapter reports block status. It selects
     * the block button label, the block dialog and the exit confirmation message.
     */
    private val isBlocked: Boolean
        get() = isBlockQuery || chatRoomListAdapter.isBlockStatus

    /**
     * Carries the lastLogId of the last loaded room as the cursor for the next page.
     */
    inner class NextChatDataNeedEvent(val lastLogId: Long)

    /**
     * Formats the count into the string resource, then parses it as HTML so markup in the resource
     * shows as styled text.
     */
    private fun makeSpannedForEditTitleWithCount(count: Int): Spanned {
        val title = context.resources.getString(R.string.chat_room_list_edit_title_with_count, count)
        return Html.fromHtml(title)
    }

    /**
     * A dimmed view is also disabled, so it does not deliver clicks to the Rx subscriptions below.
     */
    private fun setDimmed(view: View, isDimmed: Boolean) {
        if (isDimmed) {
            view.alpha = 0.3f
            view.isEnabled = false
        } else {
            view.alpha = 1.0f
            view.isEnabled = true
        }
    }

    private fun setupViews() {
        // Only touches the action bar, so the title shows a zero count before the adapter exists.
        updateCheckedCount(0)

        chatRoomListAdapter = ChatRoomListAdapter(
                ChatRoomListAdapter.Type.Edit,
                arrayListOf(),
                object : ChatRoomListAdapter.EmptyListener {
                    override fun onEmptyStatus(emptyStatus: ChatRoomListAdapter.EmptyListener.EmptyStatus) {
                        // Only the Empty status shows the empty view; any other status hides it.
                        v.emptyView.visibility = if (emptyStatus == ChatRoomListAdapter.EmptyListener.EmptyStatus.Empty) View.VISIBLE else View.GONE
                    }
                }, null)
        chatRoomListAdapter.editItemClickAction = { Tracker.track(ChatRoomListEditChatRoomClickEvent) }

        v.chatRoomList.adapter = chatRoomListAdapter
        v.chatRoomList.layoutManager = LinearLayoutManager(context)
        v.chatRoomList.addOnScrollListener(object : OnVerticalScrollListener() {
            // Requests the next page of chat rooms, starting after the last loaded one
            override fun onScrolledToBottom() {
                // lastItemChatRoom is read twice, and the let below guards against null again.
                if (hasNext && chatRoomListAdapter.lastItemChatRoom != null) {
                    val lastChatRoom = chatRoomListAdapter.lastItemChatRoom
                    lastChatRoom?.let {
                        EventBus.getDefault().post(NextChatDataNeedEvent(it.lastLogId))
                    }
                }
            }

            // Scroll state changes are ignored; only reaching the bottom matters here.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
        })

        disposable.add(RxView.clicks(v.btnMenus.btnBlock).subscribe {
            Tracker.track(ChatRoomListEditBlockClickEvent)

            // Tracking has already happened, so a click with nothing checked is still recorded.
            if (!chatRoomListAdapter.hasCheckedChatRoom()) {
                return@subscribe
            }

            // The action follows the same blocked state as the button label, so the dialog and
            // the listener get the same Block or Unblock choice.
            if (isBlocked) {
                // The checked list is read when the dialog is confirmed, not when the button was
                // clicked.
                showDialog(R.string.chat_room_setting_unblock_message, Runnable {
                    listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.Unblock)
                }, null, true)
            } else {
                showDialog(R.string.chat_room_setting_block_message, Runnable {
                    listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.Block)
                }, null, true)
            }
        })
        disposable.add(RxView.clicks(v.btnMenus.btnExit).subscribe {
            Tracker.track(ChatRoomListEditLeaveClickEvent)

            if (!chatRoomListAdapter.hasCheckedChatRoom()) {
                return@subscribe
            }

            // Only the message depends on the blocked state; the action is always Exit.
            val resId = if (isBlocked) R.string.chat_room_exit_confirm_dialog_for_block else R.string.chat_room_exit_confirm_dialog
            showDialog(resId, Runnable {
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.Exit)
            }, null, true)
        })
        disposable.add(RxView.clicks(v.btnMenus.btnStar).subscribe {
            Tracker.track(ChatRoomListEditImportantClickEvent)

            if (chatRoomListAdapter.hasCheckedChatRoom()) {
                // Example: with 3 rooms checked and 2 of them starred, hasOnlyStarredChatRoom is
                // false and CheckStar is sent. Only when it is true is UncheckStar sent.
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(),
                        if (chatRoomListAdapter.hasOnlyStarredChatRoom()) ChatEvent.ActionType.UncheckStar else ChatEvent.ActionType.CheckStar)
            }
        })
        // Read, star, assignee and friend group actions skip any confirmation dialog.
        disposable.add(RxView.clicks(v.btnMenus.btnRead).subscribe {
            Tracker.track(ChatRoomListEditReadClickEvent)

            if (chatRoomListAdapter.hasCheckedChatRoom()) {
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.Read)
            }
        })
        disposable.add(RxView.clicks(v.btnMenus.btnDone).subscribe {
            Tracker.track(ChatRoomListEditConsultDoneClickEvent)

            if (!chatRoomListAdapter.hasCheckedChatRoom()) {
                return@subscribe
            }

            showDialog(R.string.chat_room_check_done_msg, Runnable {
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.Done)
            }, null, true)
        })

        disposable.add(RxView.clicks(v.tvSetAssignee).subscribe {
            Tracker.track(ChatRoomListEditAssigneeSelectClickEvent)

            if (chatRoomListAdapter.hasCheckedChatRoom()) {
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.SetAssignee)
            }
        })
        disposable.add(RxView.clicks(v.tvAddToFriendGroup).subscribe {
            Tracker.track(ChatRoomListEditFriendGroupAddClickEvent)

            if (chatRoomListAdapter.hasCheckedChatRoom()) {
                listener?.onChatRoomEdit(chatRoomListAdapter.getCheckedChatRoomList(), ChatEvent.ActionType.AddToFriendGroup)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the home item is tracked; the return value comes from super for every item.
        if (item != null && item.itemId == android.R.id.home) {
            Tracker.track(ChatRoomListEditBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    fun updateButtons(chatSearchQuery: ChatSearchQuery) {
        // isTrue treats a null flag as false.
        isBlockQuery = BooleanUtils.isTrue(chatSearchQuery.isBlocked)
        val isStarQuery = BooleanUtils.isTrue(chatSearchQuery.isStarred)

        if (chatRoomListAdapter.hasCheckedChatRoom()) {
            v.tvSetAssignee.isEnabled = true
            v.tvAddToFriendGroup.isEnabled = true

            // Blocked rooms keep only the block and exit buttons usable, and the block button
            // reads Unblock.
            if (isBlocked) {
                setDimmed(v.btnMenus.btnStar, true)
                setDimmed(v.btnMenus.btnRead, true)
                setDimmed(v.btnMenus.btnDone, true)
                v.btnMenus.btnBlock.setText(R.string.chat_room_setting_unblock)
            } else if (ChatRoomStatus.Done.status == chatSearchQuery.status) {
                setDimmed(v.btnMenus.btnStar, false)
                setDimmed(v.btnMenus.btnRead, false)
                setDimmed(v.btnMenus.btnDone, false)
            } else {
                setDimmed(v.btnMenus.btnStar, false)
                setDimmed(v.btnMenus.btnRead, false)
                setDimmed(v.btnMenus.btnDone, false)
                v.btnMenus.btnBlock.setText(R.string.chat_room_setting_block)
            }
            // Block and exit stay usable whenever at least one room is checked.
            setDimmed(v.btnMenus.btnBlock, false)
            setDimmed(v.btnMenus.btnExit, false)

            // When neither condition holds, that is a star query with mixed checks, the label is
            // left for the override at the end of this method.
            if (chatRoomListAdapter.hasOnlyStarredChatRoom()) {
                v.btnMenus.btnStar.setText(R.string.chat_room_setting_important_unlock)
            } else if (!isStarQuery) {
                v.btnMenus.btnStar.setText(R.string.chat_room_setting_important)
            }
        } else {
            v.tvSetAssignee.isEnabled = false
            v.tvAddToFriendGroup.isEnabled = false

            // With nothing checked, all five menu buttons are dimmed and the star label resets to
            // its default.
            setDimmed(v.btnMenus.btnStar, true)
            setDimmed(v.btnMenus.btnRead, true)
            setDimmed(v.btnMenus.btnDone, true)
            setDimmed(v.btnMenus.btnBlock, true)
            setDimmed(v.btnMenus.btnExit, true)
            v.btnMenus.btnStar.setText(R.string.chat_room_setting_important)

            if (isBlocked) {
                v.btnMenus.btnBlock.setText(R.string.chat_room_setting_unblock)
            } else {
                v.btnMenus.btnBlock.setText(R.string.chat_room_setting_block)
            }
        }

        // A star query always ends with the unlock label, even when the button is dimmed because
        // nothing is checked.
        if (isStarQuery) {
            v.btnMenus.btnStar.setText(R.string.chat_room_setting_important_unlock)
        }
    }

    fun updateChatRoomData() {
        // Reloads the adapter data, then redraws the whole list.
        chatRoomListAdapter.reload()
        chatRoomListAdapter.notifyDataSetChanged()
    }

    fun updateCheckedCount(checkedCount: Int) {
        // If there is no action bar, the title is not updated.
        actionBar?.title = makeSpannedForEditTitleWithCount(checkedCount)
    }

    /**
     * The only outward channel for edit actions; it receives the checked rooms and the chosen
     * action.
     */
    interface Listener {
        fun onChatRoomEdit(chatRoomList: List<ChatRoom>, actionType: ChatEvent.ActionType)
    }
}
