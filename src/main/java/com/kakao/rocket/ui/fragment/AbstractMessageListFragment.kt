/*
 * Gives message-list screens a shared base: the binding is inflated in onCreateView, and
 * onViewCreated wires paging, the adapter from the subclass's initAdapter and pull-to-refresh,
 * then starts observing the activity-scoped MessageListViewModel. Three view-model flows drive the
 * list contents, the refresh spinner and the error or retry display, and updateMessageList chooses
 * between the empty layout, the no-result layout and appending items. Subclasses supply the filter
 * bar, the adapter, the refresh and the next-page request. Refreshes also arrive through EventBus
 * as MessageRefreshEvent.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageListLayoutBinding
import com.kakao.rocket.extension.hideTopAttachedView
import com.kakao.rocket.extension.showTopAttachedView
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

abstract class AbstractMessageListFragment : PlusFriendBaseFragment(), EventBusManager.OnBusEventListener {
    protected lateinit var VB: MessageListLayoutBinding
    protected lateinit var messageListAdapter: MessageListAdapter

    /**
     * The store comes from requireActivity(), so every fragment of the same activity using this
     * delegate gets one shared MessageListViewModel.
     */
    override val VM: MessageListViewModel by PlusActivityViewModelsDelegate<PlusFriendBaseFragment, MessageListViewModel>(this)

    protected var filterBarData: FilterBarData? = FilterBarData()

    protected val retryView: TextView
        get() {
            return VB.errorRetry.root
        }

    protected val profileId: Long
        get() {
            return ProfileManager.currentProfileId
        }

    protected abstract fun updateFilterBar(totalCount: Int)
    abstract fun initAdapter()
    protected abstract fun onRefresh(showApiLoading: Boolean = true)
    protected abstract fun requestMessageList()

    protected open fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view lifecycle is at least CREATED and are cancelled
            // when it is destroyed, so they never touch a stale binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    VM.messageList.collect {
                        updateMessageList(it)
                    }
                }
                launch {
                    VM.messageLoadingState.collectLatest { isLoading ->
                        VB.swipeContainer.isRefreshing = isLoading
                    }
                }
                launch {
                    // For MessageTabFragment, errors are reported to MessageMainFragment by event
                    // instead of the local retry view, and the hide event is skipped when isPinned
                    // is true.
                    VM.messageShowRetryButton.collectLatest { (isPinned, message) ->
                        if (message.isNullOrEmpty()) {
                            if (this@AbstractMessageListFragment is MessageTabFragment) {
                                if (isPinned != true) {
                                    EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(false))
                                }
                            } else {
                                retryView.hideTopAttachedView()
                            }
                        } else {
                            if (this@AbstractMessageListFragment is MessageTabFragment) {
                                EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(true))
                            } else {
                                retryView.showTopAttachedView(message)
                            }
                        }
                    }
                }
            }
        }
    }

    protected open fun updateMessageList(messagePageableNavi: PageableNavi<Message>) {
        // A zero total with no type or status filter (including a null messageFilter) means
        // nothing exists at all, so the empty layout shows; a zero total under an active filter
        // falls through to the no-search-result layout.
        if (messagePageableNavi.totalCount == 0 && VM.messageFilter?.type == null && VM.messageFilter?.status == null) {
            VB.layoutEmptyMessage.visibility = View.VISIBLE
            VB.layoutNoSearchResult.visibility = View.GONE
            updateFilterBar(messagePageableNavi.totalCount)
            return
        }
        if (messagePageableNavi.totalCount == 0) {
            VB.layoutEmptyMessage.visibility = View.GONE
            VB.layoutNoSearchResult.visibility = View.VISIBLE
        } else {
            // Items are appended rather than replacing the list, so each page adds to what the
            // adapter already holds; a null items list adds nothing but still hides both empty
            // layouts.
            messagePageableNavi.items?.let { messageListAdapter.addMessageList(it) }
            VB.layoutEmptyMessage.visibility = View.GONE
            VB.layoutNoSearchResult.visibility = View.GONE
        }
        updateFilterBar(messagePageableNavi.totalCount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // VB must be assigned here before onViewCreated and the observers read it, because it is
        // lateinit.
        VB = MessageListLayoutBinding.inflate(
            layoutInflater
        )
        return VB.root
    }

    override fun onError(error: PlusFriendApiResult.Error) {
        super.onError(error)
        // The spinner is cleared after the base error handling, so a failed load does not leave
        // pull-to-refresh spinning.
        VB.swipeContainer.isRefreshing = false
    }

    @Subscribe
    fun onEvent(event: MessageActivity.MessageRefreshEvent) {
        // Only modifying events trigger a refresh, and they use the default showApiLoading of
        // true.
        if (event.isModified) {
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        VB.messageList.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                // The next page is requested only when the view model reports more pages and the
                // adapter already has a last item, so an empty list never triggers paging.
                if (VM.hasNextMessage && messageListAdapter.getLastItem() != null) {
                    requestMessageList()
                }
            }
        })

        // initAdapter must set messageListAdapter here, before it is assigned to the list and
        // before any collector calls updateMessageList.
        initAdapter()
        VB.messageList.adapter = messageListAdapter
        // Pull-to-refresh passes false, unlike the event-driven refresh.
        VB.swipeContainer.setOnRefreshListener { onRefresh(false) }
        // Observation starts last, so the adapter exists by the time the first list emission
        // arrives.
        observeViewModel()
    }
}
