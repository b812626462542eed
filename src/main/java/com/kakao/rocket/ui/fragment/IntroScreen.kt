/*
 * Builds the intro screen in Compose: an account header that collapses, a scrolling column of
 * business and feature cards, and a start button pinned over the bottom. Every tap is turned into
 * an IntroScreenEvent and sent out through onAccountEvent. Three pieces of state tie the layout
 * together. collapsingState is shared by the column offset, the header and the content.
 * scrollState drives the divider flag reported through onScrollStateChanged. startButtonHeight is
 * measured from the pinned button and fed back into the bottom spacer, so the last content can
 * scroll clear of the button.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.kakao.rocket.core.designsystem.component.RoundButton
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.util.collapsingContent
import com.kakao.rocket.ui.util.collapsingHeader
import com.kakao.rocket.ui.util.rememberCollapsingHeaderState
import com.kakao.rocket.ui.util.toIntOffset

/**
 * Entry point for the intro screen.
 *
 * 인트로 화면 본체.
 * 서비스의 주요 기능과 비즈니스 기능을 소개합니다.
 *
 * @param modifier IntroScreen 컴포넌트의 최상단 Modifier
 * @param accountName 사용자의 계정 이름
 * @param onAccountEvent 화면에서 발생한 사용자 이벤트를 전달하는 콜백
 * @param onStart 화면이 ON_START 상태가 될 때 호출되는 콜백
 * @param onScrollStateChanged CollapsingContent가 스크롤되었는지 여부를 반환하는 콜백
 */
@Composable
fun IntroScreen(
    modifier: Modifier = Modifier,
    accountName: String = "",
    onAccountEvent: (IntroScreenEvent) -> Unit = {},
    onStart: () -> Unit = {},
    onScrollStateChanged: ((Boolean) -> Unit)? = null,
) {
    // Runs onStart on every ON_START lifecycle event, so it fires each time the screen returns to
    // the foreground, not only on first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { onStart() }

    // The same collapsingState instance must go to the column offset, collapsingHeader and
    // collapsingContent, or the header and content would move out of step.
    val collapsingState = rememberCollapsingHeaderState()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Starts at 0.dp, so on the first frame the bottom spacer has no height; it changes once the
    // button box reports its size, which triggers a recomposition.
    var startButtonHeight by remember { mutableStateOf(0.dp) }

    // Box stacks its children in order, so the button box declared after the column is drawn on
    // top of the content's lower edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = RocketTheme.colorPalette.gray050),
    ) {
        // The lambda form of offset reads offsetY during placement, so a change in the collapse
        // offset moves the column without recomposing it.
        Column(modifier = Modifier.fillMaxSize().offset { collapsingState.offsetY.floatValue.toIntOffset() }) {
            AccountSection(
                modifier = Modifier.collapsingHeader(collapsingState),
                accountName = accountName,
                onClick = { onAccountEvent(IntroScreenEvent.LogoutClick) }
            )
            // weight(1f) gives the content the height left under the header; padding comes after
            // verticalScroll, so the 16.dp inset scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .collapsingContent(collapsingState)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
            ) {
                // 헤더가 접혔거나 콘텐츠가 스크롤된 상태인지 알림
                LaunchedEffect(collapsingState.isExpanded(), scrollState.canScrollBackward) {
                    // True when the header is no longer expanded or the content has been scrolled
                    // down from the top. Example: header expanded and scroll at 0 gives false;
                    // scrolling 1px makes canScrollBackward true, so the flag becomes true. The
                    // effect is keyed on both booleans, so it reruns only when one of them flips.
                    val isDrawnDivider = !collapsingState.isExpanded() || scrollState.canScrollBackward
                    onScrollStateChanged?.invoke(isDrawnDivider)
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The support button inside this card reports SettingClick, not a click on the
                // whole card.
                BusinessHeaderCard(onClick = { onAccountEvent(IntroScreenEvent.SettingClick) })
                Spacer(modifier = Modifier.height(12.dp))
                // None of the six feature cards passes onClick, so FeatureCard adds no clickable
                // modifier to any of them.
                FeatureCard(
                    icon = R.drawable.ic_channel,
                    category = stringResource(R.string.intro_feature_discovery_category),
                    title = stringResource(R.string.intro_feature_discovery_title),
                )
                Spacer(modifier = Modifier.height(8.dp))
                FeatureCard(
                    icon = R.drawable.ic_useraction,
                    category = stringResource(R.string.intro_feature_user_reaction_category),
                    title = stringResource(R.string.intro_feature_user_reaction_title),
                )
                Spacer(modifier = Modifier.height(8.dp))
                FeatureCard(
                    icon = R.drawable.ic_marketing,
                    category = stringResource(R.string.intro_feature_store_ad_category),
                    title = stringResource(R.string.intro_feature_store_ad_title),
                )
                Spacer(modifier = Modifier.height(8.dp))
                FeatureCard(
                    icon = R.drawable.ic_ai,
                    category = stringResource(R.string.intro_feature_ai_chat_category),
                    title = stringResource(R.string.intro_feature_ai_chat_title),
                )
                Spacer(modifier = Modifier.height(8.dp))
                FeatureCard(
                    icon = R.drawable.ic_coupon,
                    category = stringResource(R.string.intro_feature_coupon_category),
                    title = stringResource(R.string.intro_feature_coupon_title)
                )
                Spacer(modifier = Modifier.height(8.dp))
                FeatureCard(
                    icon = R.drawable.ic_analytics,
                    category = stringResource(R.string.intro_feature_statistics_category),
                    title = stringResource(R.string.intro_feature_statistics_title),
                )

                Spacer(modifier = Modifier.height(30.dp))
                SeminarLink(onClick = { onAccountEvent(IntroScreenEvent.SeminarClick) })
                // Matches the measured height of the overlaid start button, so scrolling to the
                // end lifts the seminar link above it. Example: a button box measured at 80px with
                // density 2.0 gives 40.dp.
                Spacer(modifier = Modifier.height(startButtonHeight))
            }
        }

        // onSizeChanged reports pixels; the density captured from LocalDensity converts them to dp
        // before they are stored in startButtonHeight.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { startButtonHeight = with(density) { it.height.toDp() } },
        ) {
            StartButton(onClick = { onAccountEvent(IntroScreenEvent.StartClick) })
        }
    }
}


/**
 * Shows a label, the account name and a logout control. The name has weight 1 with single-line
 * ellipsis, so a long name is cut short instead of pushing the logout control off screen, and the
 * 20.dp spacer keeps a gap between them.
 */
@Composable
private fun AccountSection(
    modifier: Modifier = Modifier,
    accountName: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = RocketTheme.colorPalette.white000),
    ) {
        Text(
            text = stringResource(R.string.intro_my_kakao_account),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 13.dp,
            ),
            style = RocketTheme.typography.caption3,
            color = RocketTheme.colorPalette.gray700,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = accountName,
                style = RocketTheme.typography.title4,
                color = RocketTheme.colorPalette.gray900,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(20.dp))
            // Only the logout text and its chevron take the click, not the whole row.
            Row(
                modifier = Modifier.clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.intro_logout),
                    style = RocketTheme.typography.font15,
                    color = RocketTheme.colorPalette.gray550,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(7.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ico_dashboard),
                    contentDescription = null,
                    modifier = Modifier.size(5.dp, 10.dp),
                    tint = RocketTheme.colorPalette.gray550,
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BusinessHeaderCard(onClick: () -> Unit) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(end = 20.dp),
        ) {
            Text(
                text = stringResource(R.string.intro_business_title),
                style = RocketTheme.typography.font20.copy(fontWeight = FontWeight.Bold),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.intro_business_subtitle),
                style = RocketTheme.typography.font20,
                color = RocketTheme.colorPalette.gray900,
            )
        }

        // Embeds the View-based RoundButton. Size, color and text are set once in the factory, and
        // its click listener forwards to onClick. align(Bottom) lines the button up with the
        // bottom of the title column when both share a line.
        AndroidView(
            factory = { context ->
                RoundButton(context).apply {
                    setSize(RoundButton.RoundButtonSize.XLarge)
                    setColor(RoundButton.RoundButtonColor.GrayLine)
                    setText(R.string.intro_setting_support)
                    setOnClickListener { onClick() }
                }
            },
            modifier = Modifier.align(Alignment.Bottom)
        )
    }
}

/**
 * Draws one card from a drawable id, a category line and a title. The icon uses Color.Unspecified,
 * so the drawable keeps its own colors rather than taking a tint.
 */
@Composable
private fun FeatureCard(
    icon: Int,
    category: String,
    title: String,
    onClick: (() -> Unit)? = null,
) {
    // The clip comes before clickable so the ripple stays inside the rounded corners. The Surface
    // shape gives the background and shadow the same 12.dp corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(12.dp),
        color = RocketTheme.colorPalette.white001,
        shadowElevation = 0.5.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Text(
                    text = category,
                    style = RocketTheme.typography.font13,
                    color = RocketTheme.colorPalette.gray550,
                )
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    text = title,
                    style = RocketTheme.typography.font17.copy(fontWeight = FontWeight.Medium),
                    color = RocketTheme.colorPalette.gray900,
                )
            }
        }
    }
}

/**
 * Centers a tappable text-and-chevron row that sends the seminar event.
 */
@Composable
private fun SeminarLink(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = false) lets a long text shrink and wrap within the row, so the
            // chevron stays visible, while short text keeps its natural width.
            Text(
                text = stringResource(R.string.intro_seminar_link),
                modifier = Modifier.weight(1f, fill = false),
                style = RocketTheme.typography.font14,
                color = RocketTheme.colorPalette.gray550,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.ico_dashboard),
                contentDescription = null,
                modifier = Modifier.size(5.dp, 10.dp),
                tint = RocketTheme.colorPalette.gray550
            )
        }
    }
}

/**
 * Puts the full-width start button inside a white, padded box. The whole box, padding included, is
 * what IntroScreen measures for the bottom spacer.
 */
@Composable
private fun StartButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = RocketTheme.colorPalette.white000)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = RocketTheme.colorPalette.yellow500,
                contentColor = RocketTheme.colorPalette.gray900
            ),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.5f.dp)
        ) {
            Text(
                text = stringResource(R.string.intro_start),
                style = RocketTheme.typography.font14
            )
        }
    }
}

/**
 * Renders the screen inside RocketTheme with a sample account name, leaving every callback at its
 * no-op default.
 */
@Preview(showBackground = true)
@Composable
private fun IntroScreenPreview() {
    RocketTheme {
        IntroScreen(
            accountName = "user@mail.example",
        )
    }
}
