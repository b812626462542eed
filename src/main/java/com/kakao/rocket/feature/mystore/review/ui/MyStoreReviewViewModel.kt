/*
 * Loads the current store's reviews a page at a time and handles replies, picks and feedback
 * through use cases. Each call reads the store id from BizSpaceManager when it runs, so it always
 * targets whichever store is current then. The review list and pick state are kept in state flows.
 * One-off results go out on shared flows: reply writes and deletes, feedback, a network-failure
 * flag and a refresh signal. Failures are reported on the inherited error flow.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.feature.mystore.core.model.MyStoreReview
import com.kakao.rocket.feature.mystore.core.model.MyStoreReviewPick
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo
import com.kakao.rocket.feature.mystore.core.toMyStoreReviewError
import com.kakao.rocket.feature.mystore.review.domain.DeleteMyStoreReviewPickUseCase
import com.kakao.rocket.feature.mystore.review.domain.GetMyStoreReviewListUseCase
import com.kakao.rocket.feature.mystore.review.domain.ModifyFeedBackUseCase
import com.kakao.rocket.feature.mystore.review.domain.PostMyStoreReviewPickUseCase
import com.kakao.rocket.feature.mystore.review.domain.PostMyStoreReviewReplyUseCase
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.MyStoreReviewFilter
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyStoreReviewViewModel @AssistedInject constructor(
  internal val getMyStoreReviewListUseCase: GetMyStoreReviewListUseCase,
  private val postMyStoreReviewPickUseCase: PostMyStoreReviewPickUseCase,
  private val deleteMyStoreReviewPickUseCase: DeleteMyStoreReviewPickUseCase,
  private val postMyStoreReplyUseCase: PostMyStoreReviewReplyUseCase,
  private val modifyFeedBackUseCase: ModifyFeedBackUseCase,
  @Assisted val profileId: Long
) : BaseViewModel() {
  /**
   * While null, the star rating, pick and reply arguments of the list request are all passed as
   * null; initFilter puts it back to this state.
   */
  var filter: MyStoreReviewFilter? = null
  var hasNext: Boolean = false
  val initPageNum: Int = 1
  /**
   * Set when a load starts, not when it succeeds, so a later default call retries the last page
   * requested even if that request failed.
   */
  var curPage: Int = 1
  var size: Int = 10

  internal val _myStoreReview = MutableStateFlow(MyStoreReview())
  val myStoreReview = _myStoreReview.asStateFlow()

  internal val _myStoreReviewPick = MutableStateFlow(MyStoreReviewPick())
  val myStoreReviewPick = _myStoreReviewPick.asStateFlow()

  private val _doRefresh = MutableSharedFlow<Unit>()
  val doRefresh = _doRefresh.asSharedFlow()

  internal val _myStoreReviewError = MutableSharedFlow<Boolean>()
  val myStoreReviewError = _myStoreReviewError.asSharedFlow()

  internal val _deleteReply = MutableSharedFlow<ReplyInfo>()
  val deleteReply = _deleteReply.asSharedFlow()

  internal val _updateReply = MutableSharedFlow<ReplyInfo>()
  val updateReply = _updateReply.asSharedFlow()

  internal val _reviewFeedback = MutableSharedFlow<String>()
  val reviewFeedback = _reviewFeedback.asSharedFlow()

  /**
   * coroutineScope does not return until the launched request finishes, so the coroutine started
   * by getReviewList or getReviewListWithLoading waits for it.
   */
  private suspend fun getMyStoreReviewList(page: Int, onSuccess: (() -> Unit)? = null) = coroutineScope {
    launch {
      curPage = page
      val storeId = BizSpaceManager.getCurrentStoreId()
      getMyStoreReviewListUseCase(
        storeId,
        page,
        size,
        filter?.starRating?.value,
        filter?.ownerPick,
        filter?.hasReply
      ).onSuccess {
        _myStoreReview.emit(it)
        // Runs only after the new list has been emitted, so the callback sees the updated state.
        onSuccess?.invoke()
      }.onFailure {
        // Emits true for network failures and false for any other kind, before the mapped error is
        // sent to the general error flow.
        _myStoreReviewError.emit(it.kind == Error.Kind.NETWORK)
        error.emit(it.toMyStoreReviewError())
      }
    }
  }

  /**
   * With no page given, the current page is reloaded using the current filter.
   */
  fun getReviewList(page: Int = curPage, onSuccess: (() -> Unit)? = null) = launch {
    getMyStoreReviewList(page, onSuccess)
  }

  fun getReviewListWithLoading(page: Int = curPage, onSuccess: (() -> Unit)? = null) = launchWithLoading {
    getMyStoreReviewList(page, onSuccess)
  }

  fun initFilter() {
    filter = null
  }

  fun modifyFeedBack(feedback: String) = launch {
    modifyFeedBackUseCase(feedback).onSuccess {
      _reviewFeedback.emit(feedback)
    }.onFailure {
      error.emit(it.toMyStoreReviewError())
      // An empty string is emitted on failure so observers of reviewFeedback still receive an
      // event.
      _reviewFeedback.emit("")
    }
  }

  fun postPlaceReplyDelete(replyInfo: ReplyInfo) = launch {
    val storeId = BizSpaceManager.getCurrentStoreId()
    // Changes the caller's object in place; deletion goes through the same use case as writing and
    // differs only by this status.
    replyInfo.status = "N"
    postMyStoreReplyUseCase(storeId, replyInfo).onSuccess {
      _deleteReply.emit(it)
    }.onFailure {
      // The raw error is forwarded here, whereas list and feedback failures are mapped with
      // toMyStoreReviewError first.
      error.emit(it)
    }
  }

  fun postPlaceReplyWrite(replyInfo: ReplyInfo) = launch {
    val storeId = BizSpaceManager.getCurrentStoreId()
    replyInfo.status = "Y"
    postMyStoreReplyUseCase(storeId, replyInfo).onSuccess {
      _updateReply.emit(it)
    }.onFailure {
      error.emit(it)
    }
  }

  fun postPlaceReviewPick(reviewId: Long) = launch {
    val storeId = BizSpaceManager.getCurrentStoreId()
    postMyStoreReviewPickUseCase(storeId, reviewId).onSuccess {
      // Only the latest picked or unpicked review is held, as its id with "Y" or "N".
      _myStoreReviewPick.emit(MyStoreReviewPick(reviewId, "Y"))
    }.onFailure {
      error.emit(it)
    }
  }

  fun postPlaceReviewUnPick(reviewId: Long) = launch {
    val storeId = BizSpaceManager.getCurrentStoreId()
    deleteMyStoreReviewPickUseCase(storeId, reviewId).onSuccess {
      _myStoreReviewPick.emit(MyStoreReviewPick(reviewId, "N"))
    }.onFailure {
      error.emit(it)
    }
  }

  /**
   * Supplies profileId when the view model is created; the other dependencies are injected.
   */
  @AssistedFactory
  interface Factory {
    fun create(profileId: Long): MyStoreReviewViewModel
  }
}
