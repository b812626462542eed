/*
 * Two pairs of lambdas drive RocketBottomSheetContent: each outer lambda renders the sheet and
 * passes its partner ColumnScope lambda as content, one pair with a title and one without, so both
 * sheet layouts can be shown from stored values.
 */
package com.kakao.rocket.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The lambdas are held as fields, so each use reuses one instance. ColumnScope is the content scope.
 */
internal object ComposableSingletonsRocketBottomSheetContentKt {
  /**
   * The content field below is read only when this lambda runs, after the object has finished
   * initializing, so declaration order does not matter.
   */
  internal val lambda551821763: @Composable () -> Unit = {
    RocketBottomSheetContent(
      title = "타이틀",
      content = ComposableSingletonsRocketBottomSheetContentKt.lambda2135444283,
    )
  }

  internal val lambda2135444283: @Composable ColumnScope.() -> Unit = {
    Text(
      text = "컨텐츠 영역입니다",
      modifier = Modifier.padding(20.dp),
    )
  }

  internal val lambda1727532610: @Composable () -> Unit = {
    RocketBottomSheetContent(
      content = ComposableSingletonsRocketBottomSheetContentKt.lambda718805302,
    )
  }

  internal val lambda718805302: @Composable ColumnScope.() -> Unit = {
    Text(
      text = "타이틀 없는 바텀시트",
      modifier = Modifier.padding(20.dp),
    )
  }
}
