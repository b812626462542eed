/*
 * Draws the onboarding header as one row: a two-line title on the left, whose second line is bold,
 * and an underlined skip link on the right. The caller receives the skip tap through onSkip. The
 * caller also receives the title's layout coordinates through onPositioned, so it can place other
 * content relative to the title.
 */
package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.stringResource

@Composable
fun DashBoardOnBoardingItemHeader(
    modifier: Modifier = Modifier,
    onSkip: () -> Unit = {},
    onPositioned: (LayoutCoordinates) -> Unit = {}
) {
    // SpaceBetween pushes the title and the skip link to opposite edges. Bottom alignment keeps
    // the skip link level with the title's last line rather than its first.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // Only the title's coordinates are reported, not the whole row's. onGloballyPositioned
        // calls back after layout whenever the title's position or size changes, so onPositioned
        // can run many times.
        HeaderTitle(modifier = Modifier.onGloballyPositioned { onPositioned(it) })

        // The 3dp bottom padding lifts the smaller 12sp skip text slightly above the bottom edge
        // of the 20sp title.
        SkipButton(
            modifier = Modifier.padding(bottom = 3.dp),
            onClick = onSkip
        )
    }
}

@Preview
@Composable
private fun DashBoardOnBoardingItemHeaderPreview() {
    RocketTheme(false) {
        // The default no-op callbacks let the preview render without any wiring.
        DashBoardOnBoardingItemHeader()
    }
}

@Composable
private fun HeaderTitle(
    modifier: Modifier = Modifier
) {
    // The first string stays in the regular weight. The second string starts on a new line and is
    // fully wrapped in the bold span, trailing space included.
    val title = buildAnnotatedString {
        append(stringResource(R.string.dashboard_onboarding_title_1))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            append("\n${stringResource(R.string.dashboard_onboarding_title_2)} ")
        }
    }
    Text(
        title,
        modifier = modifier,
        style = TextStyle(
            color = RocketTheme.colorPalette.gray900s,
            fontSize = 20.sp,
            lineHeight = 26.sp
        )
    )
}

@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's padding sits outside clickable in the modifier chain, so the touch area is only
    // the text bounds and not the extra 3dp.
    Text(
        stringResource(R.string.dashboard_onboarding_skip),
        modifier = modifier.clickable(
            onClick = onClick
        ),
        style = TextStyle(
            color = RocketTheme.colorPalette.gray500s,
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline
        )
    )
}
