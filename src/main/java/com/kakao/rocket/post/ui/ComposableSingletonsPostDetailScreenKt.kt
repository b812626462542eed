/*
 * Holds composable lambdas in mutable properties for the post detail screen. The preview builds a
 * PublishedPost with a fixed title, the current date and fixed counts, wraps it in
 * PostDetailState, and passes it with a comment state of total 25 to PostDetailScreen, both as
 * UiState.Success. The loading item draws a centered spinner, and the remaining lambdas take a
 * Modifier and draw nothing. Because every property is a var, any caller in the module can replace
 * one.
 */
package com.kakao.rocket.post.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.comment.CommentListState
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.ui.model.UiState
import java.util.Date

internal object ComposableSingletonsPostDetailScreenKt {
  // Sample post detail screen filled with fixed data
  internal var postDetailScreenPreview: @Composable () -> Unit = {
    val post = PublishedPost()
    post.title = "개업 1주년 이벤트"
    post.publishedAt = Date()
    post.pinned = true
    post.likeCount = 16
    post.commentCount = 25
    post.shareCount = 356
    val state: PostDetailState = PostDetailState(post)
    PostDetailScreen(
        state = UiState.Success(state),
        commentState = UiState.Success(CommentListState(totalCount = 25)),
    )
  }

  /**
   * Ignores the Modifier it receives, so whatever slot takes it stays blank.
   */
  internal var emptyPreviewContent: @Composable (Modifier) -> Unit = { _ -> }

  internal var emptyPreviewSecondaryContent: @Composable (Modifier) -> Unit = { _ -> }

  // Centered progress indicator shown as a list item while loading
  internal var loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
      // A 32dp spinner with a 3dp stroke; the Box's 32dp vertical padding adds 64dp of height to
      // the item.
      CircularProgressIndicator(
          modifier = Modifier.size(32.dp),
          color = colorResource(R.color.daynight_yellow500s),
          strokeWidth = 3.dp,
      )
    }
  }

  internal var emptyItemContent: @Composable (Modifier) -> Unit = { _ -> }

  internal var emptyCommentContent: @Composable (Modifier) -> Unit = { _ -> }
}
