package com.kakao.rocket.feature.mystore.review.ui

import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyStoreReviewActivity : AnalyticsAppCompatActivity() {
    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.myStoreReview.collectLatest { myStoreReview ->
                if (myStoreReview.page == 0) {
                    return@collectLatest
                }

                binding.apply { swipeContainer.isRefreshing = false }
                updateProgress(false)
                hideErrorView()

                // curPage is read before it is overwritten below. The first page replaces the list
                // and scrolls to the top; later pages append.
                if (viewModel.curPage == viewModel.initPageNum) {
                    adapter.setReviews(myStoreReview.placeName, myStoreReview.kakaoMapReviewList)
                    binding.rvReviewList.scrollToPosition(0)
                } else {
                    adapter.addReviews(myStoreReview.kakaoMapReviewList)
                }

                viewModel.run {
                    curPage = myStoreReview.page
                    // Runs after setReviews/addReviews so reviewCount includes this page. More
                    // pages require a full page and a total above the loaded count: with size 20
                    // and total 45, 40 loaded gives true and 45 loaded gives false.
                    hasNext = (myStoreReview.kakaoMapReviewList?.size ?: 0) >= viewModel.size &&
                        myStoreReview.totalCount > adapter.reviewCount
                }

                if (myStoreReview.kakaoMapReviewList.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
                updateFilterBarCnt(myStoreReview.totalCount)
                updateFeedBackView(myStoreReview.feedback)
            }
        }

        lifecycleScope.launch {
            viewModel.myStoreReviewError.collectLatest {
                binding.apply { swipeContainer.isRefreshing = false }
                updateProgress(false)
                if (viewModel.curPage == viewModel.initPageNum) {
                    showErrorView()
                } else {
                    // A failed later page steps curPage back so the same page is requested again;
                    // only a first-page failure shows the error view.
                    viewModel.curPage--
                }
            }
        }

        lifecycleScope.launch {
            viewModel.myStoreReviewPick.collectLatest { myStoreReviewPick ->
                if (myStoreReviewPick.pick.isEmpty()) {
                    return@collectLatest
                }

                if (convertStringToBoolean(myStoreReviewPick.pick)) {//true
                    RocketDialogUtils.showDialog(
                        this@MyStoreReviewActivity,
                        msg = R.string.mystore_review_pick_popup,
                        title = R.string.mystore_review_pick_popup_title,
                        rightBtnListener = {
                            adapter.updateReviewPick(myStoreReviewPick)
                        },
                        cancelListener = { adapter.updateReviewPick(myStoreReviewPick) }
                    )
                } else { //false
                    adapter.updateReviewPick(myStoreReviewPick)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.doRefresh.collectLatest {
                viewModel.run {
                    // The filter is reset before the first page is reloaded.
                    initFilter()
                    getReviewListWithLoading(initPageNum)
                }
            }
        }
    }
}
