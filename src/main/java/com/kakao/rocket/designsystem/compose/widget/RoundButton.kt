/*
 * Public RoundButton entry points for plain and annotated text, plus a preview that renders the
 * style and size presets. Both overloads take the same size, style, icon, enabled and click
 * parameters and hand them straight to BaseButton, so how the text is handled depends only on
 * which BaseButton overload receives it. The preview wraps a scrollable column in RocketTheme to
 * show all five RoundButtonSize presets with combinations of styles, icons and disabled state.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * [RoundButton] AnnotatedString 버전
 */
@Composable
fun RoundButton(
    text: AnnotatedString,
    buttonSize: RoundButtonSize,
    buttonStyle: RoundButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: RoundButtonIcon? = null,
    onClick: () -> Unit,
) {
    // The call is positional and icon comes before enabled here, unlike in this function's
    // signature, so keep that order if BaseButton's parameters change or new ones are added.
    BaseButton(text, buttonSize, buttonStyle, modifier, icon, enabled, onClick)
}

/**
 * [RoundButton] 타입의 버튼 컴포넌트
 *
 * Design System의 스타일과 크기를 지원하는 버튼입니다.
 * 왼쪽/오른쪽 아이콘, 비활성화 상태를 지원합니다.
 *
 * @param text 버튼에 표시할 텍스트
 * @param buttonSize 버튼 크기 (Small, Medium, Large 등)
 * @param buttonStyle 버튼 스타일
 * @param modifier 버튼의 Modifier
 * @param enabled 버튼 활성화 여부 (기본값: true)
 * @param icon 버튼에 표시할 아이콘 (optional)
 * @param onClick 클릭 이벤트 핸들러
 */
@Composable
fun RoundButton(
    text: String,
    buttonSize: RoundButtonSize,
    buttonStyle: RoundButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: RoundButtonIcon? = null,
    onClick: () -> Unit,
) {
    // Same delegation as the AnnotatedString overload: the String reaches BaseButton unchanged,
    // again with icon placed before enabled.
    BaseButton(text, buttonSize, buttonStyle, modifier, icon, enabled, onClick)
}

/**
 * showBackground draws a background behind the rendered preview; the function is private, so it
 * stays out of the library's public API.
 */
@Preview(showBackground = true)
@Composable
private fun RoundButtonPreview() {
    // RocketTheme wraps the content so the design-system theme, including the colorPalette read in
    // the Column modifier below, is provided to every button.
    RocketTheme {
        // Modifier order matters: padding comes before background, so the 8 dp side strips stay
        // outside the colored area, and verticalScroll comes last so the column can grow taller
        // than the preview and scroll.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .background(color = RocketTheme.colorPalette.white000s)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A transparent divider used as a spacer: as the first child it has no gap before it,
            // and spacedBy adds 16 dp after it, giving 8 + 16 = 24 dp above the first button.
            HorizontalDivider(color = Color.Transparent, thickness = 8.dp)
            // XLarge Size
            RoundButton(
                text = "Primary Button (XLarge)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.Yellow,
                onClick = { }
            )
            // Same XLarge Yellow preset as above; the only difference is the 16 dp horizontal
            // padding passed through modifier, on top of the column's own 8 dp.
            RoundButton(
                text = "Primary Button (w/radius)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.Yellow,
                onClick = { },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // Gray style with a left-side icon whose content description is a fixed literal
            // string.
            RoundButton(
                text = "SecondaryButton (withLeftIcon)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.Gray,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.sdds_ic_15_circle_minus,
                    direction = ButtonIconDirection.Left,
                    contentDescription = "커스텀 아이콘"
                ),
                onClick = { }
            )
            // LocalContext is read during composition so the string resource can be resolved in
            // the remember block below.
            val context = LocalContext.current
            // remember has no key, so the label is looked up once and reused on later
            // recompositions of this preview instead of calling getString each time.
            val iconContentDescription = remember {
                // The fully qualified R here is the same class as the imported R.
                context.getString(com.kakao.rocket.designsystem.R.string.sdds_talk_genius_ai)
            }
            RoundButton(
                text = "SecondaryButton (XLarge/withRightIcon)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.Gray,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.rocket_ic_23_genius_ai_chat,
                    direction = ButtonIconDirection.Right,
                    contentDescription = iconContentDescription,
                ),
                onClick = { }
            )
            // contentDescription = null leaves the icon without a label, the same result as
            // omitting it and taking RoundButtonIcon's default.
            RoundButton(
                text = "GeniusSecondaryButton (withLeftIcon)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.GrayLine,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.rocket_ic_23_genius_ai_chat,
                    direction = ButtonIconDirection.Left,
                    contentDescription = null,
                ),
                onClick = { }
            )
            // Another 8 dp transparent spacer; with the 16 dp spacing on both sides it puts 16 + 8
            // + 16 = 40 dp between the GrayLine button above and the disabled button below.
            HorizontalDivider(color = Color.Transparent, thickness = 8.dp)
            // enabled = false renders the White style in its disabled state; onClick is still
            // passed because the parameter has no default.
            RoundButton(
                text = "TertiaryButton (disabled)",
                buttonSize = RoundButtonSize.XLarge,
                buttonStyle = RoundButtonStyle.White,
                enabled = false,
                onClick = { }
            )
            // Large Size
            RoundButton(
                text = "WarningButton (disabled)",
                buttonSize = RoundButtonSize.Large,
                buttonStyle = RoundButtonStyle.GrayLine,
                enabled = false,
                onClick = { }
            )
            // Medium Size
            RoundButton(
                text = "Primary Button (Medium)",
                buttonSize = RoundButtonSize.Medium,
                buttonStyle = RoundButtonStyle.Yellow,
                onClick = { }
            )
            // contentDescription is omitted, so this icon takes RoundButtonIcon's default of null.
            RoundButton(
                text = "TertiaryButton (Medium/withLeftIcon)",
                buttonSize = RoundButtonSize.Medium,
                buttonStyle = RoundButtonStyle.White,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.sdds_ic_a_plus,
                    direction = ButtonIconDirection.Left
                ),
                onClick = { }
            )
            // Small Size
            RoundButton(
                text = "WarningButton (Small/withLeftIcon)",
                buttonSize = RoundButtonSize.Small,
                buttonStyle = RoundButtonStyle.GrayLine,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.sdds_ic_a_plus,
                    direction = ButtonIconDirection.Left
                ),
                onClick = { }
            )
            // XSmall Size
            RoundButton(
                text = "WarningButton (XSmall/withRightIcon)",
                buttonSize = RoundButtonSize.XSmall,
                buttonStyle = RoundButtonStyle.GrayLine,
                icon = RoundButtonIcon(
                    resourceId = R.drawable.sdds_ic_a_plus,
                    direction = ButtonIconDirection.Right
                ),
                onClick = { }
            )
            // A 16 dp bottom spacer so the last button is not flush with the end of the scroll
            // content; with spacedBy that makes 16 + 16 = 32 dp below the XSmall button.
            HorizontalDivider(color = Color.Transparent, thickness = 16.dp)
        }
    }
}
