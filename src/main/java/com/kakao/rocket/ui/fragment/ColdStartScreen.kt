/*
 * Builds an intro screen that offers a card with a create button, a card listing three features,
 * and a centred seminar link, all in one scrollable column under pull-to-refresh. Every user
 * action leaves through the single onEvent callback as a ColdStartScreenEvent. The caller owns the
 * refresh flag, and onStart is invoked on each lifecycle start. The only state the screen holds
 * itself is the scroll position. The preview renders only the content, without the refresh
 * wrapper.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.util.debouncedClickable

/**
 * Stateless entry point: isRefreshing comes in from the caller, and Refresh, CreateClick and
 * SeminarClick go out through onEvent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColdStartScreen(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
    onEvent: (ColdStartScreenEvent) -> Unit = {},
    onStart: () -> Unit = {},
) {
    // Runs on every ON_START of the current lifecycle owner, not on recomposition. So onStart
    // fires on first display and again each time the screen returns from the background.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { onStart() }

    // The indicator follows isRefreshing only. After handling Refresh, the caller must set the
    // flag back to false, or the spinner stays visible.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { onEvent(ColdStartScreenEvent.Refresh) },
        modifier = modifier.fillMaxSize(),
    ) {
        ColdStartContent(onEvent = onEvent)
    }
}

@Composable
private fun ColdStartContent(
    onEvent: (ColdStartScreenEvent) -> Unit,
) {
    // The pull gesture reaches PullToRefreshBox through nested scrolling, so the column must stay
    // scrollable for pulls to register. Because the background comes before verticalScroll, it
    // fills the whole viewport. The padding comes after it, so it insets the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RocketTheme.colorPalette.gray050s)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 13.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        CreateBusinessCard(onClick = { onEvent(ColdStartScreenEvent.CreateClick) })
        Spacer(modifier = Modifier.height(12.dp))
        FeatureListCard()
        // SeminarLink uses plain clickable rather than debouncedClickable, so each tap reaches
        // onEvent.
        SeminarLink(onClick = { onEvent(ColdStartScreenEvent.SeminarClick) })
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Three rows are separated by two dividers. A new row needs a FeatureDivider placed before it.
 */
@Composable
private fun FeatureListCard() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = RocketTheme.colorPalette.white001s,
        shape = RoundedCornerShape(20.dp),
        shadowElevation = 0.5.dp,
    ) {
        Column {
            FeatureRow(
                iconRes = R.drawable.ic_cold_staff_ai,
                title = stringResource(R.string.intro_feature_ai_title),
                description = stringResource(R.string.intro_feature_ai_description),
            )
            FeatureDivider()
            FeatureRow(
                iconRes = R.drawable.ic_cold_staff_my,
                title = stringResource(R.string.intro_feature_repeat_title),
                description = stringResource(R.string.intro_feature_repeat_description),
            )
            FeatureDivider()
            FeatureRow(
                iconRes = R.drawable.ic_cold_staff_manager,
                title = stringResource(R.string.intro_feature_reservation_title),
                description = stringResource(R.string.intro_feature_reservation_description),
            )
        }
    }
}

/**
 * Tint Color.Unspecified keeps the drawable's own colours. The null contentDescription leaves only
 * the two texts for accessibility. The title uses the smaller font13, so the description below it
 * is the more prominent line.
 */
@Composable
private fun FeatureRow(
    iconRes: Int,
    title: String,
    description: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(20.dp))
        Column {
            Text(
                text = title,
                style = RocketTheme.typography.font13,
                color = RocketTheme.colorPalette.gray550s,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                style = RocketTheme.typography.font17.copy(fontWeight = FontWeight.Medium),
                color = RocketTheme.colorPalette.gray900s,
            )
        }
    }
}

/**
 * Padding is applied before height, so the Box takes 1 + 4 + 4 = 9dp, but only the inner 1dp line
 * is painted. That line is gray900s at 3% alpha.
 */
@Composable
private fun FeatureDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .height(1.dp)
            .background(RocketTheme.colorPalette.gray900s.copy(alpha = 0.03f)),
    )
}

/**
 * The Surface has a fixed 151dp height, and the title and button are centred vertically and
 * horizontally inside it.
 */
@Composable
private fun CreateBusinessCard(onClick: () -> Unit) {
    val colors = RocketTheme.colorPalette
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(151.dp),
        shape = RoundedCornerShape(20.dp),
        color = colors.white001s,
        shadowElevation = 0.5.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.intro_create_business_title),
                style = RocketTheme.typography.title6.copy(fontWeight = FontWeight.Bold),
                color = colors.gray900s,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The modifier order matters here. The clip comes first, so the yellow background and
            // the touch area are rounded. RoundedCornerShape(50) is percent-based, so at 36dp
            // height the radius is 18dp, giving a pill. The padding comes after
            // debouncedClickable, so the 14dp side margins are tappable too.
            Row(
                modifier = Modifier
                    .height(36.dp)
                    .clip(RoundedCornerShape(50))
                    .background(colors.yellow500s)
                    .debouncedClickable(onClick = onClick)
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_cold_edit),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.Unspecified,
                )
                Text(
                    text = stringResource(R.string.intro_create_business_button),
                    style = RocketTheme.typography.font14.copy(fontWeight = FontWeight.Medium),
                    color = colors.gray900s,
                )
            }
        }
    }
}

/**
 * The Box fills the width and centres the Row, so the link sits in the middle however short its
 * text is.
 */
@Composable
private fun SeminarLink(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp, bottom = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Clickable is placed before padding, so the 16dp side padding is part of the tap target.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight with fill = false lets a long label shrink and wrap, keeping the arrow icon
            // visible. A short label keeps its natural width, so the Row still wraps its content
            // and stays centred.
            Text(
                text = stringResource(R.string.intro_seminar_link),
                modifier = Modifier.weight(1f, fill = false),
                style = RocketTheme.typography.font14,
                color = RocketTheme.colorPalette.gray600s,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ico_dashboard),
                contentDescription = null,
                modifier = Modifier.size(width = 5.dp, height = 10.dp),
                tint = RocketTheme.colorPalette.gray600s,
            )
        }
    }
}

/**
 * Renders ColdStartContent directly with a no-op handler. The preview therefore has no refresh
 * indicator, and the ON_START effect does not run.
 */
@Preview
@Composable
private fun ColdStartScreenPreview() {
    RocketTheme {
        ColdStartContent(onEvent = {})
    }
}
