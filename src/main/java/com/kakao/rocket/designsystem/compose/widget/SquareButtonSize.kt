/*
 * Fixed dimension sets for square buttons, one object per size, each supplying the six ButtonSize
 * values: corner radius, font size, horizontal and vertical padding, minimum height and icon
 * padding. From XSmall to Large every value except corner radius grows step by step, with minimum
 * heights of 28, 32, 38 and 48 dp. IconOnly is the one exception to this ladder: it builds on
 * Small.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

interface SquareButtonSize : ButtonSize {
    /**
     * Copies Small's corner radius, both paddings and minimum height, so any edit to Small also
     * changes IconOnly. Only the font size and the icon padding differ, and both are set to zero.
     */
    object IconOnly : SquareButtonSize {
        override val cornerRadius: Dp = Small.cornerRadius
        override val fontSize: TextUnit = 0.sp
        override val horizontalPadding: Dp = Small.horizontalPadding
        override val verticalPadding: Dp = Small.verticalPadding
        override val minHeight: Dp = Small.minHeight
        override val iconPadding: Dp = 0.dp
    }

    object XSmall : SquareButtonSize {
        override val cornerRadius: Dp = 5.dp
        override val fontSize: TextUnit = 12.sp
        override val horizontalPadding: Dp = 9.dp
        override val verticalPadding: Dp = 1.dp
        override val minHeight: Dp = 28.dp
        override val iconPadding: Dp = 3.dp
    }

    object Small : SquareButtonSize {
        override val cornerRadius: Dp = 5.dp
        override val fontSize: TextUnit = 13.sp
        override val horizontalPadding: Dp = 12.dp
        override val verticalPadding: Dp = 1.dp
        override val minHeight: Dp = 32.dp
        override val iconPadding: Dp = 4.dp
    }

    object Medium : SquareButtonSize {
        override val cornerRadius: Dp = 6.dp
        override val fontSize: TextUnit = 14.sp
        override val horizontalPadding: Dp = 18.dp
        override val verticalPadding: Dp = 3.dp
        override val minHeight: Dp = 38.dp
        override val iconPadding: Dp = 5.dp
    }

    object Large : SquareButtonSize {
        override val cornerRadius: Dp = 6.dp
        override val fontSize: TextUnit = 15.sp
        override val horizontalPadding: Dp = 20.dp
        override val verticalPadding: Dp = 6.dp
        override val minHeight: Dp = 48.dp
        override val iconPadding: Dp = 6.dp
    }
}
