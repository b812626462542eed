/*
 * Drives the chat room list screen. It binds a RecyclerView to a ChatRoomListAdapter, shows
 * empty-state texts and a consult-off snackbar, and passes toolbar menu clicks to a listener.
 * setupViews runs from the constructor, so scroll paging and the toolbar reference exist before
 * callers invoke initAdapter; the adapter-based methods use safe calls and act as if the list were
 * empty until then. The PfProfileConsult given to setProfileConsult chooses between the biz chat
 * info text, the consult-off messages and the filter-based empty messages. Paging posts a
 * NextChatDataNeedEvent on the default EventBus when the list hits bottom while hasNext is true.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.databinding.ChatRoomListLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.ChatRoomListAdapter
import com.kakao.rocket.widget.ChatRoomFilterView
import org.greenrobot.eventbus.EventBus

@HasOptionsMenu(R.menu.chat_room_list_fragment_menu)
@LayoutId(R.layout.chat_room_list_layout)
class ChatRoomListLayout(
    activity: Activity,
) : AbsLayout<ChatRoomListLayoutBinding>(activity), ChatRoomListAdapter.EmptyListener {

    lateinit var toolbar: Toolbar

    override fun createViewBinding(content: View) = ChatRoomListLayoutBinding.bind(content)

    private var chatRoomListAdapter: ChatRoomListAdapter? = null
    var chatRoomLayoutEventListener: ChatRoomLayoutEventListener? = null
    /**
     * Set by the caller; while false, reaching the bottom of the list requests nothing.
     */
    var hasNext = false
    /**
     * Stays 0 until the first global layout pass, then holds the root view height measured at that
     * moment only.
     */
    var layoutHeight = 0
        private set
    private var profileConsult: PfProfileConsult? = null
    /**
     * Kept so showOrHideSnackBar can skip making a second snackbar while one is shown, and can
     * dismiss it later.
     */
    var snackbar: Snackbar? = null

    interface ChatRoomLayoutEventListener {
        fun onEditButtonClicked()
        fun onSearchButtonClicked()
        fun onSettingButtonClicked()
    }

    init {
        setupViews()
    }

    private fun setupViews() {
        with(v) {
            chatRoomList.layoutManager = LinearLayoutManager(context)

            chatRoomList.addOnScrollListener(object : OnVerticalScrollListener() {
                override fun onScrolledToBottom() {
                    if (hasNext) {
                        // The last item's lastLogId is the cursor for the next page; with an empty
                        // adapter no event is posted.
                        if (chatRoomListAdapter?.getLastItemChat() != null) {
                            val chat = chatRoomListAdapter?.getLastItemChat()
                            EventBus.getDefault().post(NextChatDataNeedEvent(chat!!.lastLogId))
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            })
        }

        // Set up a listener for when the Layout is drawn.
        // This will trigger the onGlobalLayout method after
        // the Layout is measured and all views are laid out.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layoutHeight = view.height
                // After getting its height remove the listener.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The host activity must be a MainActivity, or this cast throws during construction.
        toolbar = (activity as MainActivity).layout.toolbar()
    }

    fun hideBizChatInfo() {
        // Texts are hidden only when the list has items, so an empty list keeps its empty-state
        // messages.
        if ((chatRoomListAdapter?.itemCount ?: 0) != 0) {
            Views.gone(v.emptyMessageTitle)
            Views.gone(v.emptyMessage)
            v.emptyMessage.text = ""
        }
    }

    fun initAdapter() {
        chatRoomListAdapter = ChatRoomListAdapter(ChatRoomListAdapter.Type.Normal, this)
        v.chatRoomList.adapter = chatRoomListAdapter
    }

    fun initEmptyMessage() {
        Views.gone(v.emptyMessageTitle)
        Views.gone(v.emptyMessage)
    }

    fun initFilterView(chatSearchQuery: ChatSearchQuery) {
        v.filter.initFilterView(chatSearchQuery)
    }

    @SuppressLint("ResourceType")
    override fun onEmptyStatus(emptyStatus: ChatRoomListAdapter.EmptyListener.EmptyStatus?) {
        // While biz chat is on, the texts from showBizChatInfo are left in place instead of being
        // replaced here.
        if (profileConsult?.isBizchatFlag == true) {
            return
        }

        if (emptyStatus == ChatRoomListAdapter.EmptyListener.EmptyStatus.empty) {
            v.chatRoomList.visibility = View.GONE
            // 0 means no resource, and the checks below then hide the matching view.
            var emptyMessageTitle = 0
            var emptyMessage = 0
            // Consult-off wins over the filter. With a non-null profile whose isConsultFlag is
            // false, both consult-off strings are shown whatever the filter says.
            if (profileConsult != null && !profileConsult!!.isConsultFlag) {
                emptyMessageTitle = R.string.chat_room_list_consult_off_title
                emptyMessage = R.string.chat_room_list_consult_off
            } else {
                // A title is shown only for the All filter; other statuses get just a message. A
                // null filter status falls back to the Blocked status message.
                if (ChatRoomStatus.All.status.equals(v.filter.getChatSearchQuery().status, ignoreCase = true)) {
                    emptyMessageTitle = R.string.chat_room_list_empty_title
                }
                emptyMessage = ChatRoomStatus.getEmptyMessage(
                    v.filter.getChatSearchQuery().status ?: ChatRoomStatus.Blocked.status
                )
            }

            if (emptyMessage > 0) {
                v.emptyMessage.visibility = View.VISIBLE
                v.emptyMessage.setText(emptyMessage)
            } else {
                v.emptyMessage.visibility = View.GONE
            }
            v.emptyMessage.invalidate()

            if (emptyMessageTitle > 0) {
                v.emptyMessageTitle.visibility = View.VISIBLE
                v.emptyMessageTitle.setText(emptyMessageTitle)
            } else {
                v.emptyMessageTitle.visibility = View.GONE
            }
            v.emptyMessageTitle.invalidate()
        } else {
            v.chatRoomList.visibility = View.VISIBLE
        }
    }

    /**
     * Returns false when no listener is set or the item id is unknown, so the menu event can reach
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (null != chatRoomLayoutEventListener) {
            when (item?.itemId) {
                R.id.edit -> chatRoomLayoutEventListener?.onEditButtonClicked()
                R.id.settings -> chatRoomLayoutEventListener?.onSettingButtonClicked()
                R.id.search -> chatRoomLayoutEventListener?.onSearchButtonClicked()
                else -> return false
            }
            return true
        }
        return false
    }

    fun onPageSelected() {
        if (profileConsult != null && profileConsult!!.isBizchatFlag) {
            // The title is cleared now and again once the view's queued runnables run, so a title
            // set between the two is also blanked.
            view.post { toolbar.title = "" }
            toolbar.title = ""
            showBizChatInfo()
            // In biz chat mode the filter is hidden; the else branch restores it and clears the
            // info texts if the list has items.
            Views.gone(v.filter)
        } else {
            hideBizChatInfo()
            Views.visible(v.filter)
        }
    }

    fun setChatRoomLayoutEventListener(
        chatRoomLayoutEventListener: ChatRoomLayoutEventListener?,
        listener: ChatRoomFilterView.FilterViewListener?,
    ) {
        this.chatRoomLayoutEventListener = chatRoomLayoutEventListener
        v.filter.setFilterViewListener(listener)
    }

    fun setFilterCheckStar(check: Boolean) {
        v.filter.setCheckStar(check)
    }

    fun setProfileConsult(profileConsult: PfProfileConsult?) {
        this.profileConsult = profileConsult
    }

    fun showBizChatInfo() {
        Views.visible(v.emptyMessageTitle)
        v.emptyMessageTitle.setText(R.string.consult_talk_used_message_title)
        Views.visible(v.emptyMessage)
        v.emptyMessage.setText(R.string.consult_talk_used_message)
    }

    fun showOrHideSnackBar() {
        // The snackbar appears only when consulting is off and the list has at least one room;
        // every other case dismisses any current one.
        if (null != profileConsult && !profileConsult!!.isConsultFlag && (chatRoomListAdapter?.itemCount
                ?: 0) > 0
        ) {
            // A new snackbar is built only when none exists or the old one is no longer shown, and
            // it replaces the stored reference.
            if (null == snackbar || !snackbar!!.isShown) {
                snackbar = Snackbar.make(v.coordinatorLayout, R.string.chat_room_list_consult_off_snackbar, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.parseColor("#ffffff"))
                    .setAction(
                        Html.fromHtml(Views.getString(content, R.string.chat_list_snack_bar_action_text))
                    ) { chatRoomLayoutEventListener?.onSettingButtonClicked() }
                snackbar?.show()
            }
        } else {
            snackbar?.dismiss()
        }
    }

    fun updateChatRoomData() {
        // The adapter reloads its data before notifying, and the snackbar is checked again
        // afterwards because the item count may have changed.
        chatRoomListAdapter?.reload()
        chatRoomListAdapter?.notifyDataSetChanged()
        showOrHideSnackBar()
    }

    /**
     * Being an inner class, each event also holds a reference to this layout alongside the paging
     * cursor.
     */
    inner class NextChatDataNeedEvent(val lastLogId: Long)
}
