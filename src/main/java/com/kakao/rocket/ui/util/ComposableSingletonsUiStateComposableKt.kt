/*
 * Keeps one shared lambda each for the default loading content and the default empty content.
 */
package com.kakao.rocket.ui.util

import androidx.compose.runtime.Composable

/**
 * Both lambdas are created once, when the object is first used.
 */
object ComposableSingletonsUiStateComposableKt {
  // UiStateComposable.kt

  internal val loadingContent: @Composable () -> Unit = {
    DefaultLoadingContent()
  }

  internal val emptyContent: @Composable () -> Unit = {
    DefaultEmptyContent()
  }
}
