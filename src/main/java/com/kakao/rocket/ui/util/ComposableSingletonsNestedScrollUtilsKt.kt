/*
 * Keeps one composable lambda that draws a numbered, padded text row for LazyColumn items, so
 * callers share a single instance instead of creating a new lambda each time.
 */
package com.kakao.rocket.ui.util

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The index is zero-based, so item 0 shows the number 1.
 */
object ComposableSingletonsNestedScrollUtilsKt {
  // NestedScrollUtils.kt

  // LazyColumn item content
  internal val lazyColumnItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(
      text = "LazyColumn 아이템 ${index + 1}",
      modifier = Modifier.padding(
        horizontal = 16.dp,
        vertical = 12.dp
      ),
      fontSize = 16.sp
    )
  }
}
