/*
 * The paging list's footer item is kept as a stored LazyItemScope lambda: a full-width, padded Box
 * centers a platform ProgressBar hosted through AndroidView.
 */
package com.kakao.rocket.ui.common

import android.content.Context
import android.widget.ProgressBar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

internal object ComposableSingletonsRocketPagingLazyColumnKt {
  // 다음 페이지를 불러오는 동안 목록 끝에 표시되는 로딩 인디케이터입니다.
  internal val lambda733401934: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      contentAlignment = Alignment.Center,
    ) {
      // AndroidView calls the factory to build the ProgressBar with the composition's Context, and
      // the 48dp size modifier bounds the hosted view.
      AndroidView(
        factory = { ctx: Context ->
          ProgressBar(ctx).apply {
            // Indeterminate mode animates continuously because no progress value is ever set.
            isIndeterminate = true
          }
        },
        modifier = Modifier.size(48.dp),
      )
    }
  }
}
