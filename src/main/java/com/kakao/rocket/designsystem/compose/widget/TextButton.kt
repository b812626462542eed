package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Plain-text overload. Size and style have no defaults, so every call site must choose both. The
 * button is enabled and has no icon unless told otherwise.
 */
@Composable
fun TextButton(
    text: String,
    buttonSize: TextButtonSize,
    buttonStyle: TextButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: TextButtonIcon? = null,
    onClick: () -> Unit,
) {
    // Each parameter is forwarded under the same name, so the two overloads stay in step only as
    // long as both forward the same set.
    BaseButton(
        text = text,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Styled-text overload, identical to the String version except for the text type, so span styles
 * in the AnnotatedString reach BaseButton.
 */
@Composable
fun TextButton(
    text: AnnotatedString,
    buttonSize: TextButtonSize,
    buttonStyle: TextButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: TextButtonIcon? = null,
    onClick: () -> Unit,
) {
    // Same forwarding as the String overload. A new parameter has to be added to both overloads
    // and to both BaseButton calls.
    BaseButton(
        text = text,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Design-time preview only; it is private and never called from app code.
 */
@Preview(showBackground = true)
@Composable
private fun TextButtonPreview() {
    RocketTheme {
        // Remembered state shared by every button below. Flipping the switch recomposes the whole
        // grid with the new enabled value, so disabled and enabled colors can be compared at a
        // glance.
        var enabled by remember { mutableStateOf(true) }
        // Rows are spaced 5dp apart on a white background. This keeps the buttons readable even
        // where the preview background differs.
        Column(
            modifier = Modifier.background(color = Color.White),
            verticalArrangement = Arrangement.spacedBy(space = 5.dp),
        ) {
            Row(
                modifier = Modifier.padding(5.dp),
            ) {
                // The switch writes straight into enabled, so the preview needs no extra callback
                // plumbing.
                Switch(checked = enabled, onCheckedChange = { enabled = it })
            }
            Row(
                modifier = Modifier.padding(5.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // Baseline case with no icon, used for comparison with the icon variants
                    // beside it.
                    TextButton(
                        text = "Default",
                        buttonSize = TextButtonSize.Small,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = {},
                    )
                    // The badge icon is placed on the left; without direction it would go to the
                    // right, which is TextButtonIcon's default.
                    TextButton(
                        text = "New",
                        buttonSize = TextButtonSize.Small,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = {},
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_badge_new_tiny,
                            direction = ButtonIconDirection.Left,
                        ),
                    )
                    // No direction is given, so this arrow uses the default right-side placement.
                    TextButton(
                        text = "One",
                        buttonSize = TextButtonSize.Small,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = {},
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny,
                        ),
                    )
                    // Only one icon is passed, on the left, because TextButtonIcon holds a single
                    // resource and direction.
                    TextButton(
                        text = "Both",
                        buttonSize = TextButtonSize.Small,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny,
                            direction = ButtonIconDirection.Left,
                        ),
                    )
                }
            }
            // Medium row, repeating the four labels so font-size changes between sizes can be
            // compared column by column.
            Row(
                modifier = Modifier.padding(5.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // Same baseline as the small row, differing only in buttonSize.
                    TextButton(
                        text = "Default",
                        buttonSize = TextButtonSize.Medium,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                    )
                    // Unlike the small row, this badge has no direction, so it appears on the
                    // right.
                    TextButton(
                        text = "New",
                        buttonSize = TextButtonSize.Medium,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_badge_new_tiny,
                        ),
                    )
                    // Arrow placed on the left here, the reverse of the small row's "One" button.
                    TextButton(
                        text = "One",
                        buttonSize = TextButtonSize.Medium,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny,
                            direction = ButtonIconDirection.Left,
                        ),
                    )
                    // Left-side arrow, matching the small row's "Both" button.
                    TextButton(
                        text = "Both",
                        buttonSize = TextButtonSize.Medium,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny,
                            direction = ButtonIconDirection.Left,
                        ),
                    )
                }
            }
            // Large row, again with the same four labels, for side-by-side comparison with the
            // smaller sizes.
            Row(
                modifier = Modifier.padding(5.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    // Large baseline with no icon.
                    TextButton(
                        text = "Default",
                        buttonSize = TextButtonSize.Large,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                    )
                    // The badge takes the default right-side placement, as in the medium row.
                    TextButton(
                        text = "New",
                        buttonSize = TextButtonSize.Large,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_badge_new_tiny,
                        ),
                    )
                    // Arrow on the left, as in the medium row.
                    TextButton(
                        text = "One",
                        buttonSize = TextButtonSize.Large,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(
                            resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny,
                            direction = ButtonIconDirection.Left,
                        ),
                    )
                    // Unlike the other "Both" buttons, this one passes no direction, so its arrow
                    // sits on the right.
                    TextButton(
                        text = "Both",
                        buttonSize = TextButtonSize.Large,
                        buttonStyle = TextButtonStyle.Black,
                        enabled = enabled,
                        onClick = { },
                        icon = TextButtonIcon(resourceId = com.kakao.rocket.designsystem.compose.R.drawable.ico_arrow_right_tiny),
                    )
                }
            }
        }
    }
}
