/*
 * Holds internal sample composable lambdas that render SquircleAsyncImage with the same remote
 * model, varying one setting at a time: background color, or size in a row of three.
 */
package com.kakao.rocket.designsystem.compose.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Sample contents showing [SquircleAsyncImage].
 */
object ComposableSingletons {

  internal val sampleImage: @Composable () -> Unit = {
    SquircleAsyncImage(
      model = "https://picsum.photos/200",
      contentDescription = "Sample Image",
      size = 80.dp
    )
  }

  /**
   * Matches sampleImage except for backgroundColor, so the two can be compared side by side.
   */
  internal val sampleImageWithColor: @Composable () -> Unit = {
    SquircleAsyncImage(
      model = "https://picsum.photos/200",
      contentDescription = "Sample Image",
      size = 80.dp,
      backgroundColor = Color.LightGray
    )
  }

  /**
   * Top alignment lines the 40dp and 60dp images up with the top edge of the 80dp one instead of
   * centering them vertically.
   */
  internal val sampleImageSizes: @Composable () -> Unit = {
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top
    ) {
      SquircleAsyncImage(
        model = "https://picsum.photos/200",
        contentDescription = "Small",
        size = 40.dp
      )
      SquircleAsyncImage(
        model = "https://picsum.photos/200",
        contentDescription = "Medium",
        size = 60.dp
      )
      SquircleAsyncImage(
        model = "https://picsum.photos/200",
        contentDescription = "Large",
        size = 80.dp
      )
    }
  }
}
