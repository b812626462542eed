/*
 * Provides the building blocks of a vertically scrolling, card-style "more" menu. MoreMenuList is
 * the scrolling container, and it holds MoreMenuGroup cards. Each card stacks MoreMenuItem rows,
 * optionally separated by MoreMenuBorder dividers. Each level only lays out the composable lambdas
 * it is given, so the caller chooses the order and nesting. Text sizes and colours reach the
 * children through composition locals rather than parameters.
 */
package com.kakao.rocket.ui.comment.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.kakao.rocket.ui.comment.R

/**
 * Thin divider for use between items inside a group. The 16dp horizontal inset matches the item
 * padding, so the line starts and ends in line with the row content.
 */
@Composable
internal fun MoreMenuBorder(
        modifier: Modifier = Modifier,
) {
    HorizontalDivider(
            modifier = modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.daynight_gray050a)
    )
}

@Composable
internal fun MoreMenuGroup(
        content:
        @Composable
        ColumnScope.() -> Unit,
) {
    // The Surface's own background and clip are applied after this modifier chain. Because of
    // that, the vertical padding sits outside the rounded background and separates stacked groups.
    Surface(
            modifier =
                    Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .shadow(
                                    elevation = 4.dp,
                                    spotColor = Color(0x05000000),
                                    ambientColor = Color(0x05000000),
                            )
                            .padding(vertical = 6.5.dp),
            shape = RoundedCornerShape(8.dp),
            color =  colorResource(id = R.color.daynight_white003s),
                    contentColor = colorResource(id = R.color.daynight_gray900s),
    ) {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

@Composable
internal fun MoreMenuItem(
        text:
        @Composable
        () -> Unit,
        icon:
        @Composable
        () -> Unit,
    showArrow: Boolean = true,
        subText:
        (
        @Composable
        () -> Unit
        )? =
                null,
    enabled: Boolean = true,
        onClick:
        () -> Unit,
) {
    // The row lays out icon, 12dp gap and text, then the optional trailing part. The text box has
    // weight 1f with fill, so it takes all remaining width and pushes the trailing part to the end
    // edge.
    Row(
            modifier =
                    Modifier
                            .fillMaxWidth()
                            // A disabled item still takes the click, without ripple, but does not forward it.
                            .clickable(
                                    interactionSource = if (enabled) null else remember { MutableInteractionSource() },
                                    indication = if (enabled) ripple() else null,
                            ) { if (enabled) onClick.invoke() }
                            .padding(horizontal = 16.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
    ) {
        icon()
        Spacer(modifier = Modifier.width(12.dp))
        Box(Modifier.weight(1f, true)) {
            // Overrides only the font size to 15sp and keeps the rest of the surrounding style.
            // The text lambda can still set its own style if it needs to.
            CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(
                fontSize = 15.sp
            )) {
                text()
            }
        }
        // subText is drawn only inside this branch. If showArrow is false, a supplied subText is
        // never shown.
        if(showArrow) {
            // The arrow tint is read once here and reused for the subText colour, so the trailing
            // label and the arrow always match.
            val arrowColor = colorResource(id = R.color.daynight_gray570s)
            Spacer(modifier = Modifier.width(12.dp))
            subText?.let {
                CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(
                    color = arrowColor,
                    fontSize = 15.sp
                )) {
                    it()
                }
                // Adds a 2dp gap before the arrow, but only when a subText is present. Without a
                // subText, the arrow follows the 12dp spacer directly.
                Spacer(modifier = Modifier.width(2.dp))
            }
            Icon(
                painter = painterResource(id = R.drawable.social_more_ico_arrow),
                contentDescription = null,
                tint = arrowColor,
            )
        }
    }
}

@Composable
internal fun MoreMenuList(
        modifier: Modifier = Modifier,
        content:
        @Composable
        ColumnScope.() -> Unit,
) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The interop connection passes nested scroll deltas to an enclosing Android View parent. It
    // must come before verticalScroll in the chain so that it sees the scroll first.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    Column(
            modifier =
                    modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 13.dp, vertical = 9.5.dp)
                            .nestedScroll(connection = nestedScrollConnection)
                            .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) { content() }
}

/**
 * Renders an empty list on the grey background, so only the container padding and background can
 * be checked here.
 */
@Preview
@Composable
private fun Preview() {
    MoreMenuList(
            modifier = Modifier.background(color = colorResource(id = R.color.daynight_gray002s)),
    ) {
    }
}
