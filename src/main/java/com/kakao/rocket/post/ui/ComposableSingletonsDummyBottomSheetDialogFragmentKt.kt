package com.kakao.rocket.post.ui

import androidx.compose.runtime.Composable
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Each field is one lambda instance, shared by everyone who reads it.
 */
internal object ComposableSingletonsDummyBottomSheetDialogFragmentKt {
  // Comment list wrapped in the app theme, used as the sheet's content
  internal var themedCommentListContent: @Composable () -> Unit = {
    RocketTheme(content = ComposableSingletonsDummyBottomSheetDialogFragmentKt.commentListContent)
  }

  /**
   * Declared after themedCommentListContent but read only when that lambda runs, so init order is
   * safe.
   */
  internal var commentListContent: @Composable () -> Unit = {
    CommentListContent()
  }
}
