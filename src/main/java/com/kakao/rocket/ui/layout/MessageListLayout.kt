/*
 * Drives the message list screen: a RecyclerView backed by a MessageListAdapter, a filter view and
 * a post button. Filter changes and the search menu item go to the optional
 * MessageListLayoutEventListener. Reaching the list bottom and tapping the post button are posted
 * as field-less events on the default EventBus. The owner feeds pages back through
 * updateMessageList and gates paging with hasNext.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.kakao.rocket.R
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.databinding.MessageListLayoutBinding
import com.kakao.rocket.message.Message
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.widget.MessageFilterView
import java.text.NumberFormat
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.message_list_layout)
@HasOptionsMenu(R.menu.message_list_fragment_menu)
class MessageListLayout(activity: Activity) : AbsLayout<MessageListLayoutBinding>(activity) {

    var messageListLayoutEventListener: MessageListLayoutEventListener? = null
    /**
     * Set by the owner; while false, scrolling to the bottom requests no further page.
     */
    var hasNext = false
    lateinit var messageListAdapter: MessageListAdapter
    var toolbar: Toolbar? = null

    init {
        // setupViews may run before initAdapter because the scroll listener reads
        // messageListAdapter only when a scroll happens.
        setupViews()
        initAdapter()
    }

    private fun setupViews() {
        // Throws ClassCastException if the hosting activity is not a MainActivity.
        toolbar = (activity as MainActivity).layout.toolbar()

        v.messageList.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                // The lastItem check keeps an empty list from requesting a next page.
                if (hasNext && messageListAdapter.lastItem != null) EventBus.getDefault().post(NextMessageDataNeedEvent())
            }
        })

        v.layoutFilter.setFilterViewListener(object : MessageFilterView.FilterViewListener {
            override fun onFilterChanged(key: String?, value: String?) {
                messageListLayoutEventListener?.onFilterChanged(key, value)
            }
        })

        v.postButton.setOnClickListener { EventBus.getDefault().post(MessageSenderCallEvent()) }
    }

    fun clearFilter() {
        v.layoutFilter.clearFilter()
    }

    fun clearMessageList() {
        messageListAdapter.clear()
    }

    fun clearMessageListAndView() {
        // Resets only the count text; the empty and no-result panels keep their visibility.
        v.layoutFilter.txtMessageCount().text = "0"
        clearMessageList()
    }

    fun onPageSelected() {
        toolbar?.setTitle(MainTabFragment.TabType.Message.titleResId)
    }

    fun initAdapter() {
        messageListAdapter = MessageListAdapter(activity, ArrayList())
        v.messageList.adapter = messageListAdapter
    }

    fun updateMessageList(messagePageableNavi: PageableNavi<Message>, query: String?, filter: String?) {
        val lastTotalCount = messagePageableNavi.totalCount

        // Total 0 with no query and no filter shows the empty panel; total 0 with query "abc"
        // shows the no-result panel and leaves the count text and adapter as they were.
        if (lastTotalCount == 0 && query == null && filter == null) {
            // 데이터가 없음
            v.layoutEmptyMessage.visibility = View.VISIBLE
            v.layoutNoSearchResult.visibility = View.GONE
            v.layoutFilter.txtMessageCount().text = "0"
        } else if (lastTotalCount == 0) {
            // "검색 결과가 없습니다" 보여주기
            v.layoutEmptyMessage.visibility = View.GONE
            v.layoutNoSearchResult.visibility = View.VISIBLE
        } else {
            // Locale-dependent grouping, e.g. 12345 becomes "12,345" under a US locale.
            v.layoutFilter.txtMessageCount().text = NumberFormat.getInstance().format(lastTotalCount.toLong())
            messageListAdapter.updateMessageList(messagePageableNavi.items)
            messageListAdapter.notifyDataSetChanged()
            v.layoutEmptyMessage.visibility = View.GONE
            v.layoutNoSearchResult.visibility = View.GONE
        }
    }

    /**
     * Consumes the click only when a listener is attached and the item is the search action;
     * otherwise returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        messageListLayoutEventListener?.let {
            if (item?.itemId == R.id.search) {
                messageListLayoutEventListener?.onSearchButtnClicked()
                return true
            }
        }

        return false
    }

    override fun createViewBinding(content: View): MessageListLayoutBinding {
        return MessageListLayoutBinding.bind(content)
    }

    /**
     * Marker event; subscribers react to its type alone.
     */
    class NextMessageDataNeedEvent

    class MessageSenderCallEvent

    interface MessageListLayoutEventListener {
        fun onFilterChanged(filterType: String?, filterValue: String?)

        fun onSearchButtnClicked()

    }
}
