/*
 * Stores four profile-image slots and one emoticon slot as composable lambda values. Each lambda
 * forwards the Modifier it receives to a preview composable.
 */
package com.kakao.rocket.ui.comment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Slot contents shared by the comment previews.
internal object ComposableSingletons {
  /**
   * Each profile slot passes an empty lambda as the second argument to PreviewProfileImage, so the
   * preview reacts to nothing.
   */
  val firstProfileImagePreview: @Composable (modifier: Modifier) -> Unit = { modifier ->
    PreviewProfileImage(modifier, {})
  }

  val secondProfileImagePreview: @Composable (modifier: Modifier) -> Unit = { modifier ->
    PreviewProfileImage(modifier, {})
  }

  val emoticonPreview: @Composable (modifier: Modifier) -> Unit = { modifier ->
    PreviewEmoticon(modifier)
  }

  val thirdProfileImagePreview: @Composable (modifier: Modifier) -> Unit = { modifier ->
    PreviewProfileImage(modifier, {})
  }

  val fourthProfileImagePreview: @Composable (modifier: Modifier) -> Unit = { modifier ->
    PreviewProfileImage(modifier, {})
  }
}
