/*
 * Shows the home screen of the message tab: a RecyclerView of rows built from the view model's
 * Success state, with swipe-to-refresh. onViewCreated sets up the views, starts collecting
 * messageHomeUiState, then loads data if BizSpaceManager reports a usable channel. Each UI state
 * stops the refresh spinner. Success and Error also post MessageErrorViewEvent so
 * MessageMainFragment can show or hide its error view. A reload can come from the swipe gesture,
 * from refresh(), from a modified MessageRefreshEvent, or from a DraftMessageDeletedEvent for a
 * draft on screen. initView must run before observeViewModel, because the Success branch submits
 * to messageHomeAdapter, which initView assigns.
 */
package com.kakao.rocket.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.MessageHomeLayoutBinding
import com.kakao.rocket.extension.isAtLeastCreated
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.tracker.MessageTabExampleClickEvent
import com.kakao.rocket.tracker.MessageTabExampleMoreClickEvent
import com.kakao.rocket.tracker.MessageTabExampleTagAllClickEvent
import com.kakao.rocket.tracker.MessageTabExampleTagClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageHomeViewModel
import com.kakao.rocket.widget.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MessageHomeFragment :
    Hilt_MessageHomeFragment(),
    MessageTabFragment,
    EventBusManager.OnBusEventListener,
    SkipLoadingOnApiCall {

    /**
     * Bound to the view inflated in onCreateView, so it can only be used while that view exists.
     */
    private val binding by viewBinding(MessageHomeLayoutBinding::bind)
    private val viewModel: MessageHomeViewModel by plusViewModels()
    /**
     * This is not cached: each read asks the view model again.
     */
    private val profileId: Long
        get() = viewModel.getProfileId()

    /**
     * Assigned in initView. Any Success state that arrives before that would touch an
     * uninitialised property.
     */
    private lateinit var messageHomeAdapter: MessageHomeAdapter

    @Subscribe
    @Suppress("UNUSED")
    fun onEvent(event: DraftMessageDeletedEvent) {
        (viewModel.messageHomeUiState.value as? MessageHomeViewModel.MessageHomeFragmentUiState.Success)?.run {
            // A reload happens only when the state is Success and the deleted id matches the
            // messageId of a draft being shown. In any other case the event is ignored. refresh()
            // reloads with the API loading indicator shown.
            if (fragmentData.draftMessages.find { it.messageId == event.deleteId } != null) {
                refresh()
            }
        }
    }

    @Subscribe
    @Suppress("UNUSED")
    fun onEvent(event: MessageActivity.MessageRefreshEvent) {
        // An event with isModified false does nothing.
        if (event.isModified) {
            onRefresh()
        }
    }

    /**
     * Returns an empty list for null. Otherwise it returns four rows in a fixed order: tag header,
     * tags, templates, latest drafts. Click handlers receive an item typed as Any, so each one
     * casts it safely before use.
     */
    private fun buildUiStateList(messageHomeData: MessageHomeViewModel.MessageHomeFragmentUiState.Success?): MutableList<MessageHomeRowItemEntity<Any>> {
        return mutableListOf<MessageHomeRowItemEntity<Any>>().apply {
            messageHomeData?.run {
                addAll(
                    listOf(
                        MessageHomeRowItemEntity(
                            type = MessageHomeRowItemEntity.RowType.TagHeader,
                            data = listOf(Unit),
                            onItemClick = { it ->
                                requireContext().run {
                                    this@MessageHomeFragment.startActivity(MessageTemplateActivity.getIntent(this, isFromMessageMain = true))
                                }
                                Tracker.track(MessageTabExampleMoreClickEvent)
                            }
                        ),
                        MessageHomeRowItemEntity(
                            type = MessageHomeRowItemEntity.RowType.Tags,
                            data = fragmentData.templateTags,
                            onItemClick = { it ->
                                (it as? MessageTemplateTagEntity)?.let { tag ->
                                    viewModel.setMessageTemplateTagSelected(tag.id)

                                    // Tag id -1 is tracked with MessageTabExampleTagAllClickEvent; every other tag
                                    // id goes to MessageTabExampleTagClickEvent as a string.
                                    if (tag.id == -1L) {
                                        Tracker.track(MessageTabExampleTagAllClickEvent)
                                    } else {
                                        Tracker.track(MessageTabExampleTagClickEvent(tag.id.toString()))
                                    }
                                }
                            }
                        ),
                        MessageHomeRowItemEntity(
                            type = MessageHomeRowItemEntity.RowType.Templates,
                            data = fragmentData.templates,
                            onItemClick = { it ->
                                (it as? MessageTemplateCard)?.let { card ->
                                    viewModel.getTemplateById(card.id)?.let { template ->
                                        startMessageSenderActivity(template)
                                        Tracker.track(MessageTabExampleClickEvent(card.id.toString()))
                                    }
                                }
                            }
                        ),
                        MessageHomeRowItemEntity(
                            type = MessageHomeRowItemEntity.RowType.Latest,
                            data = fragmentData.draftMessages
                        )
                    )
                )
            }
        }
    }

    private fun observeViewModel() {
        // Collection runs under the fragment's lifecycle, which keeps UI updates tied to its
        // lifecycle state.
        viewModel.messageHomeUiState.launchWithLifecycle(lifecycle) { uiState ->
            when (uiState) {
                is MessageHomeViewModel.MessageHomeFragmentUiState.Initial -> {
                    binding.swipeContainer.isRefreshing = false
                }

                is MessageHomeViewModel.MessageHomeFragmentUiState.Loading -> {
                    binding.swipeContainer.isRefreshing = false
                }

                is MessageHomeViewModel.MessageHomeFragmentUiState.Success -> {
                    binding.swipeContainer.isRefreshing = false
                    EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(showErrorView = false))
                    // The whole row list is rebuilt from the new state each time Success arrives.
                    messageHomeAdapter.submitList(buildUiStateList(uiState))
                }

                is MessageHomeViewModel.MessageHomeFragmentUiState.Error -> {
                    binding.swipeContainer.isRefreshing = false
                    EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(showErrorView = true))
                }
            }
        }
    }

    /**
     * showApiLoading is passed on to getMessageHomeData. The swipe and the first load pass false,
     * while refresh() and the bus events use the default true.
     */
    private fun onRefresh(showApiLoading: Boolean = true) {
        // When offline, it shows the retry message, asks for the error view and stops the spinner,
        // and the view model is never called.
        if (!GlobalApplication.getInstance().isOnline()) {
            val msg = getString(R.string.message_for_retry_empty_first)
            showErrorMessage(msg)
            EventBusManager.post(MessageMainFragment.MessageErrorViewEvent(showErrorView = true))
            getSwipeContainer().isRefreshing = false
            return
        }
        // Data is requested only once the lifecycle has reached at least CREATED.
        if (lifecycle.isAtLeastCreated()) {
            viewModel.getMessageHomeData(showApiLoading)
        }
    }

    private fun startMessageSenderActivity(it: MessageTemplate) {
        // A template with a null id opens nothing. Otherwise the id is converted to Long and sent
        // with the current profileId.
        it.id?.let { id ->
            requireContext().run {
                this@MessageHomeFragment.startActivity(MessageSenderActivity.getIntentForTemplate(this, profileId, id.toLong()))
            }
        }
    }

    // region override

    override val tabType get() = MessageTabFragment.TabType.HOME

    override fun getSwipeContainer(): SwipeRefreshLayout = binding.swipeContainer

    override fun refresh() {
        onRefresh()
    }

    override fun scrollToTop() {
        binding.homeParentRecyclerview.scrollToPosition(0)
    }

    // endregion

    @SuppressLint("ClickableViewAccessibility")
    fun initView(binding: MessageHomeLayoutBinding) {
        // A swipe reloads without the API loading indicator, since the swipe spinner already shows
        // progress.
        binding.swipeContainer.setOnRefreshListener { onRefresh(showApiLoading = false) }

        messageHomeAdapter = MessageHomeAdapter(requireActivity())
        binding.homeParentRecyclerview.adapter = messageHomeAdapter
        // Setting the animator to null turns off item animations when a new list is submitted.
        binding.homeParentRecyclerview.itemAnimator = null

        // The pull-to-refresh gesture starts only when the list is at its top. For example, after
        // scrolling down, canScrollVertically(-1) is true and the swipe scrolls the list instead.
        getSwipeContainer().setOnChildScrollUpCallback { _, _ -> this.binding.homeParentRecyclerview.canScrollVertically(-1) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.message_home_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding)
        observeViewModel()
        // With no usable channel, the list stays empty until another refresh trigger arrives.
        if (BizSpaceManager.hasUsableChannel()) {
            // think later: is API calling on destroyedView safe?
            onRefresh(showApiLoading = false)
        }
    }

    /**
     * Its deleteId is compared against the messageId of the drafts currently shown.
     */
    class DraftMessageDeletedEvent(val deleteId: Long)

    companion object {
        fun newInstance(): MessageHomeFragment {
            return MessageHomeFragment()
        }
    }
}
