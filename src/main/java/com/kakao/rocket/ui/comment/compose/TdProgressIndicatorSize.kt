/*
 * Fixed dimension presets for TdProgressIndicator, each a singleton pairing a circle diameter with
 * a stroke width.
 */
package com.kakao.rocket.ui.comment.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface TdProgressIndicatorSize {

    val indicatorSize: Dp

    /**
     * Stroke width for circles and bar height for linear indicators.
     */
    val thickness: Dp

    object Large : TdProgressIndicatorSize {
        override val thickness: Dp = 3.dp
        override val indicatorSize: Dp = 40.dp
    }

    object Medium : TdProgressIndicatorSize {
        override val thickness: Dp = 2.5.dp
        override val indicatorSize: Dp = 26.dp
    }

    object Small : TdProgressIndicatorSize {
        override val thickness: Dp = 2.dp
        override val indicatorSize: Dp = 18.dp
    }
}
