/*
 * Gives text buttons three fixed size presets. All three share a zero corner radius, 16dp
 * horizontal and 6dp vertical padding, a 1dp minimum height and a 4dp icon gap. Their font sizes
 * are 12, 13 and 14sp. Because the interface is sealed, a when over TextButtonSize can cover every
 * case without an else branch.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("ConstructorParameterNaming")
sealed interface TextButtonSize : ButtonSize {
    /**
     * Each object repeats every value rather than sharing them, so changing one preset leaves the
     * others untouched.
     */
    object Small : TextButtonSize {
        override val cornerRadius: Dp = 0.dp
        override val horizontalPadding: Dp = 16.dp
        override val verticalPadding: Dp = 6.dp
        override val fontSize: TextUnit = 12.sp
        override val minHeight: Dp = 1.dp
        override val iconPadding: Dp = 4.dp
    }

    object Medium : TextButtonSize {
        override val cornerRadius: Dp = 0.dp
        override val horizontalPadding: Dp = 16.dp
        override val verticalPadding: Dp = 6.dp
        override val fontSize: TextUnit = 13.sp
        override val minHeight: Dp = 1.dp
        override val iconPadding: Dp = 4.dp
    }

    object Large : TextButtonSize {
        override val cornerRadius: Dp = 0.dp
        override val horizontalPadding: Dp = 16.dp
        override val verticalPadding: Dp = 6.dp
        override val fontSize: TextUnit = 14.sp
        override val minHeight: Dp = 1.dp
        override val iconPadding: Dp = 4.dp
    }
}
