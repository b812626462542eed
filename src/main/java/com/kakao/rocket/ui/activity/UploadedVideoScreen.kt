/*
 * Draws the uploaded-video list screen with Jetpack Compose, plus a network-error version of it.
 * UploadedVideoScreen stacks UploadedVideoTopBar above UploadedVideoContent. The content hands
 * each entry to the UploadedVideoItem composable, which draws DurationBadge over the thumbnail and
 * draws PrivateBadge for private entries. The content also watches the list's scroll state and
 * calls onLoadMore each time the last row comes into view. UploadedVideoNetworkErrorScreen reuses
 * the same top bar above a centered message and a retry button. The previews draw from the in-file
 * itemList sample.
 */
package com.kakao.rocket.ui.activity

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.designsystem.compose.widget.RoundButton
import com.kakao.rocket.designsystem.compose.widget.RoundButtonSize
import com.kakao.rocket.designsystem.compose.widget.RoundButtonStyle
import com.kakao.rocket.ui.util.debouncedClickable

// 업로드된 영상 더미 데이터
private val itemList = listOf(
    UploadedVideoItem(
        id = 0L,
        title = "오늘의 추천 브런치1",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis(),
    ),
    UploadedVideoItem(
        id = 1L,
        title = "오늘의 추천 브런치2",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000,
    ),
    UploadedVideoItem(
        id = 2L,
        title = "오늘의 추천 브런치3",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000,
    ),
    UploadedVideoItem(
        id = 3L,
        title = "오늘의 추천 브런치4",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000,
    ),
    UploadedVideoItem(
        id = 4L,
        title = "오늘의 추천 브런치5",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000,
    ),
    UploadedVideoItem(
        id = 5L,
        title = "오늘의 추천 브런치6",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000,
    ),
    UploadedVideoItem(
        id = 6L,
        title = "오늘의 추천 브런치7",
        thumbnailUri = null,
        duration = "00:12",
        uploadedDate = System.currentTimeMillis() - 6 * 24 * 60 * 60 * 1000,
    ),
)

/**
 * Lazy list of upload rows with a divider between neighbours. The scroll state is reduced to a
 * single "bottom reached" flag, which is what drives onLoadMore.
 */
@Composable
fun UploadedVideoContent(
    items: List<UploadedVideoItem>,
    onVideoItemClick: (UploadedVideoItem) -> Unit,
    modifier: Modifier = Modifier,
    onLoadMore: () -> Unit = {},
) {
    // Remembered, so the scroll position and layoutInfo survive recomposition. It is passed to the
    // LazyColumn and read by the derived flag below.
    val listState = rememberLazyListState()

    // True once the last item of the list is visible
    val reachedBottom by remember {
        // layoutInfo changes on every scroll frame. derivedStateOf reruns this block on each
        // change but only notifies readers when the Boolean result actually flips.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 7 rows, totalItemsCount is 7, so the flag turns true once row 6 is laid out. An
            // empty list has no visible items, so lastOrNull() is null and the flag stays false;
            // onLoadMore therefore never fires for an empty list.
            lastVisibleItem != null && lastVisibleItem.index >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the flag, so the effect restarts only when the flag changes. onLoadMore runs once
    // per false-to-true transition, not once per frame. If appended rows still all fit on screen,
    // the flag stays true and no further call is made until the user scrolls away and back.
    LaunchedEffect(reachedBottom) {
        // The effect also runs on first composition while the flag is false; this check stops that
        // run from loading.
        if (reachedBottom) {
            onLoadMore()
        }
    }

    LazyColumn(
        state = listState,
    ) {
        // Each entry becomes one lazy item that holds both its row and its divider. That keeps
        // totalItemsCount equal to items.size, which the bottom check above relies on.
        itemsIndexed(
            items = items,
        ) { index, item ->
            UploadedVideoItem(
                index = index,
                item = item,
                onClick = onVideoItemClick,
            )

            // No divider is drawn after the last row.
            if (index < items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = RocketTheme.colorPalette.gray050a,
                )
            }
        }
    }
}

/**
 * One list row: an 80dp thumbnail with a duration badge, then an optional private badge, the title
 * and the date. The row is dimmed when private and clickable only when it has a thumbnail URI.
 */
@Composable
fun UploadedVideoItem(
    index: Int,
    item: UploadedVideoItem,
    onClick: (UploadedVideoItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Applied to the whole row, so the thumbnail, badges and text all fade together.
    val contentAlpha = if (item.isPrivate) 0.5f else 1f

    Row(
        modifier = modifier
            .alpha(contentAlpha)
            .wrapContentHeight()
            .debouncedClickable(
                onClick = { onClick(item) },
                enabled = item.thumbnailUri != null,
            )
            .padding(top = if (index == 0) 10.dp else 20.dp, bottom = 20.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The clip comes before the background so the gray fill gets rounded corners. That fill
        // stays visible wherever no image covers it.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(RocketTheme.colorPalette.gray070s)
                .border(
                    width = 0.5.dp,
                    color = RocketTheme.colorPalette.gray150a,
                    shape = RoundedCornerShape(6.dp)
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Null or empty URIs skip image loading, leaving only the gray placeholder and the
            // badge.
            if (item.thumbnailUri.isNullOrEmpty().not()) {
                // Coil loads the image asynchronously and crossfades it in. With wrapContentSize
                // and ContentScale.Fit the image is scaled to fit inside the 80dp box, and any
                // uncovered area shows the gray fill.
                AsyncImage(
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(6.dp)),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.thumbnailUri)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }

            // Declared after the image, so it is drawn on top of it, inset 4dp from the bottom-end
            // corner.
            DurationBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
                duration = item.duration,
            )
        }

        Spacer(modifier = Modifier.size(16.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The 4dp gap is added only together with the badge, so public rows start directly
            // with the title.
            if (item.isPrivate) {
                PrivateBadge()
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Trimming the line height and turning off font padding makes the text bounds hug the
            // glyphs. That way the 3dp spacer sets the real visual gap between title and date.
            Text(
                text = item.title,
                color = RocketTheme.colorPalette.gray800s,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    ),
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            Spacer(modifier = Modifier.height(3.dp))

            // The formatted date needs a Context and is converted to String before it is passed to
            // Text.
            Text(
                text = item.getFormattedDate(LocalContext.current).toString(),
                color = RocketTheme.colorPalette.gray550s,
                fontSize = 13.sp,
                style = TextStyle(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    ),
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

/**
 * The video's length over the thumbnail's bottom-end corner: white text on a dimmed rounded
 * background, so it stays readable on any frame.
 */
@Composable
private fun DurationBadge(modifier: Modifier = Modifier, duration: String) {
    // The clip and the background use the same 2dp shape. The padding comes after the background
    // so the dimmed fill covers it.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                color = RocketTheme.colorPalette.gray900s.copy(alpha = 0.6f),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(horizontal = 4.dp, vertical = 1.dp),
    ) {
        Text(
            text = duration,
            color = Color.White,
            fontSize = 11.sp,
            style = RocketTheme.typography.caption3,
        )
    }
}

/**
 * Small "private" tag with the same 2dp shape and padding as DurationBadge. It uses a blue tag
 * fill from resources, an 8%-alpha dark border and 45%-alpha dark text.
 */
@Composable
private fun PrivateBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(
                color = colorResource(id = com.kakao.rocket.core.designsystem.R.color.tag_blue_a),
                shape = RoundedCornerShape(2.dp),
            )
            .border(
                width = 1.dp,
                color = RocketTheme.colorPalette.gray900s.copy(alpha = 0.08f),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(horizontal = 4.dp, vertical = 1.dp),
    ) {
        Text(
            text = stringResource(com.kakao.rocket.presentation.compose.R.string.video_upload_private),
            color = RocketTheme.colorPalette.gray900s.copy(alpha = 0.45f),
            fontSize = 11.sp,
            style = RocketTheme.typography.caption3,
        )
    }
}

/**
 * index 1 gives the 20dp top padding. With a null thumbnail the row shows only the placeholder and
 * cannot be clicked.
 */
@Preview(showBackground = true)
@Composable
private fun UploadedVideoItemPreview() {
    val item = UploadedVideoItem(
        id = 0L,
        title = "오늘의 추천 브런치",
        thumbnailUri = null,
        duration = "0:12",
        uploadedDate = System.currentTimeMillis(),
    )

    RocketTheme {
        UploadedVideoItem(
            index = 1,
            item = item,
            onClick = {}
        )
    }
}

/**
 * Shows the private state: the whole row at 50% alpha with the badge above the title.
 */
@Preview(showBackground = true)
@Composable
private fun PrivateUploadedVideoItemPreview() {
    val item = UploadedVideoItem(
        id = 0L,
        title = "오늘의 추천 브런치",
        thumbnailUri = null,
        duration = "0:12",
        uploadedDate = System.currentTimeMillis(),
        isPrivate = true,
    )

    RocketTheme {
        UploadedVideoItem(
            index = 2,
            item = item,
            onClick = {}
        )
    }
}

/**
 * Error version of the screen. The same top bar keeps back navigation available, and a centered
 * message with a retry button fills the rest.
 */
@Composable
fun UploadedVideoNetworkErrorScreen(
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UploadedVideoTopBar(onBackClick)

        // Fills the space under the bar and centers the message block there. The 32dp side padding
        // makes long messages wrap before reaching the edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(
                        com.kakao.rocket.presentation.compose.R.string.uploaded_video_network_error_message
                    ),
                    color = RocketTheme.colorPalette.gray550s,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Calls onRetry directly; any reload or state change is left to the caller.
                RoundButton(
                    text = stringResource(
                        com.kakao.rocket.presentation.compose.R.string.uploaded_video_network_error_retry
                    ),
                    buttonSize = RoundButtonSize.XLarge,
                    buttonStyle = RoundButtonStyle.GrayLine,
                    onClick = onRetry,
                )
            }
        }
    }
}

/**
 * Full list screen. The modifier applies only to the outer column, and onLoadMore is passed
 * through to the list's bottom detection.
 */
@Composable
fun UploadedVideoScreen(
    onBackClick: () -> Unit,
    items: List<UploadedVideoItem>,
    onVideoItemClick: (UploadedVideoItem) -> Unit,
    onLoadMore: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UploadedVideoTopBar(
            onBackClick = onBackClick
        )

        UploadedVideoContent(
            items = items,
            onVideoItemClick = onVideoItemClick,
            onLoadMore = onLoadMore,
        )
    }
}

/**
 * 56dp bar with a back icon button followed by the screen title.
 */
@Composable
fun UploadedVideoTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        IconButton(onClick = onBackClick) {
            // The auto-mirrored arrow flips in right-to-left layouts. The content description lets
            // screen readers announce the button.
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = stringResource(com.kakao.rocket.presentation.compose.R.string.go_back),
                tint = RocketTheme.colorPalette.gray750s,
            )
        }
        Text(
            text = stringResource(
                com.kakao.rocket.presentation.compose.R.string.video_upload_title,
            ),
            color = RocketTheme.colorPalette.gray900s,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Uses the seven sample rows and logs clicks. onLoadMore keeps its no-op default, so reaching the
 * bottom does nothing here.
 */
@Preview(showBackground = true)
@Composable
private fun UploadedVideoScreenPreview() {
    RocketTheme {
        UploadedVideoScreen(
            onBackClick = {
                Log.d("UploadedVideoScreenPreview", "Back button clicked")
            },
            items = itemList,
            onVideoItemClick = {
                Log.d("UploadedVideoScreenPreview", "Video item clicked: ${it.title}")
            },
        )
    }
}

/**
 * Renders the list alone, without the top bar, using the same sample rows.
 */
@Preview(showBackground = true)
@Composable
private fun UploadedVideoContentPreview() {
    RocketTheme {
        UploadedVideoContent(
            items = itemList,
            onVideoItemClick = {},
        )
    }
}
