/*
 * Renders a titled card holding a horizontally scrolling row of profile tiles, and reports user
 * swipes on that row through onSwipe. A single LazyListState is shared by the row and two
 * coroutine effects. One effect scrolls back to the start whenever scrollResetKey changes to a
 * nonzero value, then records where that reset left the list. The other effect watches
 * isScrollInProgress: it records the position when a scroll starts, and when the scroll stops it
 * calls onSwipe if the position moved, unless that stop is the one ending on the recorded reset
 * position. Tiles respond to clicks only when their androidUrl is non-blank.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.R
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun DashBoardTrendingProfileCard(
    title: String,
    profiles: List<DashBoardTrendingProfileUiModel>,
    showInfoIcon: Boolean,
    modifier: Modifier = Modifier,
    scrollResetKey: Long = 0L,
    onInfoClick: () -> Unit = {},
    onSwipe: () -> Unit = {},
    onProfileClick: (DashBoardTrendingProfileUiModel) -> Unit = {},
) {
    val listState = rememberLazyListState()
    // Wrapped with rememberUpdatedState so the long-running collector below always calls the
    // latest onSwipe without restarting its effect.
    val currentOnSwipe by rememberUpdatedState(onSwipe)
    // Remembered once and seeded with the list's position at first composition, so both effects
    // read and write the same start and reset markers across recompositions.
    val scrollTracker = remember {
        TrendingProfileScrollTracker(listState.currentScrollPosition())
    }

    // Re-runs each time scrollResetKey changes. The default 0L never triggers a reset, and a list
    // already at index 0 with offset 0 is left alone, so no reset marker is stored for a scroll
    // that never happens.
    LaunchedEffect(scrollResetKey) {
        if (scrollResetKey != 0L &&
            (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0)
        ) {
            listState.scrollToItem(index = 0)
            // Set only after scrollToItem returns, so it holds the actual landing position.
            // Example: the user is at (3, 20) when the key changes; the list lands on (0, 0) and
            // the marker becomes (0, 0). When scrolling stops at (0, 0) from start (3, 20), the
            // collector returns early and onSwipe is not called.
            scrollTracker.resetScrollEndPosition = listState.currentScrollPosition()
        }
    }

    // Keyed on the remembered listState, so this collector runs once for as long as the card stays
    // in composition.
    LaunchedEffect(listState) {
        snapshotFlow {
            listState.isScrollInProgress
        }
            .distinctUntilChanged()
            .collect { isScrolling ->
                if (isScrolling) {
                    scrollTracker.scrollStartPosition = listState.currentScrollPosition()
                } else {
                    val scrollEndPosition = listState.currentScrollPosition()
                    val resetScrollEndPosition = scrollTracker.resetScrollEndPosition
                    if (resetScrollEndPosition != null) {
                        // Cleared whether or not it matches, so a reset marker only affects the
                        // first scroll stop after a reset.
                        scrollTracker.resetScrollEndPosition = null
                        // The scroll ended where the programmatic reset put it, so it is not a user swipe
                        if (
                            scrollEndPosition == resetScrollEndPosition &&
                            scrollTracker.scrollStartPosition != scrollEndPosition
                        ) {
                            return@collect
                        }
                    }
                    // Any change in first index or offset counts as a swipe. Example: start (2,
                    // 0), end (2, 15) fires onSwipe; a drag that settles back on (2, 0) does not.
                    if (scrollTracker.scrollStartPosition != scrollEndPosition) {
                        currentOnSwipe()
                    }
                }
            }
    }

    FixedFontScale {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TrendingProfileHeader(
                title = title,
                showInfoIcon = showInfoIcon,
                onInfoClick = onInfoClick,
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 98.dp),
                state = listState,
                contentPadding = PaddingValues(start = 20.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The index suffix keeps keys unique, which LazyRow requires, even when profiles
                // share an id or title. Example: two profiles with null profileId and title "A" at
                // indices 0 and 1 get the keys "A-0" and "A-1".
                itemsIndexed(
                    items = profiles,
                    key = { index, profile ->
                        "${profile.profileId ?: profile.title}-$index"
                    },
                ) { _, profile ->
                    TrendingProfileItem(
                        model = profile,
                        onClick = {
                            onProfileClick(profile)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Captures index and offset together, so scroll start, scroll end and reset positions can be
 * compared as single values.
 */
private fun LazyListState.currentScrollPosition(): TrendingProfileScrollPosition {
    return TrendingProfileScrollPosition(
        firstVisibleItemIndex = firstVisibleItemIndex,
        firstVisibleItemScrollOffset = firstVisibleItemScrollOffset,
    )
}

@Composable
private fun TrendingProfileHeader(
    title: String,
    showInfoIcon: Boolean,
    onInfoClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 29.dp,
                top = 12.dp,
                end = 29.dp,
                bottom = 18.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the icon shown, weight(1f, fill = false) lets a long title shrink and ellipsize
        // instead of pushing the icon out of the row. Without the icon, the title takes the full
        // width.
        Text(
            modifier = if (showInfoIcon) {
                Modifier.weight(1f, fill = false)
            } else {
                Modifier.fillMaxWidth()
            },
            text = title,
            color = RocketTheme.colorPalette.gray900s,
            style = RocketTheme.typography.font17.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (showInfoIcon) {
            Spacer(modifier = Modifier.width(4.dp))
            // requiredSize fixes the tap target at 16dp whatever the parent constraints are, and
            // indication = null means no ripple. onInfoClick runs only when isGentleClick()
            // returns true.
            Box(
                modifier = Modifier
                    .requiredSize(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        if (isGentleClick()) {
                            onInfoClick()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = R.drawable.ico_info_q),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
private fun TrendingProfileItem(
    model: DashBoardTrendingProfileUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .width(75.dp)
            .then(
                if (model.androidUrl.isNullOrBlank()) {
                    Modifier
                } else {
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        if (isGentleClick()) {
                            onClick()
                        }
                    }
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SquircleAsyncImage(
            model = model.profileImageUrl,
            contentDescription = stringResource(id = R.string.social_a11y_profile_image),
            size = 62.dp,
            borderColor = RocketTheme.colorPalette.gray100a,
            placeholderResId = R.drawable.compose_default_profile,
            errorResId = R.drawable.compose_default_profile,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Matches the 75dp tile width and allows two centered lines, so longer titles wrap once
        // and then ellipsize.
        Text(
            modifier = Modifier.width(75.dp),
            text = model.title,
            color = RocketTheme.colorPalette.gray800s,
            style = RocketTheme.typography.font13.copy(
                fontSize = 13.sp,
                lineHeight = 16.sp,
            ),
            maxLines = 2,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows one clickable tile and one non-clickable tile, because the second model has no androidUrl.
 */
@Preview(showBackground = true)
@Composable
private fun DashBoardTrendingProfileCardPreview() {
    RocketTheme(false) {
        DashBoardTrendingProfileCard(
            title = "단골손님님 보고 계시는 프로필",
            showInfoIcon = true,
            profiles = listOf(
                DashBoardTrendingProfileUiModel(
                    profileId = "1",
                    title = "샘플상점",
                    profileImageUrl = "01076b70-7d00-4b44-ba3b-f47a6e1c6c54",
                    androidUrl = "https://profiles.example/api/v1/profiles",
                ),
                DashBoardTrendingProfileUiModel(
                    profileId = "2",
                    title = "테스트 프로필",
                    profileImageUrl = "377c6d52-512c-434f-acc9-56b807321223",
                ),
            ),
        )
    }
}
