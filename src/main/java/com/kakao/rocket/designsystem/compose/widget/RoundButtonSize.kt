/*
 * Closed set of five RoundButton size presets, from XLarge down to XSmall, each a singleton object
 * supplying the ButtonSize dimensions. Because the interface is sealed, no other module can add a
 * size and callers can match on all five exhaustively. Values shrink step by step: minimum height
 * 36, 32, 30, 28 and 25 dp, with font size 14, 13, 12, 12 and 11 sp.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * [RoundButton] 크기 설정
 */
sealed interface RoundButtonSize : RoundButtonSizeBase {

    /**
     * Every preset inherits this zero corner radius, since none of the five objects overrides it.
     */
    @Stable
    override val cornerRadius: Dp get() = 0.0.dp

    object XLarge : RoundButtonSize {
        @Stable
        override val horizontalPadding: Dp = 13.dp

        @Stable
        override val verticalPadding: Dp = 5.dp

        @Stable
        override val fontSize: TextUnit = 14.sp

        @Stable
        override val minHeight: Dp = 36.dp

        @Stable
        override val iconPadding: Dp = 5.dp
    }

    object Large : RoundButtonSize {
        @Stable
        override val horizontalPadding: Dp = 12.dp

        @Stable
        override val verticalPadding: Dp = 4.0.dp

        @Stable
        override val fontSize: TextUnit = 13.sp

        @Stable
        override val minHeight: Dp = 32.dp

        @Stable
        override val iconPadding: Dp = 5.0.dp
    }

    /**
     * Medium and Small share the 12 sp font and 12 dp horizontal padding; they differ only in
     * vertical padding (3.5 vs 3 dp), minimum height and icon padding.
     */
    object Medium : RoundButtonSize {
        @Stable
        override val horizontalPadding: Dp = 12.dp

        @Stable
        override val verticalPadding: Dp = 3.5.dp

        @Stable
        override val fontSize: TextUnit = 12.sp

        @Stable
        override val minHeight: Dp = 30.dp

        @Stable
        override val iconPadding: Dp = 5.0.dp
    }

    object Small : RoundButtonSize {
        @Stable
        override val horizontalPadding: Dp = 12.dp

        @Stable
        override val verticalPadding: Dp = 3.0.dp

        @Stable
        override val fontSize: TextUnit = 12.sp

        @Stable
        override val minHeight: Dp = 28.dp

        @Stable
        override val iconPadding: Dp = 3.0.dp
    }

    /**
     * XSmall is the only preset with 10 dp horizontal padding; all the others use 12 or 13 dp.
     */
    object XSmall : RoundButtonSize {
        @Stable
        override val horizontalPadding: Dp = 10.dp

        @Stable
        override val verticalPadding: Dp = 2.dp

        @Stable
        override val fontSize: TextUnit = 11.sp

        @Stable
        override val minHeight: Dp = 25.dp

        @Stable
        override val iconPadding: Dp = 3.dp
    }
}
