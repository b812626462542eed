/*
 * Public entry points for square buttons: two overloads that differ only in taking plain String or
 * AnnotatedString text, plus a preview. Both overloads hand every argument to BaseButton
 * unchanged, so sizing, coloring, icon placement and click handling are all decided there from the
 * SquareButtonSize, SquareButtonStyle and SquareButtonIcon values. The preview renders each style
 * at several sizes, with and without icons and with span-styled text, inside RocketTheme.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Plain-text overload. onClick comes last so callers can pass it as a trailing lambda, and icon
 * defaults to null, which is passed through to BaseButton as is.
 */
@Composable
fun SquareButton(
    text: String,
    buttonSize: SquareButtonSize,
    buttonStyle: SquareButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: SquareButtonIcon? = null,
    onClick: () -> Unit
) {
    BaseButton(
        text = text,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * AnnotatedString overload, for labels that mix span styles such as bold runs; its defaults match
 * the String overload.
 */
@Composable
fun SquareButton(
    text: AnnotatedString,
    buttonSize: SquareButtonSize,
    buttonStyle: SquareButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: SquareButtonIcon? = null,
    onClick: () -> Unit
) {
    BaseButton(
        text = text,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick
    )
}

@Preview(showBackground = true)
@Composable
private fun SquareButtonPreview() {
    // RocketTheme is the outer wrapper so that theme-dependent values read while rendering the
    // buttons resolve inside the preview.
    RocketTheme {
        // Five styles with six buttons each give thirty buttons, more than fit one preview screen,
        // hence verticalScroll; spacedBy puts 10.dp between every pair of buttons across all
        // styles, over the black background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Every style in this list goes through the same six buttons, so a style added here is
            // previewed at every size.
            @Suppress("TrailingCommaOnCallSite")
            listOf(
                SquareButtonStyle.Yellow,
                SquareButtonStyle.Red,
                SquareButtonStyle.Line,
                SquareButtonStyle.RedLine,
                SquareButtonStyle.Gray,
            ).forEach { buttonStyle ->
                SquareButton(
                    text = "버튼 텍스트",
                    buttonSize = SquareButtonSize.Large,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                    icon = SquareButtonIcon(
                        resourceId = R.drawable.ic_simple_arrow_right_line,
                        direction = ButtonIconDirection.Right,
                    ),
                ) { }
                // The trailing { } is the onClick lambda, which does nothing in the preview.
                SquareButton(
                    text = "버튼 텍스트",
                    buttonSize = SquareButtonSize.Large,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                    icon = SquareButtonIcon(
                        resourceId = R.drawable.ic_simple_arrow_right_line,
                        direction = ButtonIconDirection.Right,
                    ),
                ) { }
                // Medium and XSmall are shown without an icon, so the layout without an icon is
                // previewed as well.
                SquareButton(
                    text = "버튼 텍스트",
                    buttonSize = SquareButtonSize.Medium,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                ) { }
                // Small is shown with a right-pointing icon, overriding the Left default of
                // SquareButtonIcon.
                SquareButton(
                    text = "버튼 텍스트",
                    buttonSize = SquareButtonSize.Small,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                    icon = SquareButtonIcon(
                        resourceId = R.drawable.ic_simple_arrow_right_line,
                        direction = ButtonIconDirection.Right,
                    ),
                ) { }
                // XSmall, the smallest size used here, is drawn text-only.
                SquareButton(
                    text = "버튼 텍스트",
                    buttonSize = SquareButtonSize.XSmall,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                ) { }
                // Created once per style iteration and shared by both bold spans below.
                val boldSpanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                // Exercises the AnnotatedString overload at Large size; the label reads as one
                // line of text with two bold spans, the digit 1 and the final two-character run.
                SquareButton(
                    text = buildAnnotatedString {
                        append("숫자")
                        withStyle(boldSpanStyle) { append("1") }
                        append("과 글자")
                        withStyle(boldSpanStyle) { append("두자") }
                    },
                    buttonSize = SquareButtonSize.Large,
                    buttonStyle = buttonStyle,
                    modifier = Modifier.fillMaxWidth(),
                ) { }
            }
        }
    }
}
