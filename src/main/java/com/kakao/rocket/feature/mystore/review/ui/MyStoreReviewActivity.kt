/*
 * Shows one store profile's reviews as a paged list. The owner can pick or unpick reviews, write
 * or delete replies, toggle feedback exposure and filter the list. The view model is built from
 * the profile id in the launching intent. observeViewModel collects four view-model flows: review
 * pages, load errors, pick results and refresh requests. It turns them into adapter, empty-view,
 * error-view, filter-bar and feedback-toggle updates. Paging state (curPage, hasNext) lives in the
 * view model but is written here as pages arrive. editingReviewId is set when the reply sheet
 * opens and is read when the sheet's fragment result comes back.
 */
package com.kakao.rocket.feature.mystore.review.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.databinding.ActivityMyStoreReviewBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.model.FilterBarData
import com.kakao.rocket.model.FilterType
import com.kakao.rocket.model.MyStoreReviewFilter
import com.kakao.rocket.tracker.MyStoreReviewBackClickEvent
import com.kakao.rocket.tracker.MyStoreReviewKakaoMapReviewToggleClickEvent
import com.kakao.rocket.tracker.MyStoreReviewFilterClickEvent
import com.kakao.rocket.tracker.MyStoreReviewReviewExposureClickEvent
import com.kakao.rocket.tracker.MyStoreReviewPickClickEvent
import com.kakao.rocket.tracker.MyStoreReviewCommentReplyClickEvent
import com.kakao.rocket.tracker.MyStoreReviewCommentCloseEvent
import com.kakao.rocket.tracker.MyStoreReviewInputClickEvent
import com.kakao.rocket.tracker.MyStoreReviewPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.FilterActivity
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.fragment.InputBottomSheetInfo
import com.kakao.rocket.ui.fragment.MyStoreInputBottomSheet
import com.kakao.rocket.ui.layout.FilterBarLayout
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreReviewActivity : Hilt_MyStoreReviewActivity(), FilterBarLayout.FilterListener {

    /**
     * The factory receives the profile_id extra from the launching intent, or -1 when the extra is
     * absent.
     */
    public override val viewModel: MyStoreReviewViewModel by plusViewModels { factory: MyStoreReviewViewModel.Factory -> intent.toViewModel(factory) }

    /**
     * Id of the review whose reply sheet is open. 0L means none, and setReviewReplyContent ignores
     * 0L.
     */
    private var editingReviewId : Long = 0L
    internal val binding: ActivityMyStoreReviewBinding by lazy { ActivityMyStoreReviewBinding.inflate(layoutInflater) }
    /**
     * Every row interaction from the adapter goes through onItemClick.
     */
    internal val adapter: MyStoreReviewAdapter by lazy { MyStoreReviewAdapter(this) { event -> onItemClick(event) } }

    companion object {
        private const val KEY_EDITING_REVIEW_ID = "editing_review_id"

        private fun Intent.toViewModel(factory: MyStoreReviewViewModel.Factory) =
            factory.create(getLongExtra(StringKeySet.profile_id, -1))

        /**
         * The only extra put here is the one toViewModel reads, so any caller that needs the view
         * model built correctly must use this method.
         */
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, MyStoreReviewActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
            }
        }
    }

    /**
     * Mutable state for the filter bar: count label, total count, active flag and icon-click
     * callback. It only reaches the view when updateFilterBar rebinds it.
     */
    private var filterBarData = FilterBarData()


    /**
     * Asks for the page after curPage. curPage itself is only moved to the arriving page's number
     * in the myStoreReview collector.
     */
    private fun getReviewListMore() {
        viewModel.getReviewList(page = viewModel.curPage + 1)
    }

    /**
     * Returns true only when the value equals "Y", ignoring case. Reply, pick and feedback flags
     * all use this form.
     */
    private fun String?.convertStringToBoolean(): Boolean = Strings.equalsIgnoreCase("Y", this)

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val feedBackResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.apply {
                val feedBack: String? = getStringExtra("feedBack")
                // Writes into the current state object instead of emitting a new one, so
                // collectors of myStoreReview are not told. That is why the view is updated by
                // hand on the next line.
                viewModel.myStoreReview.value.feedback = feedBack
                updateFeedBackView(feedBack)
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.myStoreReview.collectLatest { myStoreReview ->
                if (myStoreReview.page == 0) {
                    return@collectLatest
                }

                binding.apply { swipeContainer.isRefreshing = false }
                updateProgress(false)
                hideErrorView()

                if (viewModel.curPage == viewModel.initPageNum) {
                    adapter.setReviews(myStoreReview.placeName, myStoreReview.kakaoMapReviewList)
                    binding.rvReviewList.scrollToPosition(0)
                } else {
                    adapter.addReviews(myStoreReview.kakaoMapReviewList)
                }

                viewModel.run {
                    curPage = myStoreReview.page
                    // Both conditions must hold. Example: size 20, totalCount 45. A page of 20
                    // that brings the adapter to 40 gives true. The next page of 5 gives false
                    // because 5 < 20.
                    hasNext = (myStoreReview.kakaoMapReviewList?.size ?: 0) >= viewModel.size &&
                        myStoreReview.totalCount > adapter.getReviewCount()
                }

                // Emptiness is judged from this page's list alone.
                if (myStoreReview.kakaoMapReviewList.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
                updateFilterBarCnt(myStoreReview.totalCount)
                // Runs after the empty view is shown or hidden, because updateFeedBackView reads
                // tvEmpty's visibility.
                updateFeedBackView(myStoreReview.feedback)
            }
        }

        lifecycleScope.launch {
            viewModel.myStoreReviewError.collectLatest {
                binding.apply { swipeContainer.isRefreshing = false }
                updateProgress(false)
                // A failure on the first page shows the full error view. A later page instead
                // steps curPage back by one, undoing the advance for the failed page.
                if (viewModel.curPage == viewModel.initPageNum) {
                    showErrorView()
                } else {
                    viewModel.curPage--
                }
            }
        }

        lifecycleScope.launch {
            viewModel.myStoreReviewPick.collectLatest { myStoreReviewPick ->
                if (myStoreReviewPick.pick.isEmpty()) {
                    return@collectLatest
                }

                // A "Y" result first shows the pick dialog. Both ok and cancel apply the same
                // adapter update, so the row changes whichever button is pressed.
                if (myStoreReviewPick.pick.convertStringToBoolean()) {//true
                    RocketDialogUtils.showDialog(
                        this@MyStoreReviewActivity,
                        messageRes = R.string.mystore_review_pick_popup,
                        titleRes = R.string.mystore_review_pick_popup_title,
                        ok = {
                            adapter.updateReviewPick(myStoreReviewPick)
                        },
                        cancel = { adapter.updateReviewPick(myStoreReviewPick) }
                    )
                } else { //false
                    adapter.updateReviewPick(myStoreReviewPick)
                }
            }
        }

        lifecycleScope.launch {
            // Each refresh signal resets the filter and reloads from the first page with the
            // loading indicator.
            viewModel.doRefresh.collectLatest {
                viewModel.run {
                    initFilter()
                    getReviewListWithLoading(initPageNum)
                }
            }
        }
    }

    fun showEmptyView() {
        // The message depends on the filter. A changed filter gets the "no filter results" text;
        // an unchanged or absent filter gets the "no reviews" text.
        binding.tvEmpty.setText(
            getString(
                if (viewModel.filter?.isChanged() == true)
                    R.string.filter_result_empty
                else
                    R.string.mystore_review_message_for_no_reviews
            )
        )
        binding.tvEmpty.visibleOrGone(true)
    }

    fun hideEmptyView() {
        binding.tvEmpty.visibleOrGone(false)
    }

    fun showErrorView() {
        // Clears all rows before showing the error view, so stale reviews do not appear behind it.
        adapter.setReviews(null,null)
        val errorView = binding.errorRetry.root
        errorView.visible()
        // Throws if the included error layout has no bt_retry view.
        val retryButton = errorView.findViewById<ImageView>(R.id.bt_retry)!!

        // The click listener is set again on every call, replacing the previous one. Retry uses
        // getReviewListWithLoading's default page.
        retryButton.onClick {
            lifecycleScope.launch {
                hideErrorView()
                viewModel.getReviewListWithLoading()
            }
        }
    }

    fun hideErrorView() {
        binding.errorRetry.root.gone()
    }

    fun updateFeedBackView(feedBack: String?) {
        // Hides the toggle only when the empty view is showing and a filter exists and is
        // unchanged. A null filter makes `null == false` false, so the toggle logic below still
        // runs.
        if (binding.tvEmpty.isVisible() && viewModel.filter?.isChanged() == false) {
            binding.layFeedback.gone()
            return
        }
        binding.layFeedback.setChecked(feedBack.convertStringToBoolean())
        // "N" gives an unchecked toggle that is visible. "Y" sets it checked but hides the layout.
        binding.layFeedback.visibleOrGone(feedBack.convertStringToBoolean().not())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStoreReviewPage, 0L)
        }
        setContentView(binding.root)
        // Restoring the id means a reply-sheet result that arrives after recreation still goes to
        // the right review.
        editingReviewId = savedInstanceState?.getLong(KEY_EDITING_REVIEW_ID, 0L) ?: 0L
        // The result listener, views and collectors are all in place before the first load, so its
        // result is collected.
        setupFragmentResultListener()
        setupViews(binding)
        observeViewModel()
        viewModel.getReviewListWithLoading()

    }

    private fun onItemClick(event: MyStoreReviewItemEvent) {
        when (event) {
            is MyStoreReviewItemEvent.OwnerPickClickEvent -> {
                // The pick flag chooses between the pick and unpick requests. The same flag is
                // sent to tracking.
                if (event.pick) {
                    viewModel.postPlaceReviewPick(event.reviewId)
                } else {
                    viewModel.postPlaceReviewUnPick(event.reviewId)
                }
                Tracker.track(MyStoreReviewPickClickEvent(event.pick))
            }

            is MyStoreReviewItemEvent.CommentWriteEvent -> {
                // The sheet is prefilled with the place name and any existing reply, limited to
                // 2000 characters. Its result returns through the "MyStoreInputBottomSheet"
                // fragment-result listener.
                MyStoreInputBottomSheet.newInstance(
                    InputBottomSheetInfo(
                        title = getString(R.string.mystore_review_bottomsheet_title),
                        labelText = viewModel.myStoreReview.value.placeName.orEmpty(),
                        editText = adapter.getReviewReplyInfo(event.reviewId)?.content.orEmpty(),
                        placeholderText = getString(R.string.mystore_review_reply_placeholder),
                        maxLength = 2000
                    )
                ).show(supportFragmentManager)
                editingReviewId = event.reviewId
                // Tracked only when the review has no reply yet, so editing an existing reply is
                // not counted.
                if (adapter.getReviewReplyInfo(event.reviewId)?.content.isNullOrEmpty()) {
                    Tracker.track(MyStoreReviewCommentReplyClickEvent)
                }
            }

            is MyStoreReviewItemEvent.CommentDeleteEvent -> {
                // Nothing is sent when the event carries no reply info.
                event.replyInfo?.let { replyInfo ->
                    viewModel.postPlaceReplyDelete(replyInfo)
                }
            }
        }
    }

    private fun setRecyclerView(rv: RecyclerView) {
        rv.adapter = adapter
        // Without an item animator, updates such as pick changes and the progress row redraw in
        // place with no change animation.
        rv.itemAnimator = null
        rv.addItemDecoration(object : RocketDividerItemDecoration(this, marginHorizontalDp = 16f) {
            override fun interceptDraw(
                canvas: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View
            ): Boolean {
                // Only review rows (view type 0) other than the last review get the default
                // drawing. Example: with 10 reviews, position 9 returns true without calling
                // super.
                val position = parent.getChildAdapterPosition(child)
                val adapter = parent.adapter as? MyStoreReviewAdapter
                val viewType = adapter?.getItemViewType(position)
                // No divider under the last review
                if (viewType == 0 &&
                    ((parent.adapter as? MyStoreReviewAdapter)?.getReviewCount() ?: 0) - 1 != position) {
                    return super.interceptDraw(canvas, parent, state, child)
                }
                return true
            }

            // Returns a pair per row. The first review gives (false, true), the last review gives
            // (true, false), other reviews give (true, true) and non-review rows give (false,
            // false). A single review at position 0 matches the first case.
            override fun interceptOffsets(parent: RecyclerView, state: RecyclerView.State, child: View): Pair<Boolean, Boolean> {
                val position = parent.getChildAdapterPosition(child)
                val adapter = parent.adapter as? MyStoreReviewAdapter
                val viewType = adapter?.getItemViewType(position)
                return when {
                    viewType == 0 && position == 0 -> false to true
                    viewType == 0 &&
                            ((parent.adapter as? MyStoreReviewAdapter)?.getReviewCount() ?: 0) - 1 == position -> true to false
                    viewType == 0 -> true to true
                    else -> false to false
                }
            }
        })
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Loads the next page once the last visible item is within visibleThreshold of the end
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Upward scrolls and dy of 0 never trigger a load.
                if (dy <= 0) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalCount = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // Example: 23 items, threshold 3, last visible position 20. Then 20 + 3 >= 23, so
                // the next page loads. hasNext and adapter.isLoading stop requests when no page
                // remains or one is already loading.
                if (viewModel.hasNext && !adapter.isLoading && totalCount > 0 && lastVisible + visibleThreshold >= totalCount) {
                    getReviewListMore()
                    updateProgress(true)
                }
            }

            // Set when the listener object is created, before any scroll callback can read it.
            val visibleThreshold = 3

        })

        rv.addTopShadowScrollListener(binding.topShadow)
    }

    private fun setReviewReplyContent(reviewId: Long, content: String) {
        // 0L means no reply sheet was opened for a review, so nothing is sent.
        if (reviewId == 0L) return
        // An existing ReplyInfo is reused and changed in place. Otherwise a new one is made;
        // reviewId and content are set on it either way before posting.
        val reviewReplyInfo = adapter.getReviewReplyInfo(reviewId) ?: ReplyInfo(null)
        reviewReplyInfo.reviewId = reviewId
        reviewReplyInfo.content = content
        viewModel.postPlaceReplyWrite(reviewReplyInfo)
    }

    private fun setupFragmentResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "MyStoreInputBottomSheet",
            this
        ) { _, bundle ->
            val result: MyStoreInputBottomSheet.Result? = if (Build.isAtLeastT()) {
                bundle.getSerializable("result", MyStoreInputBottomSheet.Result::class.java)
            } else {
                bundle.getSerializable("result") as? MyStoreInputBottomSheet.Result
            }
            // Only Cancel and Success are tracked; a null or other result is not.
            if (result == MyStoreInputBottomSheet.Result.Cancel) {
                Tracker.track(MyStoreReviewCommentCloseEvent)
            } else if (result == MyStoreInputBottomSheet.Result.Success) {
                Tracker.track(MyStoreReviewInputClickEvent)
            }

            // The reply is posted whenever a value is present, whatever the result type was.
            val updatedValue = bundle.getString("value")
            if (updatedValue != null) {
                setReviewReplyContent(editingReviewId, updatedValue)
            }
        }
    }

    private fun setupViews(binding: ActivityMyStoreReviewBinding) {
        binding.rvReviewList.apply { setRecyclerView(this) }
        binding.swipeContainer.setOnRefreshListener {
            // A pull-to-refresh reloads the first page without the loading overlay. The callback
            // stops the spinner.
            viewModel.getReviewList(page = viewModel.initPageNum) {
                binding.swipeContainer.isRefreshing = false
            }
        }
        binding.llFeedbackSetting.setOnGentleClickListener {
            feedBackResultLauncher.launch(
                MyStoreReviewFeedBackActivity.getIntent(
                    this,
                    viewModel.profileId,
                    viewModel.myStoreReview.value.feedback
                )
            )
            Tracker.track(MyStoreReviewReviewExposureClickEvent)
        }

        binding.layFeedback.setOnCheckedChangeListener(object : FeedBackSettingLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                // The toggle's state is sent as the same "Y"/"N" flag that convertStringToBoolean
                // reads back.
                viewModel.modifyFeedBack(if (isChecked) "Y" else "N")
            }

            override fun onToggleClicked() {
                Tracker.track(MyStoreReviewKakaoMapReviewToggleClickEvent)
            }
        })

        filterBarData.apply {
            totalCountLabel = R.string.mystore_review_filter_total_cnt_label
            totalCount = 0
            // Opens the filter screen with the current filter. The chosen filter comes back
            // through filterResult.
            onFilterIconClicked = {
                filterResult.launch(FilterActivity.newIntent(this@MyStoreReviewActivity, FilterType.MY_STORE_REVIEW, viewModel.filter))
                Tracker.track(MyStoreReviewFilterClickEvent)
            }
        }
        // Rebinds the bar so the label, zero count and click callback set above are shown.
        binding.layFilterBar.setPaddingRight(0)
        updateFilterBar()
    }

    private fun updateFilterBar() {
        binding.layFilterBar.bind(filterBarData)
        binding.layFilterBar.setActive(filterBarData.isFilterActive)
    }

    fun updateFilterBarCnt(totalCount: Int) {
        filterBarData.totalCount = totalCount
        updateFilterBar()
    }

    fun updateFilterBarStatus(isActive: Boolean) {
        filterBarData.isFilterActive = isActive
        updateFilterBar()
    }

    fun updateProgress(show: Boolean) {
        // Posted to the list's message queue because this can be called from onScrolled, where
        // RecyclerView rejects adapter changes made during a scroll callback.
        binding.rvReviewList.post {
            adapter.updateProgress(show)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_EDITING_REVIEW_ID, editingReviewId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreReviewBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    private val filterResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only a result with RESULT_OK and a "myStoreReviewFilter" extra reaches
            // onFilterApplied.
            it.data?.getSerializableExtra("myStoreReviewFilter")?.let { filter ->
                onFilterApplied(filter)
            }
        }
    }

    /**
     * Data that is not a MyStoreReviewFilter is ignored. The filter is stored before reloading the
     * first page, so the request uses it. After the load, a toast appears only for a changed
     * filter, and the bar's active state follows isChanged().
     */
    override fun onFilterApplied(data: Serializable) {
        (data as? MyStoreReviewFilter)?.let { newFilter ->
            lifecycleScope.launch {
                viewModel.filter = newFilter
                viewModel.getReviewListWithLoading(page = viewModel.initPageNum) {
                    if (newFilter.isChanged()) Toast.makeText(
                        this@MyStoreReviewActivity,
                        R.string.filter_applied,
                        Toast.LENGTH_SHORT
                    ).show()
                    updateFilterBarStatus(newFilter.isChanged())
                }
            }
        }
    }

}

/**
 * Wraps an activity's default view-model factory as a no-argument function, so the factory is
 * looked up only when the function is invoked.
 */
class MyStoreReviewActivityFactoryProducer(
    private val activity: BaseActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
