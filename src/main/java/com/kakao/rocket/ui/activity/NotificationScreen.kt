/*
 * Shows a paged list of notifications in Jetpack Compose, or a centered message when there are
 * none. NotificationScreen passes a UiState of paged notifications to UiStateContent, which shows
 * either the empty view or the list. The list sits inside a pull-to-refresh wrapper and a paging
 * lazy column, and NotificationItem draws each row. These composables never change notification
 * state themselves: retry, refresh, load-more, click and long click all go out as
 * NotificationEvent values through the one onEvent callback, so the caller owns the state and
 * composes the screen again with a new UiState. The previews draw NotificationItem and the empty
 * view from fixed sample data.
 */
package com.kakao.rocket.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.core.R
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.common.RocketPagingLazyColumn
import com.kakao.rocket.ui.common.RocketPullRefreshContent
import com.kakao.rocket.ui.model.IntegratedNotification
import com.kakao.rocket.ui.model.NotificationEvent
import com.kakao.rocket.ui.model.NotificationPagingState
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.util.UiStateContent
import kotlin.collections.lastOrNull

/**
 * Fills all the space it is given and centers one line of gray text from a string resource.
 * NotificationScreen uses it as the empty content of UiStateContent.
 */
@Composable
internal fun NotificationEmptyContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.notification_nothing),
            color = RocketTheme.colorPalette.gray600,
            style = RocketTheme.typography.font15,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the empty view on a white background inside RocketTheme, so theme colors and fonts resolve
 * as they do in the app.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationEmptyContentPreview() {
    RocketTheme {
        NotificationEmptyContent()
    }
}

/**
 * Draws one notification row: an icon on the left and, to its right, the body text with the title
 * and relative date under it. Read and unread rows differ in background color and in a small dot
 * on the icon. The row only reports taps through the callbacks; it does not change isRead itself.
 */
@Composable
internal fun NotificationItem(
    notification: IntegratedNotification,
    longClickEnabled: Boolean = false,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {}
) {
    val context = LocalContext.current

    // The card has a rectangle shape and zero elevation, so rows join into a flat list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = if (longClickEnabled) onLongClick else null),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = if (notification.isRead) {
                RocketTheme.colorPalette.white000
            } else {
                // Unread rows get this tinted background instead of white. Together with the dot
                // added below, it marks the row as unread.
                Color(0x080A73DC)
            }
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The Box stacks the unread dot over the icon, anchored at the top-left corner.
            Box(contentAlignment = Alignment.TopStart) {
                // Placeholder and error both use the default profile drawable, so an empty or
                // failing iconUrl, as in the previews, still shows a 34dp image.
                SquircleAsyncImage(
                    model = notification.iconUrl,
                    contentDescription = "프로필 이미지",
                    size = 34.dp,
                    placeholderResId = com.kakao.rocket.presentation.compose.R.drawable.compose_default_profile,
                    errorResId = com.kakao.rocket.presentation.compose.R.drawable.compose_default_profile
                )
                // Only unread rows get the 5dp dot. The -3dp x offset moves it slightly past the
                // icon's left edge.
                if (!notification.isRead) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(x = (-3).dp, y = 0.dp)
                            .size(5.dp)
                            .background(color = Color(0xFFFF6229), shape = CircleShape)
                    )
                }
            }

            // weight(1f) gives the text column all the row width left after the icon and the 12dp
            // gap. Its own CenterVertically alignment overrides the row's Top alignment, so short
            // text is centered against the icon.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The body text is cut to two lines with an ellipsis. The long-text preview shows
                // this limit.
                Text(
                    text = notification.fullText,
                    color = RocketTheme.colorPalette.gray900,
                    style = RocketTheme.typography.font15,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.height(6.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // An empty title falls back to a fixed label, as the minimal preview shows.
                    // With weight(1f, fill = false), the title takes only the width it needs, up
                    // to what is left, so a long title is cut to one line with an ellipsis and the
                    // date next to it stays visible.
                    Text(
                        text = notification.title.takeIf { it.isNotEmpty() } ?: "알림",
                        modifier = Modifier.weight(1f, fill = false),
                        color = RocketTheme.colorPalette.gray800,
                        style = RocketTheme.typography.font13,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // A createdAt of 0 counts as having no time, so the date text is left out
                    // rather than formatting 0 through DateUtil.
                    if (notification.createdAt != 0L) {
                        Text(
                            text = DateUtil.formatPostDisplayDate(context, notification.createdAt).toString(),
                            color = RocketTheme.colorPalette.gray550,
                            style = RocketTheme.typography.font12,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Read case: white background and no unread dot.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationItemReadPreview() {
    RocketTheme {
        NotificationItem(
            notification = IntegratedNotification(
                notificationId = 1L,
                title = "알림 테스트",
                fullText = "API를 통해 읽음 상태를 서버에 저장하도록 변경되었습니다.",
                iconUrl = "",
                createdAt = 1704067200000L,
                isRead = true
            ),
            longClickEnabled = false,
            onClick = {},
            onLongClick = {}
        )
    }
}

/**
 * Same data as the read preview but with isRead false, to show the tint and the dot.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationItemUnreadPreview() {
    RocketTheme {
        NotificationItem(
            notification = IntegratedNotification(
                notificationId = 1L,
                title = "알림 테스트",
                fullText = "API를 통해 읽음 상태를 서버에 저장하도록 변경되었습니다.",
                iconUrl = "",
                createdAt = 1704067200000L,
                isRead = false
            ),
            longClickEnabled = false,
            onClick = {},
            onLongClick = {}
        )
    }
}

/**
 * Uses an older timestamp and a longer body, to show how the relative date and the two-line cut
 * look together.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationItemOldPreview() {
    RocketTheme {
        NotificationItem(
            notification = IntegratedNotification(
                notificationId = 1L,
                title = "새가 날기 위해서는 날개가",
                fullText = "새가 날기 위해서는 날개가 필요하다. 그러나 날개만 있어서는 안된다. 죽은 새는 날개가 있어도 날지 못한다.",
                iconUrl = "",
                createdAt = 1612224000000L
            ),
            longClickEnabled = false,
            onClick = {},
            onLongClick = {}
        )
    }
}

/**
 * Empty title and createdAt 0: shows the fallback title and no date.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationItemMinimalPreview() {
    RocketTheme {
        NotificationItem(
            notification = IntegratedNotification(
                notificationId = 1L,
                title = "",
                fullText = "이렇게 제목을 뺄 수도 있는 것에요.",
                iconUrl = "",
                createdAt = 0L
            ),
            longClickEnabled = false,
            onClick = {},
            onLongClick = {}
        )
    }
}

/**
 * A long title and a long body, to check one-line and two-line cutting with ellipses.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationItemLongTextPreview() {
    RocketTheme {
        NotificationItem(
            notification = IntegratedNotification(
                notificationId = 1L,
                title = "정말정말 한번 긴 제목을 만들것이에요",
                fullText = "정말정말 긴 글자가 안에 들어갈 수 있을까요? 어디까지 글자를 잘라야 할까요? 최대한 잘라볼거에요 최대한 잘라볼거임 대충 잘라도 그 뭐냐 여튼 대충 자를 것임 한번 어디까지 되는지 20분 안에 짤라볼게요. 파이팅!",
                iconUrl = "",
                createdAt = 1704067200000L
            ),
            longClickEnabled = false,
            onClick = {},
            onLongClick = {}
        )
    }
}

/**
 * Wires a UiState of paged notifications to the list UI. Every user action turns into a
 * NotificationEvent for the caller to handle.
 */
@Composable
fun NotificationScreen(
    modifier: Modifier = Modifier,
    notificationState: UiState<NotificationPagingState>,
    longClickEnabled: Boolean = false,
    onEvent: (NotificationEvent) -> Unit = {}
) {
    // The list state is remembered outside UiStateContent, so the scroll position stays the same
    // while UiState moves between loading, success and error, as long as this screen stays
    // composed.
    val lazyListState = rememberLazyListState()

    UiStateContent(
        uiState = notificationState,
        onRetry = { onEvent(NotificationEvent.Retry) },
        modifier = modifier,
        emptyContent = { NotificationEmptyContent() }
    ) { notifications ->
        // LoadingMore는 PullRefresh와 분리
        val isRefreshing = notificationState is UiState.Loading && !notificationState.showProgressDialog

        // The pull-to-refresh spinner follows isRefreshing: it shows only for Loading without
        // showProgressDialog. Loading more pages uses notifications.isLoadingMore instead, so a
        // page fetch at the bottom does not show the spinner at the top.
        RocketPullRefreshContent(
            loading = isRefreshing,
            onRefresh = { onEvent(NotificationEvent.Refresh) }
        ) {
            // Paging stops asking for more once the state is Error: isEndReached becomes true,
            // which keeps onLoadMore from sending LoadMore over and over after a failed fetch.
            RocketPagingLazyColumn(
                pageable = notifications,
                modifier = Modifier.fillMaxSize(),
                listState = lazyListState,
                verticalArrangement = Arrangement.spacedBy(0.dp),
                isLoading = notifications.isLoadingMore,
                isEndReached = notificationState is UiState.Error,
                onLoadMore = { onEvent(NotificationEvent.LoadMore) }
            ) { notification ->
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    NotificationItem(
                        notification = notification,
                        longClickEnabled = longClickEnabled,
                        onClick = { onEvent(NotificationEvent.NotificationClick(notification)) },
                        onLongClick = { onEvent(NotificationEvent.NotificationLongClick(notification)) }
                    )
                    // The last item gets no divider, so the list does not end with a line. The
                    // check uses equals, so an item equal to the last item also gets none. An
                    // empty list has no items to compare.
                    if (notification != notifications.items.lastOrNull()) {
                        HorizontalDivider(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = RocketTheme.colorPalette.gray050a
                        )
                    }

                }
            }
        }
    }
}
