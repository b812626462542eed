/*
 * Lets the user pick one of the current profile's published posts to attach, then hands the choice
 * back to the host activity. The view model loads posts, and the observed list state shows either
 * the list or an empty view. Tapping a post sets it as the activity result and closes the
 * activity. Swipe-to-refresh and a PostDataChangedEvent both call requestInitialPostData, while
 * scrolling to the bottom calls requestPostData for more. Errors replace the list with a retry
 * view.
 */
package com.kakao.rocket.aimessage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.adapter.PostAttachmentListAdapter
import com.kakao.rocket.aimessage.viewmodel.PostListState
import com.kakao.rocket.aimessage.viewmodel.PostSelectViewModel
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageLeverageAttachmentListLayoutBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.visible
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.tracker.AttachSelectionPostClickEvent
import com.kakao.rocket.tracker.AttachSelectionPostUploadClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v4.BaseFragment
import com.kakao.rocket.v4.Error
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class PostSelectFragment : Hilt_PostSelectFragment(), EventBusManager.OnBusEventListener {

    companion object {
        @JvmStatic
        fun newInstance() = PostSelectFragment()
    }

    /**
     * Built lazily once per fragment instance from the fragment's layoutInflater, so every
     * onCreateView call returns the same view tree.
     */
    private val binding by lazy {
        MessageLeverageAttachmentListLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: PostSelectViewModel by plusViewModels()

    /**
     * Each item tap in the adapter is routed to onPostClick.
     */
    private val adapter by lazy {
        PostAttachmentListAdapter(::onPostClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing false here becomes true once loadPostData inverts it, so the first request
        // differs from later scroll and retry requests.
        loadPostData(false)
        initListeners()
        initRecyclerView()
        observeViewModel()
    }

    /**
     * Network errors skip the base handling, and all other kinds go to super. Every error still
     * stops the swipe spinner and swaps the list for the error view.
     */
    override fun showErrorView(error: Error, handledCommonError: Boolean) {
        when (error.kind) {
            Error.Kind.NETWORK -> { /* ignore */ }
            else -> {
                super.showErrorView(error, handledCommonError)
            }
        }
        binding.swipeContainer.isRefreshing = false
        visibleErrorView(error)
    }

    private fun clearAndLoadPostData() {
        // The callback ends the swipe spinner for refresh requests; showErrorView also clears it
        // when an error is reported.
        viewModel.requestInitialPostData(ProfileManager.getCurrentProfileId()) {
            binding.swipeContainer.isRefreshing = false
        }
    }

    private fun initListeners() {
        binding.swipeContainer.setOnRefreshListener(::clearAndLoadPostData)
    }

    private fun initRecyclerView() {
        val scrollListener = object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                super.onScrolledToBottom()
                loadPostData(true)
            }
        }
        binding.rcView.adapter = adapter
        binding.rcView.addOnScrollListener(scrollListener)
    }

    private fun loadPostData(showCenterProgress: Boolean) {
        // The flag is inverted before reaching the view model: the initial load sends true, while
        // bottom-of-list paging and the error retry send false.
        viewModel.requestPostData(ProfileManager.getCurrentProfileId(), showCenterProgress.not())
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // collectLatest cancels handling of an older state when a newer one arrives.
                // Loading leaves the current views untouched, and only Success changes them: an
                // empty list shows the empty view, otherwise the list.
                viewModel.postListState.collectLatest {
                    when (it) {
                        is PostListState.Loading -> { /* ignore */ }

                        is PostListState.Success -> {
                            adapter.submitList(it.postList)
                            if (it.postList.isEmpty()) {
                                visibleEmptyView()
                            } else {
                                visiblePostView()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onPostClick(post: PublishedPost) {
        Tracker.track(AttachSelectionPostClickEvent(post.id.toString()))
        // The caller reads the chosen post from the result intent under the key "attach_select".
        // If the fragment has no activity, no result is set and nothing closes.
        val intent = Intent()
            .putExtra("attach_select", post)
        activity?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun visibleEmptyView() {
        with(binding.emptyView) {
            setDescriptionText(R.string.ai_message_attach_post_empty_description)
            // The empty-state button opens post writing for the current profile.
            setGrayButton(R.string.ai_message_attach_post_empty_button) {
                Tracker.track(AttachSelectionPostUploadClickEvent)
                startActivity(
                    PostWriteActivity.getIntent(requireContext(), ProfileManager.getCurrentProfileId())
                )
            }
            visible()
        }
        binding.rcView.gone()
    }

    /**
     * The error text depends only on whether the error kind is NETWORK. Every other kind shares
     * the generic dashboard message.
     */
    private fun visibleErrorView(v4Error: Error) {
        binding.emptyView.setDescriptionText(
            getString(
                if (v4Error.kind == Error.Kind.NETWORK) {
                    R.string.error_message_network_unavailable
                } else {
                    R.string.dashboard_error
                }
            )
        )
        binding.emptyView.setGrayButton("")
        binding.emptyView.visible()
        // Retry hides the error view first. The list stays gone until a later Success state brings
        // it back through visiblePostView.
        binding.emptyView.setRefreshButton(false) {
            binding.emptyView.isVisible = false
            loadPostData(true)
        }
        binding.rcView.gone()
    }

    private fun visiblePostView() {
        binding.rcView.visible()
        binding.emptyView.gone()
    }

    /**
     * Delivery on the main thread lets the handler touch the swipe container and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        clearAndLoadPostData()
    }
}
