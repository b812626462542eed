package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardTabLayoutBinding
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.channelId
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.adapter.DashBoardAdapter
import com.kakao.rocket.ui.adapter.DashBoardSkeletonAdapter
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.DashBoardViewModel
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The dashboard tab: the selected space's cards, or the cold start screen while the account has no
 * space. The cards are loaded when the tab is shown with a refresh pending, on pull and on retry.
 */
@AndroidEntryPoint
class DashBoardFragment : Hilt_DashBoardFragment() {

    companion object {
        /** The skeleton shimmers at least this long, so a fast load does not flash it. */
        private const val MIN_SHIMMER_MILLIS = 1500L

        @JvmStatic
        fun newInstance() = DashBoardFragment()
    }

    /** What the ad select sheet needs to know about the space. */
    data class AdSelectState(val hasMyStore: Boolean)

    private val viewModel: DashBoardViewModel by plusViewModels()
    private val mainViewModel: MainViewModel by plusActivityViewModels()

    private var binding: DashboardTabLayoutBinding? = null
    private val adapter = DashBoardAdapter(::onItemClick)
    private val skeletonAdapter = DashBoardSkeletonAdapter()

    override var isViewCreated = false
    override val retryView: View?
        get() = binding?.errorRetry?.root

    val profileId: Long
        get() = viewModel.profileId

    val adSelectState: AdSelectState
        get() = AdSelectState(hasMyStore = BizSpaceManager.hasCompletedStore())

    /** When the skeleton was last shown. */
    var shimmerStartTime = 0L
        private set

    override fun getTabType() = TabType.DashBoard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DashboardTabLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.dashboardList.layoutManager = LinearLayoutManager(requireContext())
        binding.dashboardList.adapter = adapter
        binding.swipeContainer.setOnRefreshListener {
            binding.swipeContainer.isRefreshing = false
            load(showApiLoading = false)
        }
        binding.coldStartCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.coldStartCompose.setContent {
            RocketTheme {
                val isRefreshing by mainViewModel.isColdRefreshing.collectAsStateWithLifecycle()
                ColdStartScreen(isRefreshing = isRefreshing, onEvent = ::handleColdStartEvent)
            }
        }
        observeViewModel()
        isViewCreated = true
        if (isSelected() && mustRefresh) {
            load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun observeViewModel() {
        viewModel.dashBoardUiState.launchWithLifecycle(viewLifecycleOwner) { state ->
            when (state) {
                is DashBoardViewModel.DashBoardFragmentUiState.Loading -> {
                    if (!state.isApiLoading) showSkeleton()
                }
                is DashBoardViewModel.DashBoardFragmentUiState.Success -> {
                    hideErrorView()
                    adapter.setDashBoardData(state.dashBoardData)
                    if (state.needScrollToTop) scrollToTop()
                    hideSkeletonAfterMinimumShimmer()
                }
                is DashBoardViewModel.DashBoardFragmentUiState.Error -> {
                    hideSkeleton()
                    showErrorView()
                }
                else -> Unit
            }
        }
        viewModel.couponTemplate.launchWithLifecycle(viewLifecycleOwner) {
            adapter.setCouponTemplate(it)
        }
        viewModel.profileImageUpdated.launchWithLifecycle(viewLifecycleOwner) { profile ->
            profile.profileImage?.thumbUrl?.let { adapter.updateProfile(it) }
        }
    }

    /**
     * A cold start home shows its own screen; otherwise the selected space's cards are requested.
     * Nothing loads while the main screen is still judging the entry.
     */
    private fun load(
        showApiLoading: Boolean = true,
        action: (() -> Unit)? = null,
        showStepPopup: Boolean = false,
        needScrollToTop: Boolean = false,
    ) {
        val binding = binding ?: return
        if (isBootLoadDeferred()) return
        mustRefresh = false
        val coldStart = BizSpaceManager.isColdStartHome || !BizSpaceManager.hasCurrentBizSpace()
        binding.coldStartCompose.isVisible = coldStart
        binding.swipeContainer.isVisible = !coldStart
        if (coldStart) {
            hideErrorView()
            action?.invoke()
            return
        }
        viewModel.getCouponTemplates(profileId)
        viewModel.getDashBoard(BizSpaceManager.currentBizSpaceId, showApiLoading, action, showStepPopup, needScrollToTop)
    }

    override fun onMainTabSelected(): Boolean {
        val viewCreated = super.onMainTabSelected()
        if (viewCreated && mustRefresh) {
            load()
        }
        return viewCreated
    }

    /**
     * A shown tab reloads at once with the event's action; a hidden one keeps the refresh pending.
     */
    override fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean {
        if (!isViewCreated || !isSelected()) return false
        load(action = event.action, showStepPopup = event.showStepPopup, needScrollToTop = event.referrer == MustRefreshEvent.BIZ_SPACE_CHANGED)
        return true
    }

    override fun onRetry() {
        hideErrorView()
        load()
    }

    override fun onCancelRedirectionErrorPopup() {
        binding?.swipeContainer?.isRefreshing = false
    }

    override fun scrollToTop() {
        binding?.dashboardList?.smoothScrollToPosition(0)
    }

    private fun showSkeleton() {
        val binding = binding ?: return
        shimmerStartTime = System.currentTimeMillis()
        binding.dashboardList.adapter = skeletonAdapter
        viewModel.setDashboardSkeletonShowing(true)
    }

    fun hideSkeleton() {
        val binding = binding ?: return
        if (binding.dashboardList.adapter !== adapter) {
            binding.dashboardList.adapter = adapter
        }
        viewModel.setDashboardSkeletonShowing(false)
    }

    private fun hideSkeletonAfterMinimumShimmer() {
        val remaining = MIN_SHIMMER_MILLIS - (System.currentTimeMillis() - shimmerStartTime)
        if (!viewModel.isDashboardSkeletonShowing.value || remaining <= 0L) {
            hideSkeleton()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            kotlinx.coroutines.delay(remaining)
            hideSkeleton()
        }
    }

    fun handleColdStartEvent(event: ColdStartScreenEvent) {
        when (event) {
            ColdStartScreenEvent.Refresh -> mainViewModel.refreshColdStartHome()
            ColdStartScreenEvent.CreateClick ->
                startActivity(CreateBusinessWebView.newBusinessIntent(requireContext(), CreateBusinessWebView.Referer.COLD_START_CREATE))
            ColdStartScreenEvent.SeminarClick ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PhaseConfig.BUSINESS_SEMINAR_COLD_START)))
        }
    }

    private var tooltipShown: DashboardTooltipState? = null

    private fun showTooltip(state: DashboardTooltipState) {
        tooltipShown = state
        RocketDialogUtils.showDialog(
            requireContext(),
            message = state.contents.joinToString("\n"),
            title = state.title,
            onDismiss = { dismissDashboardTooltip() },
        )
    }

    fun dismissDashboardTooltip() {
        tooltipShown = null
    }

    fun buildInflowTooltipPageMeta(): Meta = Meta.Builder()
        .channelId(profileId)
        .build()

    private fun tooltip(title: String?, description: String?, contents: List<String>?, linkLabel: String?, linkUrl: String?, tracking: DashboardTooltipTracking? = null) =
        DashboardTooltipState(
            title = title.orEmpty(),
            contents = contents ?: listOfNotNull(description),
            linkLabel = linkLabel,
            linkUrl = linkUrl,
            tracking = tracking,
        )

    /**
     * An app scheme opens its landing; any other address opens outside the app.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme == PfScheme.SCHEME) {
            PfScheme.parse(uri).landingIntent?.let { startActivity(it) }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun onItemClick(event: DashBoardItemClickEvent) {
        when (event) {
            is DashBoardItemClickEvent.SimpleItemClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.QuickActionItemClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.StatisticsItemClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.OnboardingLandingClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.TitleLabelItemClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.BusinessInfoItemClickEvent -> startActivity(event.intent)
            is DashBoardItemClickEvent.KakaoPayItemClickEvent -> openUrl(event.url)
            is DashBoardItemClickEvent.BookingItemClickEvent -> openUrl(event.url)
            is DashBoardItemClickEvent.StatusLandingClickEvent -> openUrl(event.url)
            is DashBoardItemClickEvent.ReviewStatusItemClickEvent -> openUrl(event.url)
            is DashBoardItemClickEvent.TrendingProfileItemClickEvent -> openUrl(event.url)
            is DashBoardItemClickEvent.MapAdSelectClickEvent -> event.adBannerUrl?.let { openUrl(it) } ?: viewModel.showAdSelectBottomSheet()
            is DashBoardItemClickEvent.CommentLikeClickEvent ->
                viewModel.toggleCommentLike(event.postId, event.commentId, event.channelLiked)
            is DashBoardItemClickEvent.ChannelStatusBannerClickEvent ->
                (activity as? MainActivity)?.interceptByChannelStatus(event.status, MainActivity.ChannelStatusAlertSource.DASHBOARD, null)
            is DashBoardItemClickEvent.OnboardingItemClickEvent ->
                viewModel.updateOnboardingCardStatus(event.onboardingCardsType) { load(showApiLoading = false) }
            is DashBoardItemClickEvent.ToolTipClickEvent ->
                showTooltip(tooltip(event.title, event.description, event.contents, event.linkLabel, event.linkUrl))
            is DashBoardItemClickEvent.InflowInsightToolTipClickEvent ->
                showTooltip(tooltip(event.title, event.description, event.contents, event.linkLabel, event.linkUrl, DashboardTooltipTracking.INFLOW))
            is DashBoardItemClickEvent.TrendingProfileToolTipClickEvent ->
                showTooltip(tooltip(event.title, event.description, event.contents, event.linkLabel, event.linkUrl, DashboardTooltipTracking.EXPLORE))
            is DashBoardItemClickEvent.AssetBannerToolTipClickEvent ->
                showTooltip(tooltip(event.title, event.description, event.contents, event.linkLabel, event.linkUrl))
            is DashBoardItemClickEvent.PayToolTipClickEvent ->
                showTooltip(tooltip(event.title, event.description, null, null, null))
            else -> Unit
        }
    }
}
