/*
 * Renders a bottom sheet's comment list from a view model's UI state and shows one of several
 * things: nothing, an error view with a reload button, one of three message views, or a lazy
 * comment list. The list's scroll position feeds two derived flags. After a 300 ms debounce, these
 * flags ask the view model for the next or previous page. A custom nested scroll connection keeps
 * vertical drags inside the list until it reaches an edge, then passes them to the hosting view.
 * When the state carries a scroll or highlight target, effects scroll to the matching item and
 * report back so the view model can consume the event.
 */
package com.kakao.rocket.comment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.comment.CommentListState
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.comment.model.CommentTargetCommentInfo
import com.kakao.rocket.core.designsystem.component.bottomsheet.TdEmptyView
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.ui.CommentCallbacks
import com.kakao.rocket.ui.comment.ui.LoadMoreOrCollapseCallbacks
import com.kakao.rocket.ui.comment.ui.SocialCommentLazyList
import com.kakao.rocket.ui.comment.ui.SubCommentCallbacks
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

@Composable
internal fun CommentListScreen(
  model: CommentListViewModel,
  commentCallbacks: CommentCallbacks,
  subCommentCallbacks: SubCommentCallbacks,
  loadMoreOrCollapseCallbacks: LoadMoreOrCollapseCallbacks,
  contentHeightPx: IntState,
  modifier: Modifier = Modifier
) {
  // Three view model streams drive this screen: the overall UI state, the flattened display items,
  // and the channel profile image URL used for each comment's avatar.
  val uiState by model.collectAsStateWithLifecycle()
  val displayItems by model.bottomSheetDisplayItems.collectAsStateWithLifecycle()
  val channelProfileImageUrl by model.channelProfileImageUrl.collectAsStateWithLifecycle()
  val listState = rememberLazyListState()
  // Both flags read the list's layout info, so they recompute as the user scrolls, not only when
  // the UI state changes.
  val shouldLoadMore = rememberShouldLoadMore(uiState, listState)
  val shouldLoadPrevious = rememberShouldLoadPrevious(uiState, listState)
  // The paging effects are keyed on listState and collect for as long as this screen stays
  // composed.
  LoadNextPageIfNeed(listState, shouldLoadMore, model)
  LoadPreviousPageIfNeed(listState, shouldLoadPrevious, model)
  Box(modifier = modifier.fillMaxSize()) {
    // contentHeightPx is in pixels and is converted to dp here; reading intValue during
    // composition resizes this box whenever the caller updates it.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(with(LocalDensity.current) { contentHeightPx.intValue.toDp() })
    ) {
      when (val state = uiState) {
        is UiState.Loading -> Unit
        is UiState.Error -> {
          // An AndroidView factory runs only when the view is first created, so the text and
          // refresh callback set here are not reapplied on later recompositions.
          AndroidView(
            factory = { context ->
              val view = TdEmptyView(context)
              view.setDescriptionText(context.getString(R.string.comment_error_load))
              view.setRefreshButton(true) { model.reloadComments() }
              view
            },
            modifier = Modifier.fillMaxSize()
          )
        }
        is UiState.Success -> {
          // The checks run in priority order, so a missing post wins over disabled comments, which
          // wins over an empty list.
          if (state.data.postNotFound) {
            AndroidView(
              factory = { context ->
                val view = TdEmptyView(context)
                view.setDescriptionText(context.getString(R.string.error_message_for_not_found_post))
                view
              },
              modifier = Modifier.fillMaxSize()
            )
          } else if (state.data.commentNotAllowed) {
            AndroidView(
              factory = { context ->
                val view = TdEmptyView(context)
                view.setDescriptionText(context.getString(R.string.comment_not_allowed))
                view
              },
              modifier = Modifier.fillMaxSize()
            )
          } else if (displayItems.isEmpty()) {
            AndroidView(
              factory = { context ->
                val view = TdEmptyView(context)
                view.setDescriptionText(context.getString(R.string.comment_empty))
                view
              },
              modifier = Modifier.fillMaxSize()
            )
          } else {
            SocialCommentLazyList(
              displayItems,
              commentCallbacks,
              subCommentCallbacks,
              loadMoreOrCollapseCallbacks,
              { imageModifier ->
                com.kakao.rocket.ui.comment.ui.SquircleImageView(imageModifier) { view: SquircleImageView ->
                  val imageUrl = channelProfileImageUrl
                  // A null or empty URL skips the Glide request and shows the default profile
                  // drawable directly.
                  if (!imageUrl.isNullOrEmpty()) {
                    Glide.with(view)
                      .load(imageUrl)
                      .placeholder(R.drawable.img_default_profile)
                      .error(R.drawable.img_default_profile)
                      .centerCrop()
                      .into(view)
                  } else {
                    view.setImageResource(R.drawable.img_default_profile)
                  }
                }
              },
              Modifier
                .fillMaxSize()
                .nestedScroll(rememberCommentListNestedScrollConnection(listState)),
              listState
            )
            // This runs after the list is emitted in the same composition, so the effect can wait
            // on that list's layout.
            ScrollToTargetIfNeeded(
              scrollTargetInfo = state.data.scrollTargetInfo,
              highlightTargetInfo = state.data.highlightTargetInfo,
              comments = displayItems,
              listState = listState,
              onScrollHandled = { model.consumeScrollEvent() },
              onHighlightHandled = { model.highlightHandled() }
            )
            // Without a scroll target the highlight only needs to be marked as shown.
            if (state.data.highlightTargetInfo != null && state.data.scrollTargetInfo == null) {
              // A Unit key means the delayed callback is launched once while this branch stays
              // composed, not on every recomposition.
              MarkHighlightAsShown(model)
            }
          }
        }
        is UiState.Init -> Unit
      }
    }
  }
}

@Composable
private fun rememberCommentListNestedScrollConnection(listState: LazyListState): NestedScrollConnection {
  val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()
  // Keying on both inputs rebuilds the connection if either the list state or the interop
  // connection changes.
  return remember(listState, nestedScrollInteropConnection) {
    object : NestedScrollConnection {
      // The list consumes vertical scrolling itself while it can still scroll in that direction;
      // only then is the scroll handed to the hosting view.
      override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A negative y is treated as forward and a positive y as backward; a zero y matches
        // neither and goes straight to the interop connection.
        val isScrollingForward = available.y < 0.0f
        val isScrollingBackward = available.y > 0.0f
        if (isScrollingForward && listState.canScrollForward) {
          // Reporting nothing consumed in pre-scroll leaves the whole delta for the list to scroll
          // itself.
          return Offset.Zero
        }
        if (isScrollingBackward && listState.canScrollBackward) {
          return Offset.Zero
        }
        // Once the list is at the edge in the drag direction, the host view gets the chance to
        // consume the scroll first.
        return nestedScrollInteropConnection.onPreScroll(available, source)
      }

      /**
       * Post-scroll deltas and both fling phases pass to the interop connection unchanged.
       */
      override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return nestedScrollInteropConnection.onPostScroll(consumed, available, source)
      }

      override suspend fun onPreFling(available: Velocity): Velocity {
        return nestedScrollInteropConnection.onPreFling(available)
      }

      override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return nestedScrollInteropConnection.onPostFling(consumed, available)
      }
    }
  }
}

@Composable
private fun rememberShouldLoadMore(state: UiState<CommentListState>, listState: LazyListState): State<Boolean> {
  val currentState by rememberUpdatedState(state)
  return remember {
    derivedStateOf {
      // Any state other than Success yields false, so no page load is requested while loading,
      // failed or uninitialised.
      val data = (currentState as? UiState.Success)?.data ?: return@derivedStateOf false
      val totalItemsCount = listState.layoutInfo.totalItemsCount
      // With 20 items the threshold is 17, so only last visible indices 18 and 19 qualify; with 2
      // items it is coerced to 0 and index 1 qualifies. An empty layout falls back to 0, which
      // never passes.
      val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
      // Load more once the last visible item is within the final three items.
      lastVisibleIndex > (totalItemsCount - 3).coerceAtLeast(0) && !data.isLoadingMore && data.hasNext
    }
  }
}

@Composable
private fun rememberShouldLoadPrevious(state: UiState<CommentListState>, listState: LazyListState): State<Boolean> {
  val currentState by rememberUpdatedState(state)
  return remember {
    derivedStateOf {
      val data = (currentState as? UiState.Success)?.data ?: return@derivedStateOf false
      // With nothing laid out the index falls back to Int.MAX_VALUE, which can never pass the
      // check.
      val firstVisibleIndex = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: Int.MAX_VALUE
      // Load earlier comments once one of the first three items is visible and no scroll target is pending.
      firstVisibleIndex < 3 && !data.isLoadingPrevious && data.hasBackward && data.scrollTargetInfo == null
    }
  }
}

@Composable
private fun LoadNextPageIfNeed(listState: LazyListState, shouldLoadMore: State<Boolean>, viewModel: CommentListViewModel) {
  // distinctUntilChanged passes only flag transitions, and debounce drops any value replaced
  // within 300 ms. As a result, loadMoreComments runs once per true value that holds for 300 ms,
  // including a true value present at start.
  LaunchedEffect(listState) {
    snapshotFlow { shouldLoadMore.value }
      .distinctUntilChanged()
      .debounce(300L)
      .filter { it }
      .collect { viewModel.loadMoreComments() }
  }
}

@Composable
private fun LoadPreviousPageIfNeed(listState: LazyListState, shouldLoadPrevious: State<Boolean>, viewModel: CommentListViewModel) {
  // Same pipeline as the next-page effect, driving loadPreviousComments from the previous-page
  // flag.
  LaunchedEffect(listState) {
    snapshotFlow { shouldLoadPrevious.value }
      .distinctUntilChanged()
      .debounce(300L)
      .filter { it }
      .collect { viewModel.loadPreviousComments() }
  }
}

@Composable
private fun MarkHighlightAsShown(viewModel: CommentListViewModel) {
  LaunchedEffect(Unit) {
    // If this branch leaves composition before the delay ends, the effect is cancelled and
    // highlightHandled is not called.
    delay(300L)
    viewModel.highlightHandled()
  }
}

@Composable
private fun ScrollToTargetIfNeeded(
  scrollTargetInfo: CommentTargetCommentInfo?,
  highlightTargetInfo: CommentTargetCommentInfo?,
  comments: List<CommentBaseUiModel>,
  listState: LazyListState,
  onScrollHandled: () -> Unit,
  onHighlightHandled: () -> Unit
) {
  // The effect may wait for layout, so it reads the newest list through this holder rather than
  // the list captured at launch.
  val currentComments by rememberUpdatedState(comments)
  // A new scroll target cancels any pending wait from the previous one and starts over.
  LaunchedEffect(scrollTargetInfo) {
    if (scrollTargetInfo == null) {
      return@LaunchedEffect
    }
    // Wait until the list has laid out its items before scrolling.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.size }
      .filter { it > 0 }
      .first()
    val latestComments = currentComments
    // The index from findTargetIndex is range-checked against the same list snapshot it was
    // computed from.
    val targetIndex = scrollTargetInfo.findTargetIndex(latestComments)
    // An unmatched or out-of-range index returns without calling onScrollHandled, so the target is
    // not consumed.
    if (targetIndex < 0 || targetIndex >= latestComments.size) {
      return@LaunchedEffect
    }
    listState.scrollToItem(targetIndex)
    // The scroll event is consumed only after scrollToItem returns, so a cancelled scroll leaves
    // it pending for the next launch.
    onScrollHandled()
    if (highlightTargetInfo != null) {
      // The highlight is marked handled 300 ms after the scroll, and only when this effect ran the
      // scroll.
      delay(300L)
      onHighlightHandled()
    }
  }
}
