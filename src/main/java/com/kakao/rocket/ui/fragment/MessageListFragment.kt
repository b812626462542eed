/*
 * Shows the message tab's list and reloads it from the view model when a filter is applied, the
 * tab is refreshed or more messages are requested. The filter bar's icon opens a filter screen.
 * The MessageFilter it returns sets whether the bar shows as active, is stored in VM.messageFilter
 * and triggers onRefresh. onRefresh either reports a network error when offline, or resets the
 * view model and the adapter and then fetches messages for profileId.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.extension.isAtLeastCreated
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.tracker.MessageTabMessageFilterClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.Serializable

@AndroidEntryPoint
class MessageListFragment
    : Hilt_MessageListFragment(), FilterBarLayout.FilterListener, MessageTabFragment, SkipLoadingOnApiCall
{
    companion object
    {
        @JvmStatic
        fun newInstance() = MessageListFragment()
    }

    // Only a RESULT_OK result with a "messageFilter" extra reaches onFilterApplied, so a cancelled
    // screen leaves the current filter untouched. Registration happens as a property initializer
    // because the Activity Result API requires it before the fragment starts.
    private val filterResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                result.data?.getSerializableExtra("messageFilter")?.let {
                    onFilterApplied(it)
                }
            }
        }
    }
    override val tabType: MessageTabFragment.TabType get() = MessageTabFragment.TabType.MESSAGE
    override fun getSwipeContainer(): SwipeRefreshLayout = VB.swipeContainer

    override fun initAdapter()
    {
        // Starts empty; onRefresh clears it again before each reload.
        messageListAdapter = MessageListAdapter(requireActivity(), arrayListOf())
    }

    override fun observeViewModel()
    {
        super.observeViewModel()
        // Returns to home through the parent; if the parent is not a MessageMainFragment, the safe
        // cast makes this do nothing.
        VM.toHome.launchWithLifecycle(this) {
            (requireParentFragment() as? MessageMainFragment)?.elevateToHome()
        }
    }

    override fun onFilterApplied(data: Serializable)
    {
        // Data of any other type is ignored, with no state change and no reload.
        if (data is MessageFilter) {
            // A filter equal to a default MessageFilter() counts as no filter, so the bar turns
            // off and no toast appears, but it is still stored and the list still reloads.
            if (data != MessageFilter()) {
                Toast.makeText(context, R.string.filter_applied, Toast.LENGTH_SHORT).show()
                filterBarData?.isFilterActive = true
                VB.filterBar.setActive(true)
            } else {
                filterBarData?.isFilterActive = false
                VB.filterBar.setActive(false)
            }
            VM.messageFilter = data
            onRefresh()
        }
    }

    override fun onRefresh(showApiLoading: Boolean)
    {
        // When offline, it posts the error and an event for the parent's error view, then stops
        // the swipe spinner itself because no request is made.
        if (!GlobalApplication.instance.isOnline()) {
            onError(
                PlusFriendApiResult.Error(
                    message = getString(R.string.message_for_retry_empty_first),
                    kind = PlusFriendApiResult.Error.Kind.NETWORK
                )
            )
            EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(true))
            getSwipeContainer().isRefreshing = false
        } else {
            // The adapter is emptied before fetching so old rows don't mix with the new result.
            VM.refreshMessages()
            messageListAdapter.clear()
            VM.getMessages(profileId, showApiLoading)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The first load runs only when a usable channel exists.
        if (BizSpaceManager.hasUsableChannel()) refresh()

        // A pull-down starts a refresh only when the list can't scroll further up, so mid-list
        // drags scroll the list instead.
        getSwipeContainer().setOnChildScrollUpCallback(SwipeRefreshLayout.OnChildScrollUpCallback { _, _ ->
            VB.messageList.canScrollVertically(-1)
        })
    }

    override fun refresh()
    {
        // Skipped unless the lifecycle is at least created. Unlike onFilterApplied, it resets the
        // filter to null and shows loading.
        if (lifecycle.isAtLeastCreated()) {
            VM.messageFilter = null
            filterBarData?.isFilterActive = false
            VB.filterBar.setActive(false)
            onRefresh(true)
        }
    }

    override fun requestMessageList()
    {
        // Fetches without clearing the adapter, unlike onRefresh.
        lifecycleScope.launch {
            VM.getMessages(profileId, true)
        }
    }

    override fun scrollToTop()
    {
        VB.messageList.scrollToPosition(0)
    }

    override fun updateFilterBar(totalCount: Int)
    {
        // Does nothing while filterBarData is null.
        filterBarData?.let {
            it.totalCount = totalCount
            // The handler is replaced on every update and opens the filter screen with the current
            // VM.messageFilter; the result returns through filterResult.
            it.onFilterIconClicked = {
                filterResult.launch(FilterActivity.newIntent(requireContext(), FilterType.MESSAGE, VM.messageFilter))
                Tracker.track(MessageTabMessageFilterClickEvent)
            }
            VB.filterBar.bind(it)
        }
    }
}
